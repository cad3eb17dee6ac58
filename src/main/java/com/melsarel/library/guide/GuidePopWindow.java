/*
 * Wraps a full-screen, focusable PopupWindow inflated from popwindow_guide. Guide settings such as
 * target view, draw model, list items and confirm listener are forwarded to the PopWindowLayout
 * inside it. Only the Context constructor creates the window and layout, and every other method
 * dereferences them, so they need an instance built with a Context.
 */
package com.melsarel.library.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.melsarel.library.R;

/**
 * 作用：设置弹窗的宽高属性为match_parent，设置焦点，设置焦点可触摸，
 * 为整个popwindow展示和隐藏提供方法
 */

public class GuidePopWindow {

    private PopupWindow popupWindow;
    private PopWindowLayout popWindowLayout;

    public GuidePopWindow() {
    }

    public GuidePopWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_guide, null);
        // The last argument makes the window focusable, so it takes input focus while shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popWindowLayout = (PopWindowLayout) view.findViewById(R.id.pop_layout);
    }

    public void setComfirmClickLinstenter(View.OnClickListener linstenter) {
        popWindowLayout.setComfirmClickLinstenter(linstenter);
    }

    public void show(View rootView) {
        // The window is anchored at the top of rootView's window with no offset, and because it
        // matches parent both ways it covers the whole window.
        popupWindow.showAtLocation(rootView, Gravity.TOP, 0, 0);
    }

    public void setDrawModel(int drawModel, float dimen, Activity activity) {
        popWindowLayout.setDrawModel(drawModel, dimen, activity);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setTargetView(View targetView) {
        popWindowLayout.setTargetView(targetView);
    }

    /**
     * firstElementItem is the one parameter marked nullable, and all three views are handed to the
     * layout together.
     */
    public void setPartListViewGuide(View firstViewItem, View lastViewItem, @Nullable View firstElementItem) {
        popWindowLayout.setListLastViewItemView(firstViewItem, lastViewItem, firstElementItem);
    }

    /**
     * 设置透明背景
     */
    public void setBackEnable() {
        // A BitmapDrawable with no bitmap gives the window a background that paints nothing.
        BitmapDrawable bitmapDrawable = new BitmapDrawable();
        popupWindow.setBackgroundDrawable(bitmapDrawable);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

}
