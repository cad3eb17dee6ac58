package com.pelmetia.txtw.launcher.control;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.lanveno.lssw.child.R;
import com.melsarel.launcher.theme.ThemeSharedPreference;

import java.util.ArrayList;

/**
 * 界面及显示设置：底部栏、图标高亮和屏幕指示器的开关，存于桌面设置文件
 */
public class LauncherSetControl {

	/** 最近打开的界面设置所用的实例 */
	public static LauncherSetControl launcherSetControl;

	public static final int FLAG_SHOW_DOCKBAR = 0;
	public static final int FLAG_AUTO_HIDE_DOCKBAR = 1;
	public static final int FLAG_HIGHLIGHTS = 2;
	public static final int FLAG_DESKTOP_INDICATOR = 3;

	/** 各开关在桌面设置文件中的键，按 flag 排列 */
	private static final String[] KEYS = { "uiDockbar", "uiHideDockbar", "uiHighlights", "uiDesktopIndicator" };
	/** 各开关的默认值，按 flag 排列 */
	private static final boolean[] DEFAULTS = { true, false, true, true };

	private SharedPreferences mPreferences;

	public LauncherSetControl(Context context) {
		mPreferences = context.getSharedPreferences(ThemeSharedPreference.SP_ALMOSTNEXUS_PREFERENCES,
				Context.MODE_PRIVATE);
	}

	/**
	 * 设置列表中的一项：标题、说明和开关
	 */
	public class LauncherSetItem {
		public String tvTop;
		public String tvBottom;
		public int imgvisiable = View.GONE;
		public int cbvisiable = View.VISIBLE;
		public boolean cbChecked;
		public int flag;

		public boolean isCbChecked() {
			return cbChecked;
		}

		public void setCbChecked(boolean cbChecked) {
			this.cbChecked = cbChecked;
		}
	}

	private ArrayList<LauncherSetItem> getItems(Activity activity, int flag, int titleId, int summaryId) {
		LauncherSetItem item = new LauncherSetItem();
		item.flag = flag;
		item.tvTop = activity.getString(titleId);
		item.tvBottom = activity.getString(summaryId);
		item.cbChecked = mPreferences.getBoolean(KEYS[flag], DEFAULTS[flag]);
		ArrayList<LauncherSetItem> list = new ArrayList<LauncherSetItem>();
		list.add(item);
		return list;
	}

	public ArrayList<LauncherSetItem> getMainDockSet(Activity activity) {
		return getItems(activity, FLAG_SHOW_DOCKBAR, R.string.pref_title_show_dockbar, R.string.pref_summary_show_dockbar);
	}

	public ArrayList<LauncherSetItem> getHideDockBar(Activity activity) {
		return getItems(activity, FLAG_AUTO_HIDE_DOCKBAR, R.string.pref_title_auto_hide_dockbar,
				R.string.pref_summary_auto_hide_dockbar);
	}

	public ArrayList<LauncherSetItem> getHighLightCategory(Activity activity) {
		return getItems(activity, FLAG_HIGHLIGHTS, R.string.pref_title_highlights, R.string.pref_summary_highlights);
	}

	public ArrayList<LauncherSetItem> getIndicatorCategory(Activity activity) {
		return getItems(activity, FLAG_DESKTOP_INDICATOR, R.string.pref_title_desktop_indicator,
				R.string.pref_summary_desktop_indicator);
	}

	/**
	 * 保存开关：checkBox 已是新的状态
	 */
	public void onClickEvent(Activity activity, int flag, CheckBox checkBox) {
		if (flag >= 0 && flag < KEYS.length) {
			mPreferences.edit().putBoolean(KEYS[flag], checkBox.isChecked()).commit();
		}
	}
}
