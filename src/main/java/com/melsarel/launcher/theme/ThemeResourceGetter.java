package com.melsarel.launcher.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 主题资源的获取
 */
public interface ThemeResourceGetter {

    <T> T getResource(Context paramContext, int paramInt);

    <T> T getResource(Context paramContext, String paramString);

    /**
     * Drawables can be looked up by resource id or by resource name; the three-argument form also
     * names the package.
     */
    Drawable getDrawable(Context paramContext, String paramString);

    Drawable getDrawable(Context paramContext, int paramInt);

    int getColor(Context paramContext, int paramInt);

    <T> T getDrawable(Context paramContext, String drawableName, String packageName);
}
