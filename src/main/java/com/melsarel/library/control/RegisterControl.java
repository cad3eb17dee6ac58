/*
 * Drives phone-number registration: sending a locally made verification code, submitting a
 * registration, checking a number's area, and asking the server to issue a code. Each flow runs
 * through AsyncTaskEmulate in three steps. A prepare step shows the loading dialog, a background
 * step chains server factory calls, and a post step hides the dialog and reports the outcome.
 * Results travel as Map<String, Object> with "ret" and "msg" entries that RetStatus judges. The
 * one mLoadingDialog field is shared by every flow. Verification-code outcomes reach a caller only
 * through the SendVerifyCodeResult given to the constructor.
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
import com.melsarel.library.factory.CheckPhoneExit;
import com.melsarel.library.factory.PhoneAreaFactory;
import com.melsarel.library.factory.RegisterFactory;
import com.melsarel.library.factory.VerifyCodeFactory;
import com.melsarel.library.util.CustomToastUtil;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.view.dialog.MDialogUtil;
import com.melsarel.library.view.dialog.MaterialDialog;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class RegisterControl {
    /**
     * Pool for getRandomPassword: 26 lowercase letters, 26 uppercase letters and 10 digits, 62
     * characters in all.
     */
    private final String passwordCharRange = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * Called from the post step with the final result map, the phone number and the code; the
     * receiver decides success from the map itself.
     */
    public interface SendVerifyCodeResult {
        public void onSendComplete(Map<String, Object> params, String phone, String code);
    }
    /**
     * Stays null with the no-argument constructor, and then sendVerificationCode and
     * getVerificationCode finish without notifying anyone.
     */
    private SendVerifyCodeResult mSendVerifyCodeResult;
    /**
     * Holds whatever MDialogUtil.showCubeLoading returned last, so hideLoadingDialog closes the
     * dialog from the most recent show.
     */
    private MaterialDialog mLoadingDialog;

    public RegisterControl() {
    }

    public RegisterControl(SendVerifyCodeResult mSendVerifyCodeResult) {
        super();
        this.mSendVerifyCodeResult = mSendVerifyCodeResult;
    }

    /**
     * The caller makes the code, and this method chains three steps: connect to the interface
     * center, check whether the number is registered, and upload the code only when the server
     * answers -23 (not registered).
     */
    public void sendVerificationCode(Activity activity, String phone, String code) {
        AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
            @Override
            public Void call() {
                showLoadingDialog(activity, activity.getString(R.string.str_sending_validcode));
                return null;
            }
        }, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
            @Override
            public Map<String, Object> call(AsyncTaskEmulate.IProgressListener progressListener) {
                LibLoginControl loginControl = new LibLoginControl();
                // The interface-center connection must succeed before any other call; if it fails,
                // its map is returned unchanged and reaches the callback.
                Map<String, Object> params = loginControl.connectInterfaceCenter(activity, OemConstantSharedPreference.getApkOemType(activity));
                if (RetStatus.isAccessServiceSucess(params)) {
                    CheckPhoneExit checkPhoneExit = new CheckPhoneExit();
                    params = checkPhoneExit.checkUsernameExit(activity, phone);
                    // Here success means the number already has an account, so the result is
                    // replaced by ret -44, the same code register() turns into the account-exists
                    // message.
                    if (RetStatus.isAccessServiceSucess(params)) {
                        //该手机号码已经被注册，
                        params = new HashMap<String, Object>();
                        params.put("ret", -44);
                        params.put("msg", activity.getString(R.string.str_account_exists));
                    } else {
                        // Only -23 goes on to sending; any other failure code skips the upload and
                        // returns the existence check's own map.
                        int res = RetStatus.getServiceCode(params);
                        if (-23 == res) {
                            //该手机号不存在，发送验证码
                            String verifyCode = activity.getString(R.string.str_modify_code_content, code);
                            // Only for OEM type "SZYD" the number must also resolve to the
                            // str_suzhou city. A non-matching or failed lookup returns early,
                            // before anything is uploaded.
                            if ("SZYD".equals(OemConstantSharedPreference.getApkOemType(activity))) {
                                //需要验证是否是苏州区域的手机号码
                                params = checkAreaSzyd(activity, phone);
                                if (!RetStatus.isAccessServiceSucess(params)) {
                                    return params;
                                }
                            }
                            VerifyCodeFactory vFactory = new VerifyCodeFactory();
                            params = vFactory.uploadVerifyCode(activity, phone, verifyCode);
                        }
                    }
                }
                return params;
            }
        }, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
            @Override
            public void handle(Map<String, Object> result) {
                hideLoadingDialog();
                // The post step runs whether the chain succeeded or not; the listener gets the raw
                // map, including the synthetic -44 case.
                if (null != mSendVerifyCodeResult) {
                    mSendVerifyCodeResult.onSendComplete(result, phone, code);
                }
            }
        }, null);
    }
    /**
     * Runs registerEvent in the background. On success it needs a non-empty "password" in the
     * result, and otherwise it toasts a failure even though the server reported success.
     */
    public void register(Activity activity, String username, String code, String password) {
        AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
            @Override
            public Void call() {
                showLoadingDialog(activity, activity.getString(R.string.tips_login_sending));
                return null;
            }
        }, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
            @Override
            public Map<String, Object> call(AsyncTaskEmulate.IProgressListener progressListener) {
                return registerEvent(activity, username, password);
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
                        StartActivityUtil.startActivity(activity, intent);
                        // Finishing removes the registration screen, so going back from the
                        // success screen does not return to it.
                        activity.finish();
                    }
                } else {
                    String message = activity.getString(R.string.str_operate_fail);
                    int res = RetStatus.getServiceCode(result);
                    // Message precedence: -44 gives the account-exists text, then a non-empty
                    // server "msg", then the generic failure text.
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

    /**
     * Success from the area lookup is rewritten in place when the city differs from str_suzhou:
     * ret becomes 1 and msg becomes the Suzhou-only message. A failed lookup is returned
     * untouched.
     */
    private Map<String, Object> checkAreaSzyd(Context context, String phone) {
        PhoneAreaFactory paFactory = new PhoneAreaFactory();
        Map<String, Object> params = paFactory.getPhoneArea(context, phone);
        if (RetStatus.isAccessServiceSucess(params)) {
            String city = (String)params.get("city");
            if (!context.getString(R.string.str_suzhou).equals(city)) {
                //该手机号不是苏州手机号码
                params.put("ret", 1);
                params.put("msg", context.getString(R.string.str_only_suzhou_mobile));
            }
        }
        return params;
    }

    /**
     * Runs on the calling thread and skips the interface-center connection; register() calls it
     * from its background step.
     */
    public Map<String, Object> registerEvent(Activity activity, String username, String password) {
        RegisterFactory registerFactory = new RegisterFactory();
        Map<String, Object> params = registerFactory.register(activity, username, password);
        return params;
    }

    /**
     * Type 0 accepts a number that passes any of three validators, types 1, 2 and 3 each use a
     * single validator, and any other value falls back to isCellphone alone.
     */
    public boolean checkUsername(int autoListViewType, String username) {
        boolean result = false;
        if (0 == autoListViewType) {
            result = StringUtil.isCUQCellPhone(username) || StringUtil.isMobileCellPhone(username) || StringUtil.isCellphone(username);
        } else if (3 == autoListViewType) {
            result = StringUtil.isCUQCellPhone(username);
        } else if (2 == autoListViewType) {
            result = StringUtil.isMobileCellPhone(username);
        } else if (1 == autoListViewType) {
            result = StringUtil.isCTCellphone(username);
        } else {
            result = StringUtil.isCellphone(username);
        }
        return result;
    }

    /**
     * Same test as checkUsername with type 0.
     */
    public boolean checkPhone(String phone) {
        return StringUtil.isCUQCellPhone(phone) || StringUtil.isMobileCellPhone(phone) || StringUtil.isCellphone(phone);
    }
    /**
     * Each character is drawn uniformly from the 62-character pool by SecureRandom, so length 6
     * gives a 6-character string; a length of 0 or less gives "".
     */
    public String getRandomPassword(int length) {
        Random random = new SecureRandom();
        int rangeLength = passwordCharRange.length();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append(passwordCharRange.charAt(random.nextInt(rangeLength)));
        }
        return builder.toString();
    }

    /**
     * After connecting to the interface center and looking up the number's area, it requests a
     * code only when the province equals str_guizhou and the isp equals str_mobile_operators_gzdx.
     * Every other outcome ends in a toast.
     */
    public void checkPhoneArea(final Context context, final String number) {
        AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
            @Override
            public Void call() {
                showLoadingDialog(context, null);
                return null;
            }
        }, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
            @Override
            public Map<String, Object> call(AsyncTaskEmulate.IProgressListener progressListener) {
                LibLoginControl loginControl = new LibLoginControl();
                Map<String, Object> params = loginControl.connectInterfaceCenter(context, OemConstantSharedPreference.getApkOemType(context));
                if (RetStatus.isAccessServiceSucess(params)) {
                    PhoneAreaFactory paFactory = new PhoneAreaFactory();
                    params = paFactory.getPhoneArea(context, number);
                }
                return params;
            }
        }, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
            @Override
            public void handle(Map<String, Object> result) {
                hideLoadingDialog();
                if (RetStatus.isAccessServiceSucess(result)) {
                    String province = (String)result.get("province");
                    String isp = (String)result.get("isp");
                    // An empty province counts as a failed lookup even when the service reported
                    // success.
                    if (StringUtil.isEmpty(province)) {
                        CustomToastUtil.toastInfo(context, context.getString(R.string.str_get_phone_area_fail));
                    } else {
                        //必须为贵州电信手机号码
                        if (context.getString(R.string.str_guizhou).equals(province)
                                && context.getString(R.string.str_mobile_operators_gzdx).equals(isp)) {
                            //获取验证码
                            getVerificationCode(context, number);
                        } else {
                            // The number resolved to another province or operator, so no code is
                            // requested.
                            CustomToastUtil.toastInfo(context, context.getString(R.string.str_input_gzdx_phone));
                        }
                    }
                } else {
                    CustomToastUtil.toastInfo(context, context.getString(R.string.str_get_phone_area_fail));
                }
            }
        }, null);
    }
    /**
     * No dialog is shown for this call. On success the listener gets "" as the code, because here
     * the server issues the code and nothing is made locally.
     */
    public void getVerificationCode(final Context context, final String phoneNum) {
        AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
            @Override
            public Void call() {
                return null;
            }
        }, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
            @Override
            public Map<String, Object> call(AsyncTaskEmulate.IProgressListener progressListener) {
                VerifyCodeFactory vFactory = new VerifyCodeFactory();
                Map<String, Object> params = vFactory.getVerificationCode(context, phoneNum);
                return params;
            }
        }, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
            @Override
            public void handle(Map<String, Object> result) {
                if (!RetStatus.isAccessServiceSucess(result)) {
                    String message = context.getString(R.string.str_operate_fail);
                    // Uses the server "msg" whenever it is present, through toString, and
                    // otherwise keeps the generic failure text.
                    if (null != result && null != result.get("msg")) {
                        message = result.get("msg").toString();
                    }
                    CustomToastUtil.toast(context, message, 0);
                } else {
                    if (null != mSendVerifyCodeResult) {
                        mSendVerifyCodeResult.onSendComplete(result, phoneNum, "");
                    }
                }
            }
        }, null);
    }

    /**
     * Formats the address into the sent-already template and shows a dialog whose only button has
     * no listener attached.
     */
    public void showSendVaildSuccessedDialog(Context context, String address) {
        new MaterialDialog.Builder(context)
            .title(R.string.str_vaild_code_send_successed)
            .content(context.getString(R.string.str_valide_code_send_already, address))
            .positiveTxt(R.string.str_submit)
            .show();
    }

    /**
     * Hands the current dialog to showCubeLoading and stores the one it returns, so the next hide
     * acts on the latest dialog.
     */
    public void showLoadingDialog(Context mContext, String promptMessage) {
        mLoadingDialog = MDialogUtil.showCubeLoading(mContext, mLoadingDialog, promptMessage);
    }
    public void hideLoadingDialog() {
        MDialogUtil.hideLoading(mLoadingDialog);
    }
}
