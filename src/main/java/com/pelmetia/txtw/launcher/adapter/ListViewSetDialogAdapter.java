package com.pelmetia.txtw.launcher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/**
 * 单选设置对话框的列表：选中的一项打勾
 */
public class ListViewSetDialogAdapter extends BaseAdapter {

	private String[] mItems;
	private Context mContext;
	private int mSelect;
	/** 对话框所设置的项 */
	private int mFlag;

	public ListViewSetDialogAdapter(String[] items, Context context, int select, int flag) {
		mItems = items;
		mContext = context;
		mSelect = select;
		mFlag = flag;
	}

	@Override
	public int getCount() {
		return mItems.length;
	}

	@Override
	public Object getItem(int position) {
		return mItems[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_single_choice,
					parent, false);
		}
		CheckedTextView textView = (CheckedTextView) convertView;
		textView.setText(mItems[position]);
		textView.setChecked(position == mSelect);
		return convertView;
	}
}
