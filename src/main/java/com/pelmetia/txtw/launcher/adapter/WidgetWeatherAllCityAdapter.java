/*
 * Backs a city-picker list by keeping the full city list and a second list of the cities now
 * shown, and building one centered marquee TextView per row. filterKeywordsCitys rebuilds the
 * shown list from the full list, either whole or by name substring, then tells the view to redraw.
 * getCount, getItem and getView read only the shown list.
 */
package com.pelmetia.txtw.launcher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmetia.txtw.launcher.entity.CityEntity;
import com.melsarel.base.utils.ScreenUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.child.R;
import com.melsarel.launcher.theme.ThemeManager;
import com.melsarel.library.view.AlwaysMarqueeTextView;

import java.util.ArrayList;

public class WidgetWeatherAllCityAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Replaced in the constructor by the caller's own list, so every later filter reads that same
	 * list.
	 */
	private ArrayList<CityEntity> cityList = new ArrayList<CityEntity>();
	private ArrayList<CityEntity> showCityList = new ArrayList<CityEntity>();
	private int textColor;
	
	public WidgetWeatherAllCityAdapter(Context context, ArrayList<CityEntity> mCityList) {
		this.mContext = context;
		this.cityList = mCityList;
		
		copyCitys();
		
		textColor = ThemeManager.getLauncherThemeResourceGetter().getColor(context, 
					R.color.widget_weather_choose_city_item_text_color);
	}
	
	@Override
	public int getCount() {
		// An empty result still reports one row, which getItem fills with a blank CityEntity, so
		// the list never collapses to nothing.
		return showCityList.isEmpty() ? 1 : showCityList.size();
	}

	@Override
	public CityEntity getItem(int position) {		
		return position < showCityList.size() ? showCityList.get(position) : new CityEntity();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tvCityName = null;
		if (convertView == null){
			// Rows are built in code, not inflated; a recycled view is assumed to be the TextView
			// made here.
			tvCityName = new AlwaysMarqueeTextView(mContext);
			tvCityName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			
			int padding = ScreenUtil.getSizeOfDip(mContext, 3);
			tvCityName.setPadding(padding, 0, padding, 0);
			
			tvCityName.setTextSize(19);
			tvCityName.setSingleLine();
			tvCityName.setTextColor(textColor);
			tvCityName.setGravity(Gravity.CENTER);
		}else{
			tvCityName = (TextView) convertView;
		}
		
		tvCityName.setText(getItem(position).getCityName());
		
		return tvCityName;
	}
	
	public void filterKeywordsCitys(String keywords){
		if (StringUtil.isEmpty(keywords)){
			copyCitys();
		}else{
			copyCiyts(keywords);
		}
		
		notifyDataSetChanged();
	}
	
	private void copyCitys(){
		showCityList.clear();
		showCityList.addAll(cityList);
	}
	
	private void copyCiyts(String keywords){
		showCityList.clear();
		for(CityEntity city : cityList){
			if (city.getCityName().contains(keywords)){
				showCityList.add(city);
			}
		}
	}
}
