package com.melsarel.learn.resources.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melsarel.learn.resources.lib.R;

/**
 * 学习资源模块宫格：每格一个图标和一个标题
 */
public class LearnRescourceModelsAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;

	/**
	 * Parallel arrays: cell i shows icon modelResources[i] over title modelTitle[i].
	 */
	private int[] modelResources;

	private int[] modelTitle;

	public LearnRescourceModelsAdapter(Context context, int[] modelResources, int[] modelTitle) {
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.modelResources = modelResources;
		this.modelTitle = modelTitle;
	}

	@Override
	public int getCount() {
		return modelResources.length;
	}

	@Override
	public Object getItem(int position) {
		return modelTitle[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = (TextView) convertView;
		if (tv == null) {
			tv = (TextView) mLayoutInflater.inflate(R.layout.item_learn_resource_main, null);
		}
		tv.setCompoundDrawablesWithIntrinsicBounds(0, modelResources[position], 0, 0);
		tv.setText(modelTitle[position]);
		return tv;
	}
}
