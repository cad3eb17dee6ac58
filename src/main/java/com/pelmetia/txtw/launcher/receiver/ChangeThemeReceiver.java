/*
 * Receives theme-change broadcasts and applies the theme package named in the packageName extra.
 * Both the native and the reg actions apply that theme, store theme type 1, send the child back to
 * the desktop and change the wallpaper. They differ only in whether the wallpaper changes before
 * or after the theme is applied. An empty package name, or any other action, does nothing.
 */
package com.pelmetia.txtw.launcher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanveno.lssw.child.AlmostNexusSettingsHelper;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.launcher.theme.ThemeManager;
import com.melsarel.launcher.theme.ThemeUtils;

/*****************************************************************
 * 功能描述：切换主题的广播接收方<br/>
 ****************************************************************/
public class ChangeThemeReceiver extends BroadcastReceiver {

	public static final String ACTION_THEME_RECEIVER_NATIVE = "com.lanveno.lssw.child.NativeTheme";
	public static final String ACTION_THEME_RECEIVER_REG = "com.lanveno.lssw.child.RegTheme";
	
	public static final String EXTRA_CHANGE_THEME_PACKAGENAME = "packageName";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		String themePName = intent.getStringExtra(EXTRA_CHANGE_THEME_PACKAGENAME);
		
		if(ACTION_THEME_RECEIVER_NATIVE.equals(action)){
			if(!StringUtil.isEmpty(themePName)){
				changeRegTheme(context, themePName);
				ThemeUtils.changeWallPaper(context, themePName);
			}
		}else if(ACTION_THEME_RECEIVER_REG.equals(action)){
			if(!StringUtil.isEmpty(themePName)){
				ThemeUtils.changeWallPaper(context, themePName);
				changeRegTheme(context, themePName);
			}
		} 	
	}
	
	/**
	 * 切换第三方主题
	 * @param context
	 * @param themePName
	 */
	private void changeRegTheme(Context context, String themePName) {
		// Applies the package, then records theme type 1, where changeThemePackNameAndTypeToNative
		// uses 0 for the preset theme, and finally returns to the desktop.
		ThemeManager.applyTheme(context, themePName);
		AlmostNexusSettingsHelper.setCurrentThemeType(context, 1);
		ChildCommonUtil.childGoToDesk(context);
	}
	
	/**
	 * 切换到预置主题
	 * @param context 上下文对象
	 * @param ageGroup 年龄段分组
	 */
	private void changeNativeTheme(Context context, int ageGroup) {
		// The package name and type are reset to the preset before the age group is stored.
		changeThemePackNameAndTypeToNative(context);
		AlmostNexusSettingsHelper.setCurrentNativeTheme(context, ageGroup);
	}
	
	/**
	 * 主题包名设置为预置主题，同时类型也更改为预置类型
	 */
	private void changeThemePackNameAndTypeToNative(Context context) {
		// Stores the fixed preset package name together with theme type 0.
		AlmostNexusSettingsHelper.setThemePackageName(context, "txtw.Default theme");
		AlmostNexusSettingsHelper.setCurrentThemeType(context, 0);
	}
}
