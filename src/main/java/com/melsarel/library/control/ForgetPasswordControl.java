/*
 * Resets a forgotten password. The new values are uploaded through ModifyPwdFactory in the
 * AsyncTaskEmulate background stage, behind a loading dialog. The post stage then picks one of
 * three endings depending on the OEM type, the activity and the app package name. checkPassword is
 * a separate static rule for password strength. An instance keeps the loading dialog, the activity
 * given to its constructor, and the activity the success dialog's buttons act on.
 */
package com.melsarel.library.control;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.library.R;
import com.melsarel.library.activity.ForgetPasswordActivity;
import com.melsarel.library.factory.ModifyPwdFactory;
import com.melsarel.library.util.CustomToastUtil;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.view.dialog.MDialogUtil;
import com.melsarel.library.view.dialog.MaterialDialog;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPasswordControl {

    /**
     * The dialog that MDialogUtil returns; it is handed back to MDialogUtil on the next show or
     * hide.
     */
    private MaterialDialog mLoadingDialog;
    /**
     * Set only by showResetPasswordSuccess and read by that dialog's button callbacks.
     */
    private Activity mActivity;
    /**
     * Set by the constructor; it receives resetPasswordComplete in the parent-package ending.
     */
    private ForgetPasswordActivity forgetPasswordActivity;

    /**
     * 密码8到16位，并包含数字和字母
     * 
     * @param password
     * @return
     */
    public static boolean checkPassword(String password) {
        if (password == null) {
            return false;
        }
        // The lookaheads require at least one digit and one ASCII letter anywhere, and .{8,16}
        // bounds the total length. For example, "abc12345" passes, "abcdefgh" fails for lacking a
        // digit, and "abc1234" fails at seven characters.
        Pattern p = Pattern.compile("^(?=.*\\d.*)(?=.*[a-zA-Z].*).{8,16}$");
        Matcher m = p.matcher(password);
        return m.find();
    }

    public ForgetPasswordControl(ForgetPasswordActivity forgetPasswordActivity) {
        this.forgetPasswordActivity = forgetPasswordActivity;
    }

    /**
     * 点击时提交
     * 
     * @param context
     * @param mUserName
     * @param password
     * @param confirmPassword
     * 
     * */
    public void resetPassword(ForgetPasswordActivity context, String mUserName, String password,
            String confirmPassword) {
        // Delegates to a fresh control bound to the given activity, so that activity receives any
        // completion call. password is uploaded as the first value and confirmPassword as the
        // second.
        ForgetPasswordControl control = new ForgetPasswordControl(context);
        control.frogetPwd(context, mUserName, password, confirmPassword);
    }

    /**
     * 上传新密码
     * 
     * @param context
     * @param mUserName
     * @param loginOldPwd
     * @param loginNewPwd
     */
    public void frogetPwd(final Activity context, final String mUserName, final String loginOldPwd,
            final String loginNewPwd) {
        AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {

            @Override
            public Void call() {
                showLoadingDialog(context, null);
                return null;
            }
        }, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {

            @Override
            public Map<String, Object> call(AsyncTaskEmulate.IProgressListener listener) {
                // Runs in the background stage; the result map drives every ending below.
                return new ModifyPwdFactory().uploadPwd(context, mUserName, loginOldPwd, loginNewPwd);
            }
        }, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {

            @Override
            public void handle(Map<String, Object> result) {
                hideLoadingDialog();
                // Treats a null map, a missing "ret" or a non-zero "ret" as failure. It shows the
                // server message or the generic failure text, and the return skips all success
                // handling.
                if (result == null || result.get("ret") == null
                        || Integer.parseInt(result.get("ret").toString()) != 0) {
                    if (result != null && result.get("msg") != null) {
                        CustomToastUtil.toast(context, result.get("msg").toString(), Toast.LENGTH_SHORT);
                    } else {
                        CustomToastUtil.toastInfo(context, context.getString(R.string.str_operate_fail));
                    }

                    return;
                }

                CustomToastUtil.toastSuccess(context, context.getString(R.string.str_operate_success));
                // The success dialog is shown only when the activity is alive, the stored OEM type
                // is JSDX and the activity is a ForgetPasswordActivity. Otherwise a package name
                // containing "parent" reports completion to the bound activity, and any other app
                // simply finishes.
                if (context != null && !context.isFinishing()
                        && "JSDX".equals(OemConstantSharedPreference.getOemType(context))
                        && context instanceof ForgetPasswordActivity) {
                    // 弹窗
                    showResetPasswordSuccess(context, mUserName, loginNewPwd);
                } else if(context.getPackageName().contains("parent")){
                    forgetPasswordActivity.resetPasswordComplete();
                }else{
                    context.finish();
                }
            }
        }, null);
    }

    // 显示修改密码成功确认框
    private void showResetPasswordSuccess(final Activity activity, final String mUserName, final String loginNewPwd) {
        // Kept in a field so the anonymous button callbacks can reach the activity after this
        // method returns.
        mActivity = activity;

        MaterialDialog.Builder builder = new MaterialDialog.Builder(mActivity).title(R.string.str_tip)
                .content(R.string.str_reset_password_success_tip).positiveTxt(R.string.str_login_now).negativeTxt(R.string.str_i_already_know)
                .autoDismiss(true).setOnBtnClickListener(new MaterialDialog.BtnClickCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        Intent intent = new Intent();
                        intent.putExtra("username", mUserName);
                        intent.putExtra("password", loginNewPwd);
                        // ComponentName built from a Context and a class name resolves that class
                        // inside the activity's own package. The username and new password extras
                        // prefill the login screen.
                        intent.setComponent(new ComponentName(mActivity, "com.lanveno.lssw.parent.activity.ParentLoginActivity"));
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        // Either button ends the reset screen; only the positive one also opens
                        // login.
                        mActivity.finish();
                    }
                });

        builder.show();
    }

    // 显示加载对话框
    public void showLoadingDialog(Context context, String msg) {
        // MDialogUtil receives the previous dialog and returns the one to keep; msg is not passed
        // through.
        mLoadingDialog = MDialogUtil.showLoading(context, mLoadingDialog, null);
    }

    // 隐藏加载对话框
    public void hideLoadingDialog() {
        MDialogUtil.hideLoading(mLoadingDialog);
    }

}
