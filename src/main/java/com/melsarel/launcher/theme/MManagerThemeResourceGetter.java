/*
 * Static entry points that fetch the ThemeResourceGetter registered in ObjectDepository and
 * forward drawable lookups to it, so callers do not depend on which getter is active. Each call
 * looks the getter up again through getOrThrowException, so one must be registered before any
 * lookup.
 */
package com.melsarel.launcher.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 主题资源获取器 <br>
 * 通过该工具类可以获取主题里对应的资源。主要用于获取相同资源时获取主题资源不存在则获取默认的资源。
 */
public class MManagerThemeResourceGetter {
	
	/**
	 * 根据默认主题中的资源id获取当前主题对应的资源
	 * @param context
	 * @param idInDefTheme 默认主题里资源的id
	 * @return
	 */
	public static Drawable getDrawable(Context context, int idInDefTheme) {
		ObjectDepository objectDepository = ObjectDepository.getObjectDepository();	
		ThemeResourceGetter themeResourceGetter = objectDepository.getOrThrowException(ThemeResourceGetter.class);
		return themeResourceGetter.getDrawable(context, idInDefTheme);		
	}
	
	/**
	 * 根据当前主题对应的资源名称获取主题资源。
	 * 
	 * @param name
	 *            资源名称
	 * @return
	 */
	public static Drawable getDrawable(Context context, String name) {
		ObjectDepository objectDepository = ObjectDepository.getObjectDepository();	
		ThemeResourceGetter themeResourceGetter = objectDepository.getOrThrowException(ThemeResourceGetter.class);
		return themeResourceGetter.getDrawable(context, name);
	}
	
}
