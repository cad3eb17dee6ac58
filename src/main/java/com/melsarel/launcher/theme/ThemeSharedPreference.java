/*
 * Reads and writes theme settings in two private preference files. The theme package name, icon
 * flag and theme type live in the almostnexus file. The current native theme number lives in the
 * app_runtime file, so each setting must be read through its own accessor. Unset values default to
 * 0 for theme type and native theme, which NativeThemeHelper treats as the native THEME_DEFAULT,
 * and to true for icons.
 */
package com.melsarel.launcher.theme;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储的系统参数<br>
 * 主题图片，包名信息
 */
public class ThemeSharedPreference {
    public static final String SP_ALMOSTNEXUS_PREFERENCES = "launcher.preferences.almostnexus";
    public static final String APP_RUNTIME_PREFERENCES = "launcher.preferences.app_runtime";

    // 主题图标
    public static final String KEY_THEME_ICONS = "themeIcons";

    // 主题包名
    public static final String KEY_THEME_PACKAGE_NAME = "themePackageName";

    // 当前原生主题
    public static final String KEY_CURRENT_NATIVE_THEME = "current_native_theme";

    // 获取当前主题包名
    public static String getThemePackageName(Context context, String _default) {
        return context.getSharedPreferences(SP_ALMOSTNEXUS_PREFERENCES, Context.MODE_PRIVATE)
                .getString(KEY_THEME_PACKAGE_NAME, _default);
    }

    // 设置当前主题包名
    public static void setThemePackageName(Context context, String _xtwTheme) {
        SharedPreferences pres = context
                .getSharedPreferences(SP_ALMOSTNEXUS_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pres.edit();
        editor.putString(KEY_THEME_PACKAGE_NAME, _xtwTheme);
        editor.commit();
    }

    // 获取当前主题图标
    public static boolean getThemeIcons(Context context) {
        return context.getSharedPreferences(SP_ALMOSTNEXUS_PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(KEY_THEME_ICONS, true);
    }

    /**
     * Stored in the same file as the package name; getPreferences opens that file.
     */
    private static final String KEY_THEME_TYPE = "theme_type";

    public static int getCurrentThemeType(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getInt(KEY_THEME_TYPE, 0);
    }

    public static void setCurrentThemeType(Context context, int type) {
        SharedPreferences preferences = getPreferences(context);
        // commit writes synchronously and returns whether it succeeded; that result is ignored
        // here, as in the other setters.
        preferences.edit().putInt(KEY_THEME_TYPE, type).commit();
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(
                SP_ALMOSTNEXUS_PREFERENCES, Context.MODE_PRIVATE);
    }

    // 设置当前原生主题
    public static void setCurrentNativeTheme(Context context, int theme) {
        // The stored number indexes NativeThemeHelper.THEMES, so 0 means default and 1 means
        // child.
        SharedPreferences.Editor editor = getAppPreferences(context).edit();
        editor.putInt(KEY_CURRENT_NATIVE_THEME, theme);
        editor.commit();
    }

    // 获取当前原生主题
    public static int getCurrentNativeTheme(Context context) {
        return getAppPreferences(context).getInt(KEY_CURRENT_NATIVE_THEME, 0);
    }

    /**
     * This is a different file from getPreferences, so the native theme number cannot be read or
     * written through that accessor.
     */
    public static SharedPreferences getAppPreferences(Context context) {
        return context.getSharedPreferences(APP_RUNTIME_PREFERENCES, Context.MODE_PRIVATE);
    }

}
