package com.melsarel.app.market.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melsarel.app.market.lib.R;
import com.melsarel.app.market.lib.entity.AppMarketCategoryEntity;

import java.util.ArrayList;

/**
 * 分类的表格：分类的名称
 */
public class AppMarketCategoryAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<AppMarketCategoryEntity> entitys;

	public AppMarketCategoryAdapter(Context context, ArrayList<AppMarketCategoryEntity> entitys) {
		this.mContext = context;
		this.entitys = entitys;
	}

	@Override
	public int getCount() {
		return entitys.size();
	}

	@Override
	public Object getItem(int position) {
		return entitys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.app_market_category_app_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_title)).setText(entitys.get(position).getName());
		return convertView;
	}
}
