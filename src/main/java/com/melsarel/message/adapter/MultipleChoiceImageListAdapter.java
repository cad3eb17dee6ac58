package com.melsarel.message.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarel.base.utils.BitmapUtils;
import com.melsarel.message.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 图库选图列表：每行缩略图、名字（可勾选）、大小；勾选的行号按勾选顺序保存
 */
public class MultipleChoiceImageListAdapter extends BaseAdapter {

	public static final String IMAGE_NAME = "imageName";
	public static final String IMAGE_INFO = "imageInfo";
	public static final String IMAGE_PATH = "imagePath";

	private LayoutInflater mInflater;
	private List<Map<String, String>> mList;
	private List<Integer> checkItemIds = new ArrayList<Integer>();

	public MultipleChoiceImageListAdapter(Context context, List<Map<String, String>> list) {
		mInflater = LayoutInflater.from(context);
		mList = list;
	}

	public void setCheckItem(int position, boolean checked) {
		checkItemIds.remove(Integer.valueOf(position));
		if (checked) {
			checkItemIds.add(position);
		}
	}

	public List<Integer> getCheckItemIds() {
		return checkItemIds;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.image_list_item, parent, false);
		}
		Map<String, String> item = mList.get(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.itemImgImageInfo);
		Bitmap bitmap = BitmapUtils.getImageThumbnail(item.get(IMAGE_PATH), 72, 72);
		image.setImageBitmap(bitmap);
		CheckedTextView name = (CheckedTextView) convertView.findViewById(R.id.itemChkImageInfo);
		name.setText(item.get(IMAGE_NAME));
		name.setChecked(checkItemIds.contains(position));
		((TextView) convertView.findViewById(R.id.itemTxtImageInfo)).setText(item.get(IMAGE_INFO));
		return convertView;
	}
}
