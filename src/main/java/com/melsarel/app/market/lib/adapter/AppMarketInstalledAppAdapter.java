package com.melsarel.app.market.lib.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarel.app.market.lib.R;
import com.melsarel.app.market.lib.entity.AppMarketInstalledAppEntity;
import com.melsarel.library.util.LibCommonUtil;

import java.util.List;

/**
 * 已安装应用的列表：图标、名称和卸载按钮
 */
public class AppMarketInstalledAppAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater;
	private List<AppMarketInstalledAppEntity> entitys;

	public AppMarketInstalledAppAdapter(Context context, List<AppMarketInstalledAppEntity> entitys) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(context);
		this.entitys = entitys;
	}

	public void setData(List<AppMarketInstalledAppEntity> entitys) {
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
			convertView = inflater.inflate(R.layout.application_manage_item, parent, false);
		}
		final AppMarketInstalledAppEntity item = entitys.get(position);
		ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
		try {
			ivIcon.setImageDrawable(mContext.getPackageManager().getApplicationIcon(item.getPackageName()));
		} catch (PackageManager.NameNotFoundException e) {
			ivIcon.setImageDrawable(null);
		}
		((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getTitle());
		convertView.findViewById(R.id.btn_uninstall).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LibCommonUtil.unInstallByPackageName(mContext, item.getPackageName());
			}
		});
		return convertView;
	}
}
