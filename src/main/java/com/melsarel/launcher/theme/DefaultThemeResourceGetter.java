/*
 * Resolves resources straight from this app's own package, ignoring any installed theme: lookups
 * by id or by name go through the context's Resources, and typed loading is passed to
 * ThemeUtilsLib.loadResource with the resource type name. The package-argument drawable lookup
 * returns null and getColor returns 0 for any input.
 */
package com.melsarel.launcher.theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class DefaultThemeResourceGetter implements ThemeResourceGetter {

	@Override
	public Drawable getDrawable(Context context, int idInDefTheme) {
		return context.getResources().getDrawable(idInDefTheme);
	}

	@Override
	public Drawable getDrawable(Context context, String name) {
		Resources res = context.getResources();
		int id = res.getIdentifier(name, "drawable", context.getPackageName());
		return res.getDrawable(id);
	}

	@Override
	public <T> T getResource(Context context, int idInDefaultThem) {
		Resources res = context.getResources();
		String type = res.getResourceTypeName(idInDefaultThem);
		return ThemeUtilsLib.loadResource(res, type, idInDefaultThem);
	}

	@Override
	public <T> T getResource(Context context, String fullResName) {
		Resources res = context.getResources();
		// ResourceName splits the full name into entry and type parts, which getIdentifier then
		// searches for in this app's package.
		ResourceName resName = new ResourceName(fullResName);
		int id = res.getIdentifier(resName.entryName, resName.typeName,
				context.getPackageName());
		return ThemeUtilsLib.loadResource(context.getResources(),
				resName.typeName, id);
	}

	@Override
	public <T> T getDrawable(Context context, String resName, String packagename) {
		return null;
	}

	@Override
	public int getColor(Context context, int idInDefaultTheme) {
		return 0;
	}
	
}
