/*
 * Serves RegisterQuickActivity with three server lookups: OEM order info, the area of a phone
 * number, and whether a number already exists. Each lookup shows a progress dialog, runs its
 * factory call in an AsyncTaskEmulate background step, and hands the outcome back to a method on
 * the activity. Every post step hides the dialog first and then returns early if the activity is
 * null or finishing, so callbacks never reach a closing screen. mLoadingDialog is shared, and
 * showing a new dialog dismisses the previous one.
 */
package com.melsarel.library.control;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.component.DialogUtil;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.library.R;
import com.melsarel.library.activity.RegisterQuickActivity;
import com.melsarel.library.factory.CheckPhoneExit;
import com.melsarel.library.factory.OemInfoFactory;
import com.melsarel.library.factory.PhoneAreaFactory;
import com.melsarel.library.util.CustomToastUtil;
import com.melsarel.library.view.dialog.MaterialDialog;

import java.util.Map;

public class RegisterQuickControl {
    /**
     * Serves both as the Context for factories and dialogs and as the target of the completion
     * callbacks.
     */
    private RegisterQuickActivity activity;
    private ProgressDialog mProgressDialog;
    private MaterialDialog mLoadingDialog;

    public RegisterQuickControl(RegisterQuickActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求订单信息
     * @param oemType
     */
    public void getOrderInfo(final String oemType) {
        // Only a success signal reaches the activity, because loadOemInfoComplete gets no data
        // from the result; any failure becomes a toast.
        AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
            @Override
            public Void call() {
                showLoadingDialog(activity, null);
                return null;
            }
        }, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
            @Override
            public Map<String, Object> call(AsyncTaskEmulate.IProgressListener progressListener) {
                OemInfoFactory infoFactory = new OemInfoFactory();
                return infoFactory.getOemInfo(activity, oemType);
            }
        }, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
            @Override
            public void handle(Map<String, Object> result) {
                // Hiding before the finishing check dismisses the dialog even when the activity is
                // closing.
                hideLoadingDialog();
                if (null == activity || activity.isFinishing()) {
                    return;
                }
                if (RetStatus.isAccessServiceSucess(result)) {
                    activity.loadOemInfoComplete();
                } else {
                    CustomToastUtil.toastInfo(activity, activity.getString(R.string.str_get_order_info_fail));
                }
            }
        }, null);
    }

    /***
     * 检测手机号码归属地
     * @param number
     */
    public void checkPhoneArea(final String number) {
        // Success with an empty province is treated as a failed lookup. The isp is passed on as
        // found, possibly null, and the activity decides whether the area is acceptable.
        AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
            @Override
            public Void call() {
                showLoadingDialog(activity, null);
                return null;
            }
        }, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
            @Override
            public Map<String, Object> call(AsyncTaskEmulate.IProgressListener progressListener) {
                PhoneAreaFactory paFactory = new PhoneAreaFactory();
                return paFactory.getPhoneArea(activity, number);
            }
        }, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
            @Override
            public void handle(Map<String, Object> result) {
                hideLoadingDialog();
                if (null == activity || activity.isFinishing()) {
                    return;
                }
                if (RetStatus.isAccessServiceSucess(result)) {
                    String province = (String)result.get("province");
                    String isp = (String)result.get("isp");
                    if (StringUtil.isEmpty(province)) {
                        CustomToastUtil.toastInfo(activity, activity.getString(R.string.str_get_phone_area_fail));
                    } else {
                        activity.loadPhoneAreaComplete(province, isp);
                    }
                } else {
                    CustomToastUtil.toastInfo(activity, activity.getString(R.string.str_get_phone_area_fail));
                }
            }
        }, null);
    }

    /**
     * 查询手机号码是否存在
     * @param number
     */
    public void getPhoneExits(final String number) {
        AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
            @Override
            public Void call() {
                showLoadingDialog(activity, null);
                return null;
            }
        }, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
            @Override
            public Map<String, Object> call(AsyncTaskEmulate.IProgressListener progressListener) {
                CheckPhoneExit phoneExit = new CheckPhoneExit();
                return phoneExit.getPhoneExit(activity, number);
            }
        }, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
            @Override
            public void handle(Map<String, Object> result) {
                hideLoadingDialog();
                if (null == activity || activity.isFinishing()) {
                    return;
                }
                // Needs a non-null result with a "ret" entry whose text parses as an integer. The
                // raw code, success or not, goes to the activity together with the dialog that was
                // just dismissed.
                int ret = Integer.valueOf(result.get("ret").toString());
                activity.onCheckPhoneExit(mLoadingDialog, ret);
            }
        }, null);
    }

    /**
     * Does nothing for a null context or a finishing activity. An empty prompt is replaced by
     * str_loading_tip_msg, and any earlier dialog is dismissed before the new one replaces it.
     */
    public void showLoadingDialog(Context mContext, String promptMessage) {
        if (null == mContext || (mContext instanceof Activity && ((Activity)mContext).isFinishing())) {
            return;
        }
        if (StringUtil.isEmpty(promptMessage)) {
            promptMessage = mContext.getString(R.string.str_loading_tip_msg);
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        mLoadingDialog = new MaterialDialog.Builder(mContext)
                .ableProgressMode(true)
                .content(promptMessage)
                .cancelWithParent(true)
                .show();
        mLoadingDialog.show();
    }
    /**
     * Keeps the reference after dismissing, so the next show dismisses it again before replacing
     * it.
     */
    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
