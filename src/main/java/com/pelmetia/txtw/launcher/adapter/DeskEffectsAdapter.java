package com.pelmetia.txtw.launcher.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 桌面切换特效的列表
 */
public class DeskEffectsAdapter extends BaseAdapter {

	private Activity mActivity;
	private String[] mEffects;

	public DeskEffectsAdapter(Activity activity, String[] effects) {
		mActivity = activity;
		mEffects = effects;
	}

	@Override
	public int getCount() {
		return mEffects.length;
	}

	@Override
	public Object getItem(int position) {
		return mEffects[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(mEffects[position]);
		return convertView;
	}
}
