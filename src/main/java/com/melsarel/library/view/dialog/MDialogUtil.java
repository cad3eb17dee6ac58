/*
 * Static helpers that create and show MaterialDialog instances for loading indicators, a single
 * text input and a confirm-or-cancel tip, plus helpers that dismiss dialogs. Most show methods
 * take the dialog currently on screen, dismiss it first and return the new one. Callers can
 * therefore keep one reference and pass it back on the next call. Those methods return null
 * without showing anything when the context is null or is an Activity that is finishing.
 */
package com.melsarel.library.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melsarel.library.R;
import com.melsarel.library.view.XEditText;

public class MDialogUtil {

    public static MaterialDialog showLoading(Context context, Dialog dialog, String msg) {
        return showLoading(context, dialog, msg, 0);
    }

    public static MaterialDialog showLoading(Context context, Dialog dialog, String msg, int resColor) {
        MaterialDialog dialog1 = null;
        // Returns null before dismissing the passed dialog, so an earlier dialog stays as it was
        // when nothing new can be shown.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) return dialog1;
        if (dialog != null) dialog.dismiss();
        dialog1 = new MaterialDialog.Builder(context)
                .themeColor(resColor)
                .ableProgressMode(true)
                .content(msg)
                .cancelWithParent(true)
                .show();
        return dialog1;
    }

    public static MaterialDialog showCubeLoading(Context context, Dialog dialog, String msg) {
        MaterialDialog mDialog = null;
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) return mDialog;
        //关闭之前的对话框
        if (dialog != null) {
            dialog.dismiss();
        }
        View root = LayoutInflater.from(context).inflate(R.layout.loading_layout, null);
        TextView message = (TextView) root.findViewById(R.id.cube_loaing_dialog_content);
        message.setText(msg);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        // Hides both the top and bottom parts of the dialog, so only the inflated loading layout
        // with its message is visible.
        builder.customView(root)
                .hideBottom(true).hideTop(true).cancelWithParent(true);
        mDialog = builder.build();
        mDialog.show();
        return mDialog;
    }

    /**
     * 隐藏loding
     *
     * @param dialog
     */
    public static void hideLoading(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Unlike hideLoading, this dismisses without checking isShowing.
     */
    public static void hide(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * 弹出一个输入框
     *
     * @param context   Activity or ApplicationContext
     * @param hint      输入提示
     * @param inputType 输入类型
     * @param callback  输入回调
     * @return
     */
    public static MaterialDialog showSimpleEditor(Context context, Dialog dialog, String title, String hint, final int inputType, final IEditorCallback callback) {
        MaterialDialog dialog1 = null;
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) return dialog1;
        if (dialog != null) dialog.dismiss();
        View editView = LayoutInflater.from(context).inflate(R.layout.view_dialog_editor, null);
        final XEditText editText = (XEditText) editView.findViewById(R.id.ed_nick);
        editText.setHint(hint);
        // An inputType of -1 keeps whatever input type the layout gives the field.
        if (inputType != -1) {
            editText.setInputType(inputType);
        }
        editText.setDrawableRightListener(new XEditText.DrawableRightListener() {
            @Override
            public void onDrawableRightClick(View view) {
                editText.setText("");
            }
        });
        dialog1 = new MaterialDialog.Builder(context)
                .title(title).cancelOnTouchOutside(false)
                .positiveTxt(R.string.str_confirm).negativeTxt(R.string.str_cancel)
                .customView(editView)
                .setOnBtnClickListener(new MaterialDialog.BtnClickCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Looks the field up again through the dialog that was clicked rather than
                        // using the captured editText, then hands its current text, possibly
                        // empty, to the callback.
                        XEditText editText = (XEditText) dialog.getCustomView().findViewById(R.id.ed_nick);
                        callback.onInput(dialog, editText.getText().toString());
                    }
                }).show();
        return dialog1;
    }


    public interface IEditorCallback {
        void onInput(MaterialDialog dialog, String text);
    }


    public static MaterialDialog showSimpleTip(Context context, String title, String message,
                                               MaterialDialog.BtnClickCallback positiveListener) {
        // Unlike the helpers above, this neither checks the context nor dismisses an earlier
        // dialog; the given listener receives the button clicks.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).cancelOnTouchOutside(false)
                .content(message).
                        positiveTxt(R.string.str_confirm).
                        negativeTxt(R.string.str_cancel).title(title).
                        setOnBtnClickListener(positiveListener);
        MaterialDialog dialog = builder.build();
        builder.show();
        return dialog;
    }
}
