/*
 * Pairs a theme's package name with its display title. getTitleArray turns a list of themes into
 * an array of titles in the same order.
 */
package com.melsarel.launcher.theme;

import java.util.List;

/**
 * 主题
 */
public class Theme {

    // 软件包名称
    public final String packageName;

    // 主题标题
    public final String themeTitle;

    public Theme(String packageName, String themeTitle) {
        super();
        this.packageName = packageName;
        this.themeTitle = themeTitle;
    }

    @Override
    public String toString() {
        return "Theme [packageName=" + packageName + ", themeTitle=" + themeTitle + "]";
    }

    /**
     * The result has one slot per list element, in list order. A null Theme leaves its slot null,
     * so positions still match the list.
     */
    public static String[] getTitleArray(List<Theme> mThemes) {

        int len = mThemes.size();

        String[] titles = new String[len];

        for (int i = 0; i < len; i++) {
            Theme th = mThemes.get(i);
            if (th != null) {
                titles[i] = th.themeTitle;
            }
        }

        return titles;
    }

}
