package com.pelmetia.txtw.launcher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveno.lssw.child.R;
import com.melsarel.app.market.lib.util.AppMarketImageHelper;
import com.melsarel.app.market.lib.util.AppMarketUtil;
import com.melsarel.child.entity.ThemeEntity;
import com.melsarel.launcher.theme.ThemeSharedPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题的表格：缩略图和名称，正在使用的主题带标记
 */
public class ThemeChooseAdapter extends BaseAdapter {

	private Context mContext;
	/** 0 为网络主题 */
	private int type;
	private List<ThemeEntity> themeEntities = new ArrayList<ThemeEntity>();

	public ThemeChooseAdapter(Context context, int type) {
		this.mContext = context;
		this.type = type;
	}

	public void addThemeEntities(List<ThemeEntity> entities) {
		themeEntities.addAll(entities);
	}

	public void clearData() {
		themeEntities.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return themeEntities.size();
	}

	@Override
	public ThemeEntity getItem(int position) {
		return themeEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.theme_choose_item, parent, false);
		}
		ThemeEntity theme = getItem(position);
		ImageView ivThumb = (ImageView) convertView.findViewById(R.id.iv_icon);
		AppMarketImageHelper.with(mContext).load(AppMarketUtil.analyLink(mContext, theme.getScreenshotSmall()), ivThumb,
				R.drawable.theme_choose_unselected, null);
		TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
		tvTitle.setText(theme.getTitle());
		boolean current = theme.getPackageName().equals(ThemeSharedPreference.getThemePackageName(mContext, null));
		tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, current ? R.drawable.theme_choose_current : 0, 0);
		return convertView;
	}
}
