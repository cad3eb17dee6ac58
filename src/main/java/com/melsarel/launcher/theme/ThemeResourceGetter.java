/*
 * Declares lookups of theme resources by numeric id or by name, returning drawables, colors, or a
 * value whose type the caller picks through the generic T.
 */
package com.melsarel.launcher.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 主题资源的获取
 */
public interface ThemeResourceGetter {

    <T> T getResource(Context context, int resId);

    <T> T getResource(Context context, String resName);

    Drawable getDrawable(Context context, String resName);

    Drawable getDrawable(Context context, int resId);

    int getColor(Context context, int resId);

    <T> T getDrawable(Context context, String drawableName, String packageName);
}
