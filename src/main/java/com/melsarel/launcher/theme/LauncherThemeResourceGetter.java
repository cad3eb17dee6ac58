/*
 * Resolves resources from the user's chosen theme package and falls back to this app's own
 * resources. Id-based calls first turn the id into its full resource name. getResource(Context,
 * ResourceName) reads the theme package name from ThemeSharedPreference, loads that package's
 * Resources through PackageManager and looks the entry up there. A missing package or entry goes
 * to loadDefaultResource, which maps the name through NativeThemeHelper.translateForCurrentTheme.
 * The variants that take a package name do the same against that package instead of the stored
 * one.
 */
package com.melsarel.launcher.theme;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

public class LauncherThemeResourceGetter implements ThemeResourceGetter {

	@Override
	public Drawable getDrawable(Context context, int idInDefTheme) {
		Resources res = context.getResources();
		String resName = res.getResourceName(idInDefTheme);
		// A null result means neither the theme nor the translated default had the entry, so the
		// drawable for the original id is used.
		Drawable drawable = getResource(context, resName);
		if (drawable == null) {
			// 找不到主题资源则使用默认资源。
			drawable = res.getDrawable(idInDefTheme);
		}
		
		return drawable;
	}
	
	public Drawable getDrawable(Context context, Resources res, int idInDefaultTheme) {
		return getResourceById(context, res, idInDefaultTheme);
	}
	
	@Override
	public Drawable getDrawable(Context context, String name) {
		ResourceName sourceName;
		// A name containing a colon is parsed as a full resource name; otherwise it is a bare
		// entry paired with the drawable type, so "icon" is looked up as a drawable named icon.
		if (name.contains(":")) {
			sourceName = new ResourceName(name);
		} else {
			sourceName = new ResourceName("drawable", name);
		}
		return getResource(context, sourceName);
	}
	
	/**
	 * 根据上下文和id获取主题对应的资源，找不到则直接获取系统资源。
	 * 
	 * @param context
	 *            上下文
	 * @param res 
	 *            默认主题的资源
	 * @param idInDefaultTheme
	 *            在默认主题中的id
	 * @return
	 */
	private <T> T getResourceById(Context context, Resources res, int idInDefaultTheme) {
		String fullResName = res.getResourceName(idInDefaultTheme);
		T obj = getResource(context, fullResName);
		if (obj == null) {
			// 找不到主题资源则使用默认资源。
			String type = res.getResourceTypeName(idInDefaultTheme);
			obj = ThemeUtilsLib.loadResource(res, type, idInDefaultTheme);
		}
		return obj;
	}

	/**
	 * 根据上下文和默认主题中的id获取主题对应的资源，找不到则直接获取系统资源。
	 * 
	 * @param context
	 *            上下文
	 * @param idInDefaultTheme
	 *            在默认主题中的id
	 * @return
	 */
	@Override
	public <T> T getResource(Context context, int idInDefaultThem) {
		String fullResName = context.getResources().getResourceName(
				idInDefaultThem);
		return getResource(context, fullResName);
	}
	
	@Override
	public <T> T getResource(Context context, String fullResName) {
		return getResource(context, new ResourceName(fullResName));
	}


	public <T> T getResource(Context context, ResourceName resName) {

		String currentThemePackage = ThemeSharedPreference.getThemePackageName(context, "txtw.Default theme");

		// 结果不参与判断，始终按非系统主题处理
		NativeThemeHelper.isCurrentThemeNative(context);
		boolean isCurrentThemeNative = false;

		Object o;
		// 当前使用的是系统主题的时候，使用系统里各种资源全部是本地包里各类型名称的资源。
		if (!isCurrentThemeNative) {
			PackageManager pm = context.getPackageManager();
			Resources res;
			try {
				res = pm.getResourcesForApplication(currentThemePackage);
			} catch (PackageManager.NameNotFoundException e) {
				// 用户使用的主题没有安装，加载默认资源直接返回
				Log.i("ThemeResourceUtils", StringUtils.defaultString(e.getMessage()));
				// Returns at once and skips the cast at the end; the default loader may itself
				// return null.
				return loadDefaultResource(context, resName);
			}
			// getIdentifier returns 0 when the entry is absent, which is why only a positive id
			// counts as found.
			int id = res.getIdentifier(resName.entryName, resName.typeName, currentThemePackage);
			if (id > 0) {
				// 主题存在该资源则使用主题的
				o = ThemeUtilsLib.loadResource(res, resName.typeName, id);
			}  else {
				// 主题不存在该资源则使用默认的
				o = loadDefaultResource(context, resName);
			}
		} else {
			// 加载默认主题资源。
			o = loadDefaultResource(context, resName);
		}
		// The cast is unchecked, so a caller expecting the wrong type gets a ClassCastException at
		// its own assignment, not here.
		return (T) o;
	}

	
	public <T> T getResource(Context context, ResourceName resName, String packagename) {
		PackageManager pm = context.getPackageManager();
		Resources res;
		try {
			res = pm.getResourcesForApplication(packagename);
		} catch (PackageManager.NameNotFoundException e) {
			// 用户使用的主题没有安装，加载默认资源直接返回
			Log.i("ThemeResourceUtils", StringUtils.defaultString(e.getMessage()));
			return loadDefaultResource(context, resName);
		}
		int id = res.getIdentifier(resName.entryName, resName.typeName, packagename);
		if (id > 0) {
			// 主题存在该资源则使用主题的
			return (T) ThemeUtilsLib.loadResource(res, resName.typeName, id);
		}  else {
			// 主题不存在该资源则使用默认的
			return loadDefaultResource(context, resName);
		}
	}
	
	/**
	 * 判断当前主题包中是否包含指定的资源
	 * 
	 * @param resourceName
	 *            资源名称，通常格式为<i>[资源类型]/[资源名称]</i>
	 * @return true/false
	 */
	public boolean isThemePackageContainResource(Context context, String resourceName) {
		// Stays false for the default choice, an uninstalled theme package or a missing entry;
		// only a positive id in the installed theme sets it to true.
		boolean result = false;

		ResourceName resName = new ResourceName(resourceName);
		String currentThemePackage = ThemeSharedPreference.getThemePackageName(context, "txtw.Default theme");

		// 用户选择默认时直接返回false
		if (ObjectUtils.notEqual(currentThemePackage, "txtw.Default theme")) {
			PackageManager pm = context.getPackageManager();
			Resources res;
			try {
				res = pm.getResourcesForApplication(currentThemePackage);
			} catch (PackageManager.NameNotFoundException e) {
				// 用户使用的主题没有安装，直接返回
				Log.i("ThemeResourceUtils", StringUtils.defaultString(e.getMessage()));
				return result;
			}
			int id = res.getIdentifier(resName.entryName, resName.typeName, currentThemePackage);
			if (id > 0) {
				result = true;
			}
		}

		return result;
	}


	/**
	 * 从本应用的资源中获取当前主题对应的默认资源，找不到则返回null。
	 * 
	 * @param context
	 * @param resName
	 * @return
	 */
	private static <T> T loadDefaultResource(Context context, ResourceName resName) {
		Resources res = context.getResources();
		// The id comes from translating the name for the current theme rather than from a direct
		// getIdentifier call; a non-positive id yields null, which callers treat as not found.
		int id = NativeThemeHelper.translateForCurrentTheme(context, resName);
		return id > 0 ? (T) ThemeUtilsLib.loadResource(res,	resName.typeName, id) : null;
	}

	@Override
	public <T> T getDrawable(Context context, String name, String packagename) {
		ResourceName resName;

		if (name.contains(":")) {
			resName = new ResourceName(name);
		} else {
			resName = new ResourceName("drawable", name);
		}
		// Uses the same colon rule as getDrawable(Context, String), but searches the given package
		// instead of the stored theme.
		return (T) getResource(context, resName, packagename);
	}

	@Override
	public int getColor(Context context, int idInDefaultTheme) {
		Resources res = context.getResources();
		String fullResName = res.getResourceName(idInDefaultTheme);
		Integer i = (Integer) getResource(context, fullResName);
		// The Integer is unboxed for the comparison, so a null from getResource throws
		// NullPointerException here; a color value of 0 is also treated as missing and replaced by
		// the app's own color.
		return i == 0 ? res.getColor(idInDefaultTheme) : i;
	}
	
}
