/*
 * Dialog that wraps an optional content view in a full-width frame and places its window at the
 * bottom by default, using the bottom_sheet_in_out animation style. The Builder collects the view,
 * size, gravity and outside-touch setting. build() passes the Builder to the private constructor,
 * which applies all of these once in init. Changing the Builder afterwards does not alter a dialog
 * that is already built.
 */
package com.melsarel.library.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.melsarel.library.R;

public class BottomSheetDialog extends Dialog {

    private Builder mBuilder;

    private BottomSheetDialog(Builder builder) {
        super(builder.context, R.style.bottom_sheet_transparent);
        this.mBuilder = builder;
        init();
    }

    private void init() {
        FrameLayout root = new FrameLayout(mBuilder.context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mBuilder.contentView != null) {
            root.addView(mBuilder.contentView, params);
        }
        setContentView(root, params);
        Window window = getWindow();
        window.setWindowAnimations(R.style.bottom_sheet_in_out);
        window.setGravity(mBuilder.gravity);
        WindowManager.LayoutParams wp = window.getAttributes();
        // Both dimensions must be positive to take effect; setting only a width of 600 falls back
        // to full width and wrapped height.
        if (mBuilder.windowWidth > 0 && mBuilder.windowHeight > 0) {
            wp.width = mBuilder.windowWidth;
            wp.height = mBuilder.windowHeight;
        } else {
            wp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(wp);
        setCanceledOnTouchOutside(mBuilder.touchOutside);
    }

    public static class Builder {

        protected Context context;
        protected View contentView;
        /**
         * Defaults to false, so a dialog built without setCanceledOnTouchOutside stays open when
         * the user taps outside it.
         */
        protected boolean touchOutside;
        protected int windowWidth;
        protected int windowHeight;
        protected int gravity = Gravity.BOTTOM;

        public Builder(Context context) {
            this.context = context;
        }

        public View getContentView() {
            return contentView;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setContentView(int layout) {
            // Inflating with a null parent drops the layout root's own layout_ attributes; init
            // later gives the view MATCH_PARENT width and WRAP_CONTENT height.
            this.contentView = LayoutInflater.from(context).inflate(layout, null);
            return this;
        }

        public Builder setWindowWidth(int windowWidth) {
            this.windowWidth = windowWidth;
            return this;
        }

        public Builder setWindowHeight(int windowHeight) {
            this.windowHeight = windowHeight;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }


        public Builder setCanceledOnTouchOutside(boolean touchOutside) {
            this.touchOutside = touchOutside;
            return this;
        }

        public BottomSheetDialog build() {
            return new BottomSheetDialog(this);
        }
    }
}
