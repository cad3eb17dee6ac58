/*
 * Validates and submits user feedback. isOKToUpload checks the content and contact text and toasts
 * the first problem it finds, and contentWayType maps the contact text to a numeric type.
 * uploadFeedBackInfo shows a loading dialog, uploads through FeedBackFactory in the
 * AsyncTaskEmulate background stage, hides the dialog, and then either finishes the activity or
 * toasts an error. The loading dialog lives in one field shared by showLoadingDialog and
 * hideLoadingDialog, so each instance tracks one dialog at a time.
 */
package com.melsarel.library.control;

import android.app.Activity;
import android.content.Context;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.library.R;
import com.melsarel.library.factory.FeedBackFactory;
import com.melsarel.library.util.CustomToastUtil;
import com.melsarel.library.view.dialog.MaterialDialog;

import java.util.Map;

public class FeedBackControl {

    /**
     * The dialog currently shown by this instance; it is replaced on each show.
     */
    private MaterialDialog   mLoadingDialog;

    /**
     * 是否满足上传条件
     * 
     * @param contentText
     * @param wayInfo
     * @param context
     * @return
     */
    public boolean isOKToUpload(String contentText, String wayInfo, Context context) {
        // Starts false and becomes true only when the contact text matches a format. Every other
        // path shows exactly one toast and returns false.
        boolean flag = false;
        if (StringUtil.isEmpty(contentText) && contentText.toString() != (" ")) {
            CustomToastUtil.toastInfo(context, context.getString(R.string.str_feed_back_content_null));
        } else if (!StringUtil.isEmpty(wayInfo)) {
            // Accepts a cellphone number, an email address or a QQ number; any other non-empty
            // contact text gets the pattern-wrong toast.
            if (StringUtil.isCellphone(wayInfo) || StringUtil.checkEmail(wayInfo) || StringUtil.isQQ(wayInfo)) {
                flag = true;
            } else {
                CustomToastUtil.toastInfo(context, context.getString(R.string.str_pattern_wrong));
            }
        } else {
            CustomToastUtil.toastInfo(context, context.getString(R.string.str_feed_back_way_null));

        }
        return flag;
    }

    /**
     * 获取反馈方式类型
     * 
     * @param wayMessage
     * @return
     */
    public int contentWayType(String wayMessage) {
        // Returns 1 only when checkEmail accepts the text and 0 in every other case, including
        // unmatched text. Cellphone is tested first, so text that passes both checks yields 0.
        int wayType = 0;
        if (StringUtil.isCellphone(wayMessage)) {
            wayType = 0;
        } else if (StringUtil.checkEmail(wayMessage)) {
            wayType = 1;
        }

        return wayType;
    }

    /**
     * 上报信息
     */
    public void uploadFeedBackInfo(final Activity context, final String contentMessage, final String wayMessage, final int type) {

        AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {

            @Override
            public Void call() {
                showLoadingDialog(context, null);
                return null;
            }
        }, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {

            @Override
            public Map<String, Object> call(AsyncTaskEmulate.IProgressListener listener) {

                return new FeedBackFactory().uploadFeedBack(context, contentMessage, wayMessage, type);
            }
        }, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {

            @Override
            public void handle(Map<String, Object> result) {
                // The dialog is hidden before any toast or finish, whatever the outcome.
                hideLoadingDialog();

                if (RetStatus.isAccessServiceSucess(result)) {
                    // 提交成功后关闭页面
                    CustomToastUtil.toastSuccess(context, context.getString(R.string.str_commit_feed_back_successed));
                    // The success toast is shown first; the activity is then finished only if it
                    // is present and not already finishing.
                    if (context == null || context.isFinishing()) {
                        return;
                    }
                    context.finish();
                } else if (result != null && result.get("msg") != null) {
                    CustomToastUtil.toastInfo(context, result.get("msg").toString());
                } else {
                    CustomToastUtil.toastInfo(context, context.getString(R.string.str_operate_fail));
                }
            }
        }, null);
    }

    // 显示加载对话框
    public void showLoadingDialog(Context context, String msg) {
        if (context == null) {
            return;
        }

        // Skips showing when the activity is finishing, so no dialog is attached to a closing
        // window.
        if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
            return;
        }

        if (StringUtil.isEmpty(msg)) {
            msg = context.getString(R.string.str_loading_tip_msg);
        }
        // Any earlier dialog is dismissed and dropped so that only the newest one stays
        // referenced.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        mLoadingDialog = new MaterialDialog.Builder(context).ableProgressMode(true).content(msg).cancelWithParent(true).show();

        mLoadingDialog.show();
    }

    // 隐藏加载对话框
    public void hideLoadingDialog() {
        // Dismisses without clearing the field; the next show call replaces it.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

}
