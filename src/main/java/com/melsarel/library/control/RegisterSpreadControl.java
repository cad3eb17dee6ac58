/*
 * Registers a generated account in one step: getUsername makes a "TG"-prefixed name and register
 * submits it in the background with a random password. On success, register opens
 * RegisterSuccessActivity with the server-returned password and a click-to-login button label. The
 * loading dialog logic matches RegisterQuickControl's.
 */
package com.melsarel.library.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.library.R;
import com.melsarel.library.activity.RegisterSuccessActivity;
import com.melsarel.library.factory.RegisterFactory;
import com.melsarel.library.util.CustomToastUtil;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.view.dialog.MaterialDialog;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Random;

public class RegisterSpreadControl {
    private MaterialDialog mLoadingDialog;
    /**
     * Only its length is used, so generated passwords have 6 characters.
     */
    private final String DEFAULT_PASSWORD = "123456";

    /**
     * Appends eight single random digits to "TG", giving ten characters such as TG04718253 with
     * leading zeros kept. Uniqueness is not checked here; a name the server has already taken
     * comes back as -44 and shows the account-exists message.
     */
    public static String getUsername() {
        StringBuilder builder = new StringBuilder();
        builder.append("TG");
        Random random = new SecureRandom();
        for (int i = 0; i < 8; i++) {
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }

    /**
     * Same outcome handling as RegisterControl.register, plus a "button_text" extra set to
     * str_click_and_login for the success screen.
     */
    public void register(Activity activity, String username) {
        AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
            @Override
            public Void call() {
                showLoadingDialog(activity, null);
                return null;
            }
        }, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
            @Override
            public Map<String, Object> call(AsyncTaskEmulate.IProgressListener progressListener) {
                return registerEvent(activity, username);
            }
        }, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
            @Override
            public void handle(Map<String, Object> result) {
                hideLoadingDialog();
                if (RetStatus.isAccessServiceSucess(result)) {
                    //注册成功
                    String password = (String)result.get("password");
                    if (StringUtil.isEmpty(password)) {
                        CustomToastUtil.toastInfo(activity, activity.getString(R.string.str_operate_fail));
                    } else {
                        CustomToastUtil.toastSuccess(activity, activity.getString(R.string.str_register_success));
                        Intent intent = new Intent(activity, RegisterSuccessActivity.class);
                        intent.putExtra("username", username);
                        intent.putExtra("password", password);
                        intent.putExtra("button_text", activity.getString(R.string.str_click_and_login));
                        StartActivityUtil.startActivity(activity, intent);
                        activity.finish();
                    }
                } else {
                    String message = activity.getString(R.string.str_operate_fail);
                    int res = RetStatus.getServiceCode(result);
                    if (-44 == res) {
                        message = activity.getString(R.string.str_account_exists);
                    } else if (null != result && !StringUtil.isEmpty((String)result.get("msg"))) {
                        message = (String)result.get("msg");
                    }
                    CustomToastUtil.toast(activity, message, 0);
                }
            }
        }, null);
    }

    public Map<String, Object> registerEvent(Activity activity, String username) {
        LibLoginControl loginControl = new LibLoginControl();
        // The interface-center connection must succeed first; if it fails, its map is returned
        // without any registration attempt.
        Map<String, Object> params = loginControl.connectInterfaceCenter(activity, OemConstantSharedPreference.getApkOemType(activity));
        if (RetStatus.isAccessServiceSucess(params)) {
            RegisterFactory registerFactory = new RegisterFactory();
            // A new RegisterControl is used only for its password generator; the success screen
            // shows the server's "password" entry instead.
            String password = new RegisterControl().getRandomPassword(DEFAULT_PASSWORD.length());
            params = registerFactory.register(activity, username, password);
        }
        return params;
    }

    /**
     * Skips a null context or finishing activity, uses the default prompt when the given one is
     * empty, and dismisses any earlier dialog before showing the new one.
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
    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
