package com.melsarel.learn.resources.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melsarel.learn.resources.lib.R;

import java.util.List;

/**
 * 书本、书签长按时的操作列表（查看、删除……）
 */
public class BookOperateAdapter extends BaseAdapter {

	private List<ListItem> listItems;

	private LayoutInflater mLayoutInflater;

	public BookOperateAdapter(Context context, List<ListItem> listItems) {
		this.listItems = listItems;
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return listItems.get(position).getIndex();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tvName;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.book_operate_listitem, null);
			tvName = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(tvName);
		} else {
			tvName = (TextView) convertView.getTag();
		}
		tvName.setText(listItems.get(position).getTitle());
		return convertView;
	}

	/**
	 * 操作项：显示的名称及其序号
	 */
	public static class ListItem {

		private String title;

		private int index;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public int getIndex() {
			return index;
		}

		public void setIndex(int index) {
			this.index = index;
		}
	}
}
