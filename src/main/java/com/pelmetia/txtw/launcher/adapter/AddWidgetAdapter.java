/*
 * Feeds the launcher's add-widget picker with one row per widget type. The constructor resolves
 * every label and icon up front into ListItem objects, and getView binds a row to one of them.
 * Four widgets are always listed. A fifth, the app market widget, is appended only when the market
 * state read from shared preferences equals 1. Each row carries its ListItem as the view tag, so
 * its actionTag can be read back from the view.
 */
package com.pelmetia.txtw.launcher.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanveno.lssw.child.Launcher;
import com.lanveno.lssw.child.R;
import com.melsarel.library.util.OemConstantSharedPreference;

import java.util.ArrayList;

public class AddWidgetAdapter extends BaseAdapter {
	private final LayoutInflater mInflater;
	/**
	 * Filled once in the constructor and not changed afterwards, so getCount stays at 4 or 5 for
	 * the adapter's lifetime.
	 */
	private final ArrayList<ListItem> widgetItems = new ArrayList<ListItem>();
	private Typeface themeFont = null;
	
	/**
	 * Action tags equal the insertion positions: weather 0, cleaner 1, quick switch 2, search 3,
	 * and app market 4 when present. Position, item id and actionTag therefore agree for every
	 * row.
	 */
	public static final int ITEM_WEATHER_CLOCK = 0;
	public static final int ITEM_CLEANER = 1;
	public static final int ITEM_QUCICKSWITCH = 2;
	public static final int ITEM_SEARCH = 3;
	public static final int ITEM_APP_RECOMMEND = 4;

    /**
     * 可添加的Widget列表适配器
     * @param launcher
     */
	public AddWidgetAdapter(Launcher launcher) {
		themeFont = launcher.getThemeFont();
		mInflater = (LayoutInflater) launcher.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Resources res = launcher.getResources();
		widgetItems.add(new ListItem(res, R.string.str_green_net_weather_widget,
				com.melsarel.child.R.drawable.widget_weather_clock, ITEM_WEATHER_CLOCK));
		widgetItems.add(new ListItem(res, R.string.str_green_net_clean_widget,
				com.melsarel.child.R.drawable.widget_memory_cleaner, ITEM_CLEANER));
		widgetItems.add(new ListItem(res, R.string.str_green_net_quick_tool_widget,
				com.melsarel.child.R.drawable.widget_quick_switch, ITEM_QUCICKSWITCH));
		widgetItems.add(new ListItem(res, R.string.str_green_net_search_widget,
				com.melsarel.child.R.drawable.widget_search, ITEM_SEARCH));

		// Any value other than 1, for example 0, leaves the market widget out.
		int rmState = OemConstantSharedPreference.getApkMarketSate(launcher);
		if(rmState == 1){
			widgetItems.add(new ListItem(res, com.lanveno.scan.R.string.str_app_market_widget,
					com.lanveno.scan.R.drawable.ic_widget_app_market_folder, ITEM_APP_RECOMMEND));
		}
		
		
	}

	public class ListItem {
		public final CharSequence text;
		public final Drawable image;
		public final int actionTag;

		public ListItem(Resources res, int textResourceId, int imageResourceId, int actionTag) {
			text = res.getString(textResourceId);
			// An image id of -1 yields no drawable, and getView then sets no left icon.
			if (imageResourceId != -1) {
				image = res.getDrawable(imageResourceId);
			} else {
				image = null;
			}
			this.actionTag = actionTag;
		}
	}

	public int getCount() {
		return widgetItems.size();
	}

	public Object getItem(int position) {
		return widgetItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ListItem item = (ListItem) getItem(position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.add_widget_list_item, parent, false);
		}
		
		// The cast requires the root of add_widget_list_item to be a TextView; any other root
		// throws ClassCastException.
		TextView name = (TextView) convertView;
		name.setTag(item);
		name.setText(item.text);
		name.setCompoundDrawablesWithIntrinsicBounds(item.image, null, null, null);
		// Without a theme font, the row keeps the layout's typeface.
		if (themeFont != null) {
			name.setTypeface(themeFont);
		}
		return convertView;
	}
}
