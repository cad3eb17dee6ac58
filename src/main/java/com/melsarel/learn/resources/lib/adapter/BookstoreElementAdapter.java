package com.melsarel.learn.resources.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsarel.learn.resources.lib.R;
import com.melsarel.learn.resources.lib.entity.ElementEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 书城筛选栏的下拉列表：显示年级或科目，并标出当前选中的一项
 */
public class BookstoreElementAdapter extends BaseAdapter {

	private List<ElementEntity> elementEntities = new ArrayList<ElementEntity>();

	private LayoutInflater mLayoutInflater;

	/**
	 * The filter value of the selected row, compared with String.valueOf of each row's data.
	 */
	private String selectedData;

	public BookstoreElementAdapter(Context context) {
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public List<ElementEntity> getElementEntities() {
		return elementEntities;
	}

	public void setElementEntities(List<ElementEntity> elementEntities) {
		this.elementEntities = elementEntities;
	}

	public void setSelectedData(String selectedData) {
		this.selectedData = selectedData;
	}

	@Override
	public int getCount() {
		return elementEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return elementEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.book_simple_listitem, null);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.llayoutContent = (LinearLayout) convertView.findViewById(R.id.llayout_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ElementEntity entity = elementEntities.get(position);
		viewHolder.tvName.setText(entity.getName());
		// 选中效果
		if (String.valueOf(entity.getData()).equals(selectedData)) {
			viewHolder.llayoutContent.setBackgroundResource(R.color.subject_selected);
		} else {
			viewHolder.llayoutContent.setBackgroundResource(android.R.color.transparent);
		}
		return convertView;
	}

	class ViewHolder {
		TextView tvName;
		LinearLayout llayoutContent;
	}
}
