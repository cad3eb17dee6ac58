package com.lanveno.lssw.child;

import android.content.Context;

import com.melsarel.launcher.theme.ThemeSharedPreference;

/**
 * 桌面设置的存储：主题的设置写到 ThemeSharedPreference 读取的文件和键，桌面布局和切换特效写到同一文件
 */
public class AlmostNexusSettingsHelper {

	private static final String KEY_ROWS_PORTRAIT = "rowsPortrait";
	private static final String KEY_DESKTOP_ROWS = "desktopRows";
	private static final String KEY_SCREEN_TRANSITION_STYLE = "screenTransitionStyle";

	private static void putInt(Context context, String key, int value) {
		context.getSharedPreferences(ThemeSharedPreference.SP_ALMOSTNEXUS_PREFERENCES, Context.MODE_PRIVATE).edit()
				.putInt(key, value).commit();
	}

	/** 竖屏时桌面的行数 */
	public static void setRowsPortrait(Context context, int rows) {
		putInt(context, KEY_ROWS_PORTRAIT, rows);
	}

	/** 桌面小部件的行数 */
	public static void setDesktopRows(Context context, int rows) {
		putInt(context, KEY_DESKTOP_ROWS, rows);
	}

	/** 桌面切换特效 */
	public static void setScreenTransitionStyle(Context context, int style) {
		putInt(context, KEY_SCREEN_TRANSITION_STYLE, style);
	}

	/** 主题类型：0 预置主题，1 第三方主题 */
	public static void setCurrentThemeType(Context context, int type) {
		ThemeSharedPreference.setCurrentThemeType(context, type);
	}

	/** 当前预置主题 */
	public static void setCurrentNativeTheme(Context context, int theme) {
		ThemeSharedPreference.setCurrentNativeTheme(context, theme);
	}

	/** 当前主题包名 */
	public static void setThemePackageName(Context context, String packageName) {
		ThemeSharedPreference.setThemePackageName(context, packageName);
	}
}
