package com.melsarel.child.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarel.child.R;
import com.melsarel.child.entity.ScreenLockShowAppEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 锁屏界面的应用格子：图标和名称（已安装时取自系统），点击由所在的页打开或下载（ScreenLockControl.startOrDownload）。
 */
public class ScreenLockShowAppAdapter extends BaseAdapter {

	private final Context mContext;
	private final LayoutInflater mLayoutInflater;
	private List<ScreenLockShowAppEntity> mData = new ArrayList<ScreenLockShowAppEntity>();
	/** 格子高度，0 为按布局 */
	private int mItemHeight;

	public ScreenLockShowAppAdapter(Context context) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
	}

	public void setData(List<ScreenLockShowAppEntity> data) {
		mData = data == null ? new ArrayList<ScreenLockShowAppEntity>() : data;
	}

	public void setItemHeight(int itemHeight) {
		mItemHeight = itemHeight;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.screen_lock_show_app_item, parent, false);
		}
		if (mItemHeight > 0) {
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mItemHeight));
		}
		ScreenLockShowAppEntity entity = mData.get(position);
		ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
		TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
		tvName.setText(entity.getSoftName());
		try {
			ivIcon.setImageDrawable(mContext.getPackageManager().getApplicationIcon(entity.getPackageName()));
		} catch (PackageManager.NameNotFoundException e) {
			ivIcon.setImageResource(R.drawable.ic_launcher);
		}
		return convertView;
	}
}
