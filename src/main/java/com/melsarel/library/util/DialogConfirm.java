/*
 * Builds a two-button confirmation dialog from a DialogConfirmConfig. The left button calls the
 * config's submit listener. The right button calls the config's cancel listener or, when none is
 * given, a built-in one that dismisses the dialog. The content view is 90% of the screen wide,
 * both buttons are sized to half of the bottom bar's measured width, the message is rendered from
 * HTML, and a "do not remind" row is shown or hidden from the config so that isNotRemind can be
 * read afterwards.
 */
package com.melsarel.library.util;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsarel.base.utils.ScreenUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.library.R;

/**
 * 确定或取消性对话框
 *
 */
public class DialogConfirm extends Dialog{

    public DialogConfirm(Context context, DialogConfirmConfig dialogConfirmConfig) {
        super(context, R.style.transparentDialogTheme);
        initViews(context, dialogConfirmConfig);
    }

    /**
     * Both views are looked up in initViews, which the constructor calls, so they are set before
     * any caller can use the dialog.
     */
    private CheckBox cbNotRemind;
    private LinearLayout llyNotRemind;
    private void initViews(Context context, final DialogConfirmConfig dialogConfirmConfig){
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.dialog_confirm, null);
        // Integer division comes first, so a 720-pixel screen gives 72 * 9 = 648.
        int width = ScreenUtil.getScreenWidth(getContext()) / 10 * 9;
        setContentView(view, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(false);
        TextView txtDialogConfirmTitle = (TextView) view.findViewById(R.id.txt_dialog_confirm_title);
        TextView txtDialogConfirmMessage = (TextView) view.findViewById(R.id.txt_dialog_confirm_message);
        Button btnDialogConfirmLeft = (Button) view.findViewById(R.id.btn_dialog_confirm_left);
        Button btnDialogConfirmRight = (Button) view.findViewById(R.id.btn_dialog_confirm_right);
        llyNotRemind = (LinearLayout) view.findViewById(R.id.lly_not_remind);
        cbNotRemind = (CheckBox) view.findViewById(R.id.cb_not_remind);
        LinearLayout llyBottom = (LinearLayout) view.findViewById(R.id.lly_bottom);
        // measure(0, 0) passes an unspecified spec, so the bar reports the width its content wants
        // before the dialog is laid out; for example, 601 gives each button 300. When the bar
        // reports 0, the layout's widths are left as they are.
        llyBottom.measure(0, 0);
        int llyBottomWidth = llyBottom.getMeasuredWidth();
        if (llyBottomWidth > 0) {
            int btnWitch = llyBottomWidth / 2;
            btnDialogConfirmLeft.setWidth(btnWitch);
            btnDialogConfirmRight.setWidth(btnWitch);
        }
        // Button labels replace the layout's text only when non-empty, so null or "" keeps the
        // default.
        if (!StringUtil.isEmpty(dialogConfirmConfig.leftButtonText)) {
            btnDialogConfirmLeft.setText(dialogConfirmConfig.leftButtonText);
        }
        if (!StringUtil.isEmpty(dialogConfirmConfig.rightButtonText)) {
            btnDialogConfirmRight.setText(dialogConfirmConfig.rightButtonText);
        }
        // -1, the config default, keeps the layout's color for that button.
        if(dialogConfirmConfig.leftButtonTextColor != -1)btnDialogConfirmLeft.setTextColor(dialogConfirmConfig.leftButtonTextColor);
        if(dialogConfirmConfig.rightButtonTextColor != -1)btnDialogConfirmRight.setTextColor(dialogConfirmConfig.rightButtonTextColor);
        // Unlike the labels, the title is set even when it is null or empty.
        txtDialogConfirmTitle.setText(dialogConfirmConfig.title);
        txtDialogConfirmMessage.setText(Html.fromHtml(dialogConfirmConfig.message));
        // Nothing here dismisses the dialog after the left button is pressed, so a submit listener
        // that should close it has to call dismiss itself; a null listener leaves the click with
        // no action.
        btnDialogConfirmLeft.setOnClickListener(dialogConfirmConfig.onSubmitClickListener);
        if (dialogConfirmConfig.onCancelClickListener == null) {
            btnDialogConfirmRight.setOnClickListener(onCancelClickListener);
        }else{
            btnDialogConfirmRight.setOnClickListener(dialogConfirmConfig.onCancelClickListener);
        }

        if(dialogConfirmConfig.isShowNotRemind()){
            llyNotRemind.setVisibility(View.VISIBLE);
        }else{
            llyNotRemind.setVisibility(View.GONE);
        }
    }

    public boolean isNotRemind(){
        return cbNotRemind.isChecked();
    }

    //取消按钮默认关闭对话框,如果有需要可以重新设置
    private View.OnClickListener onCancelClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            dismiss();
        }
    };


    /**
     * The fields are package-private and read directly by initViews, while the getters and setters
     * expose them to other packages. Setters must be called before the config is passed to the
     * DialogConfirm constructor, because the views read the values only once, at construction.
     */
    public static class DialogConfirmConfig{

        String title;
        String message;
        View.OnClickListener onSubmitClickListener;
        View.OnClickListener onCancelClickListener;
        String leftButtonText;
        String rightButtonText;
        /**
         * -1 marks an unset color; any other int is applied as an ARGB text color.
         */
        int leftButtonTextColor = -1;
        int rightButtonTextColor = -1;
        private boolean showNotRemind;

        /**
         * Without a cancel listener, the right button falls back to dismissing the dialog.
         */
        public DialogConfirmConfig(String title, String message, View.OnClickListener onSubmitClickListener) {
            this.title = title;
            this.message = message;
            this.onSubmitClickListener = onSubmitClickListener;
        }

        public DialogConfirmConfig(String title, String message, View.OnClickListener onSubmitClickListener,
                                   View.OnClickListener onCancelClickListener) {
            this.title = title;
            this.message = message;
            this.onSubmitClickListener = onSubmitClickListener;
            this.onCancelClickListener = onCancelClickListener;

        }

        /**
         * Null or empty button texts passed here keep the layout's labels.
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


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public View.OnClickListener getOnSubmitClickListener() {
            return onSubmitClickListener;
        }

        public void setOnSubmitClickListener(View.OnClickListener onSubmitClickListener) {
            this.onSubmitClickListener = onSubmitClickListener;
        }

        public View.OnClickListener getOnCancelClickListener() {
            return onCancelClickListener;
        }

        public void setOnCancelClickListener(View.OnClickListener onCancelClickListener) {
            this.onCancelClickListener = onCancelClickListener;
        }

        public String getLeftButtonText() {
            return leftButtonText;
        }

        public void setLeftButtonText(String leftButtonText) {
            this.leftButtonText = leftButtonText;
        }

        public String getRightButtonText() {
            return rightButtonText;
        }

        public void setRightButtonText(String rightButtonText) {
            this.rightButtonText = rightButtonText;
        }

        public void setLeftButtonTextColor(int color) {
            leftButtonTextColor = color;
        }

        public int getLeftButtonTextColor() {
            return leftButtonTextColor;
        }

        public void setRightButtonTextColor(int color) {
            rightButtonTextColor = color;
        }

        public int getRightButtonTextColor() {
            return rightButtonTextColor;
        }

        public boolean isShowNotRemind() {
            return showNotRemind;
        }

        public void setShowNotRemind(boolean showNotRemind) {
            this.showNotRemind = showNotRemind;
        }
    }

}
