package com.melsarel.launcher.theme;

import android.content.Context;

import com.lanveno.lssw.child.AlmostNexusSettingsHelper;

/**
 * 主题的切换和主题资源的获取
 */
public class ThemeManager {

	/**
	 * 桌面主题资源获取器：先找当前主题包，找不到再用本应用的资源
	 */
	public static ThemeResourceGetter getLauncherThemeResourceGetter() {
		ObjectDepository depository = ObjectDepository.getObjectDepository();
		depository.registerOrCancel(ThemeResourceGetter.class, new LauncherThemeResourceGetter());
		return depository.getMappedObject(ThemeResourceGetter.class);
	}

	/**
	 * 使用该包名的主题
	 */
	public static void applyTheme(Context context, String themePackageName) {
		AlmostNexusSettingsHelper.setThemePackageName(context, themePackageName);
	}
}
