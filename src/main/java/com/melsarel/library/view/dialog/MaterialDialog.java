package com.melsarel.library.view.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Dialog with a title bar, a content area (message, progress or custom view) and a bar of
 * negative and positive buttons. Its views are built in code. The builder stays attached, so a
 * listener set through getBuilder() after build() is the one the buttons call.
 */
public class MaterialDialog extends Dialog {

    private Builder mBuilder;
    private View mCustomView;

    private MaterialDialog(Builder builder) {
        super(builder.context);
        this.mBuilder = builder;
        init();
    }

    private void init() {
        Context context = mBuilder.context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(24);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        // 标题栏
        TextView title = new TextView(context);
        title.setId(android.R.id.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setPadding(padding, padding, padding, 0);
        title.setText(mBuilder.title);
        boolean showTop = !mBuilder.hideTop && !TextUtils.isEmpty(mBuilder.title);
        title.setVisibility(showTop ? View.VISIBLE : View.GONE);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // 内容区: 进度、文字、自定义视图
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(mBuilder.progressMode ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_VERTICAL);
        if (mBuilder.progressMode) {
            ProgressBar progress = new ProgressBar(context);
            progress.setIndeterminate(true);
            if (mBuilder.themeColor != 0) {
                progress.getIndeterminateDrawable().setColorFilter(mBuilder.themeColor, PorterDuff.Mode.SRC_IN);
            }
            body.addView(progress, new LinearLayout.LayoutParams(dp(48), dp(48)));
        }
        if (!TextUtils.isEmpty(mBuilder.content)) {
            TextView content = new TextView(context);
            content.setId(android.R.id.message);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            content.setPadding(mBuilder.progressMode ? padding / 2 : 0, 0, 0, 0);
            content.setText(mBuilder.content);
            body.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (mBuilder.customView != null) {
            mCustomView = mBuilder.customView;
        } else if (mBuilder.customViewRes != 0) {
            mCustomView = LayoutInflater.from(context).inflate(mBuilder.customViewRes, body, false);
        }
        if (mCustomView != null) {
            body.addView(mCustomView);
        }
        // 自定义视图自带边距, 只有文字和进度加内边距
        if (mCustomView == null) {
            body.setPadding(padding, padding, padding, padding);
        }
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // 按钮栏
        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        bottom.setPadding(dp(8), dp(8), dp(8), dp(8));
        addButton(bottom, android.R.id.button2, mBuilder.negativeTxt);
        addButton(bottom, android.R.id.button1, mBuilder.positiveTxt);
        boolean showBottom = !mBuilder.hideBottom && bottom.getChildCount() > 0;
        bottom.setVisibility(showBottom ? View.VISIBLE : View.GONE);
        root.addView(bottom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        // 宽度占屏幕的 85%
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(mBuilder.cancelOnTouchOutside);
        if (mBuilder.cancelWithParent && context instanceof Activity) {
            dismissWithActivity((Activity) context);
        }
    }

    private void addButton(LinearLayout bottom, final int id, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Button button = new Button(mBuilder.context, null, android.R.attr.borderlessButtonStyle);
        button.setId(id);
        button.setText(text);
        if (mBuilder.themeColor != 0) {
            button.setTextColor(mBuilder.themeColor);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BtnClickCallback callback = mBuilder.callback;
                if (callback != null) {
                    if (id == android.R.id.button1) {
                        callback.onPositive(MaterialDialog.this);
                    } else {
                        callback.onNegative(MaterialDialog.this);
                    }
                }
                if (mBuilder.autoDismiss) {
                    dismiss();
                }
            }
        });
        bottom.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The dialog leaves together with the activity that opened it, so no window outlives it.
     */
    private void dismissWithActivity(final Activity activity) {
        final Application application = activity.getApplication();
        if (application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                    if (isShowing()) {
                        dismiss();
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }

    /**
     * Back key and outside touches close the dialog through cancel(); the callback hears of it
     * first, since no button was chosen.
     */
    @Override
    public void cancel() {
        if (mBuilder.callback != null) {
            mBuilder.callback.onPreClose(this);
        }
        super.cancel();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mBuilder.context.getResources().getDisplayMetrics());
    }

    public View getCustomView() {
        return mCustomView;
    }

    public Builder getBuilder() {
        return mBuilder;
    }

    /**
     * Button callbacks; override the ones needed.
     */
    public static abstract class BtnClickCallback {

        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }

        public void onNeutral(MaterialDialog dialog) {
        }

        public void onPreClose(MaterialDialog dialog) {
        }
    }

    public static class Builder {

        protected Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected CharSequence positiveTxt;
        protected CharSequence negativeTxt;
        protected View customView;
        protected int customViewRes;
        /**
         * A button click closes the dialog unless autoDismiss(false) is set.
         */
        protected boolean autoDismiss = true;
        protected boolean progressMode;
        protected boolean cancelWithParent;
        protected boolean cancelOnTouchOutside = true;
        protected boolean hideTop;
        protected boolean hideBottom;
        /**
         * A color value; 0 keeps the default colors.
         */
        protected int themeColor;
        protected BtnClickCallback callback;
        private MaterialDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveTxt(int textRes) {
            this.positiveTxt = context.getText(textRes);
            return this;
        }

        public Builder negativeTxt(int textRes) {
            this.negativeTxt = context.getText(textRes);
            return this;
        }

        public Builder customView(int layoutRes) {
            this.customViewRes = layoutRes;
            this.customView = null;
            return this;
        }

        public Builder customView(View view) {
            this.customView = view;
            this.customViewRes = 0;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder ableProgressMode(boolean progressMode) {
            this.progressMode = progressMode;
            return this;
        }

        public Builder cancelWithParent(boolean cancelWithParent) {
            this.cancelWithParent = cancelWithParent;
            return this;
        }

        public Builder cancelOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        public Builder hideTop(boolean hideTop) {
            this.hideTop = hideTop;
            return this;
        }

        public Builder hideBottom(boolean hideBottom) {
            this.hideBottom = hideBottom;
            return this;
        }

        public Builder themeColor(int color) {
            this.themeColor = color;
            return this;
        }

        public Builder setOnBtnClickListener(BtnClickCallback callback) {
            this.callback = callback;
            return this;
        }

        public MaterialDialog build() {
            dialog = new MaterialDialog(this);
            return dialog;
        }

        /**
         * Shows the dialog built last, or builds one first.
         */
        public MaterialDialog show() {
            MaterialDialog shown = dialog != null ? dialog : build();
            shown.show();
            return shown;
        }
    }
}
