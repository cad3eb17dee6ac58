/*
 * Builds a themed confirmation dialog from a DialogConfirmConfig holder. The constructor inflates
 * the layout and sizes it to nine tenths of the screen width. It then fills the title and HTML
 * message and wires the left and right buttons from the config. The config is read only once,
 * during construction, so changing its fields afterwards does not affect a dialog that is already
 * built. When the config has no cancel listener, the right button falls back to a listener that
 * just dismisses the dialog.
 */
package com.melsarel.learn.resources.lib.views;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsarel.base.utils.ScreenUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.learn.resources.lib.R;

/**
 * 电子书公共对话框
 */
public class BookConfirmDialog extends Dialog {

    /**
     * The theme is passed to the superclass first, so getContext() inside initViews returns the
     * themed context.
     */
    public BookConfirmDialog(Context context, DialogConfirmConfig dialogConfirmConfig) {
        super(context, R.style.transparentDialogTheme);
        initViews(context, dialogConfirmConfig);
    }

    private void initViews(Context context, DialogConfirmConfig dialogConfirmConfig) {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.book_dialog_confirm, null);
        LinearLayout.LayoutParams params;
        // Dividing before multiplying truncates first: a width of 1080 gives 108 * 9 = 972, and a
        // width of 1085 also gives 972.
        int width = ScreenUtil.getScreenWidth(getContext()) / 10 * 9;
        params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(view, params);

        TextView txtDialogConfirmTitle = (TextView) view.findViewById(R.id.tv_book_dialog_confirm_title);
        TextView txtDialogConfirmMessage = (TextView) view.findViewById(R.id.tv_book_dialog_confirm_message);
        Button btnDialogConfirmLeft = (Button) view.findViewById(R.id.btn_book_dialog_confirm_left);
        Button btnDialogConfirmRight = (Button) view.findViewById(R.id.btn_book_dialog_confirm_right);

        // A label replaces the layout's button text only when StringUtil.isEmpty says it is not
        // empty; otherwise the text from the layout stays.
        if (!StringUtil.isEmpty(dialogConfirmConfig.leftButtonText)) {
            btnDialogConfirmLeft.setText(dialogConfirmConfig.leftButtonText);
        }
        if (!StringUtil.isEmpty(dialogConfirmConfig.rightButtonText)) {
            btnDialogConfirmRight.setText(dialogConfirmConfig.rightButtonText);
        }

        txtDialogConfirmTitle.setText(dialogConfirmConfig.title);

        // The message is parsed as HTML, so callers can pass markup such as bold or line-break
        // tags and have it rendered.
        txtDialogConfirmMessage.setText(Html.fromHtml(dialogConfirmConfig.message));

        // Nothing here dismisses the dialog on a left click, so the submit listener must call
        // dismiss itself if the dialog should close.
        btnDialogConfirmLeft.setOnClickListener(dialogConfirmConfig.onSubmitClickListener);
        // Field initializers run before the constructor body, so the default onCancelClickListener
        // already exists when this branch reads it.
        if (dialogConfirmConfig.onCancelClickListener == null) {
            btnDialogConfirmRight.setOnClickListener(onCancelClickListener);
        } else {
            btnDialogConfirmRight.setOnClickListener(dialogConfirmConfig.onCancelClickListener);
        }

    }

    /**
     * Fallback for the right button: it only closes the dialog.
     */
    private View.OnClickListener onCancelClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * Value holder whose three constructors add optional parts in turn; any field a constructor
     * does not set stays null, which initViews treats as "use the default".
     */
    public static class DialogConfirmConfig {

        String title;

        String message;

        View.OnClickListener onSubmitClickListener;

        View.OnClickListener onCancelClickListener;

        String leftButtonText;

        String rightButtonText;

        public DialogConfirmConfig(String title, String message, View.OnClickListener onSubmitClickListener) {
            this.title = title;
            this.message = message;
            this.onSubmitClickListener = onSubmitClickListener;
        }

        /**
         * A null cancel listener here still makes the right button fall back to dismiss.
         */
        public DialogConfirmConfig(String title, String message, View.OnClickListener onSubmitClickListener,
                View.OnClickListener onCancelClickListener) {
            this.title = title;
            this.message = message;
            this.onSubmitClickListener = onSubmitClickListener;
            this.onCancelClickListener = onCancelClickListener;
        }

        /**
         * Null or empty button texts keep the labels defined in the layout.
         */
        public DialogConfirmConfig(String title, String message, View.OnClickListener onSubmitClickListener,
                View.OnClickListener onCancelClickListener, String leftButtonText, String rightButtonText) {
            this.title = title;
            this.message = message;
            this.onSubmitClickListener = onSubmitClickListener;
            this.onCancelClickListener = onCancelClickListener;
            this.leftButtonText = leftButtonText;
            this.rightButtonText = rightButtonText;
        }
    }
}
