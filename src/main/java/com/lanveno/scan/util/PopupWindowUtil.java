/*
 * One static PopupWindow is kept for the whole app. init wraps a given view in a wrap-content,
 * focusable popup and replaces any earlier one. getContentView inflates a layout to use as that
 * view, and setProperty changes the current popup. Because the field starts null, init must run
 * before setProperty, and before getmPopupWindow returns a window.
 */
package com.lanveno.scan.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow封装类
 */
public class PopupWindowUtil {
    /**
     * Shared by every caller, and overwritten by each init call.
     */
    private static PopupWindow mPopupWindow;

    public static PopupWindow getmPopupWindow() {
        return mPopupWindow;
    }

    /**
     * PopupWindow初始化
     */
    public static void init(View view) {
        // 参数2,3：指定popoupwindow的宽、高的用法
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    /**
     * 获取contentView
     *
     * @param id      R.layout.rightmenu/R.menu.temp_menu等
     */
    @SuppressWarnings("deprecation")
    public static View getContentView(Context context, int id) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null root, the layout's own root layout_ attributes are not applied. The popup's
        // size comes from the WRAP_CONTENT values given in init.
        View contentView = inflater.inflate(id, null);
        return contentView;
    }

    /**
     * 设置PopupWindow属性
     */
    public static void setProperty() {
        // 设置触摸外面时消失
        mPopupWindow.setOutsideTouchable(true);
        // 设置PopupWindow可获得焦点
        mPopupWindow.setFocusable(true);
        // 设置弹窗的背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }
}
