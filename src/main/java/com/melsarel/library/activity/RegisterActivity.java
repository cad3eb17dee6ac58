/*
 * Drives phone-number registration: the user enters a number, requests a code, types the code (or
 * has it filled in from an incoming SMS) and a password, then submits. onCreate wires the views,
 * the RegisterControl callback and the SMS receiver, and the click listener routes taps to
 * sendValidCode or register. A successful send stores the phone in username and, when a random
 * code came back, the expected code in validCode, then starts a 180-second countdown and a 180000
 * ms expiry, both driven by mHandler. register needs the typed number to match the stored one, the
 * code and password checks to pass and the license box to be checked.
 */
package com.melsarel.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.UMengUtil;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.R;
import com.melsarel.library.control.ForgetPasswordControl;
import com.melsarel.library.control.RegisterControl;
import com.melsarel.library.receiver.ParentSmsManagerReceiver;
import com.melsarel.library.util.CustomToastUtil;
import com.melsarel.library.util.OemConstantSharedPreference;

import java.util.Map;

/**
 * 注册
 */
public class RegisterActivity extends BaseCompatActivity {
    // 用户名编辑框
    private EditText mEditUsername;
    // 验证码编辑框
    private EditText mEditValidCode;
    // 密码编辑框
    private EditText mEditPwd;
    // 获取验证码按钮
    private Button mBtnValidCode;
    // 许可协议
    private CheckBox mCbLicense;
    // 许可协议文本
    private TextView mTvLicense;
    // 注册按钮
    private Button mBtnRegister;
    // 账户存在文本
    private TextView mTvAccountExit;
    // 验证码倒计时剩余秒数
    private int second;
    // 初始化验证码等待时间(单位为秒)
    private final int INITIAL_VALUE_SECOND = 180;
    // 获取的验证码
    private String validCode;
    // 用户名
    private String username;
    // 注册控制类
    private RegisterControl mRegisterControl;
    // 更新计时器
    private final int WHAT_TIME_TICK_SECOND = 1;
    // 更新验证码失效
    private final int WHAT_VALID_CODE_INVALID = 2;
    // 验证码失效
    private final String VALID_CODE_INVALID = "invalid";
    // 手机类型
    private int phoneType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setView must run before setValue and setListener because both use the view fields it
        // looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        // 初始化控件
        setView();
        // 初始化数据
        setValue();
        // 设置各控件方法
        setListener();
    }

    /**
     * 初始化控件
     */
    private void setView() {
        initToolbar(true);
        setTransparentStatusBar();
        mEditUsername = (EditText) findViewById(R.id.edit_username);
        mEditValidCode = (EditText) findViewById(R.id.edit_valid_code);
        mEditPwd = (EditText) findViewById(R.id.ed_pwd);
        mBtnValidCode = (Button) findViewById(R.id.btn_valid_code);
        mCbLicense = (CheckBox) findViewById(R.id.cb_license);
        mTvLicense = (TextView) findViewById(R.id.tv_license);
        mBtnRegister = (Button) findViewById(R.id.btn_register);
        mTvAccountExit = (TextView)findViewById(R.id.tv_account_exit);
    }

    /**
     * 初始化数据
     */
    private void setValue() {
        setTopTitle(R.string.str_title_registered);

        // The license label is underlined by wrapping the string in u tags and parsing it with
        // Html.fromHtml.
        mTvLicense.setText(Html.fromHtml("<u>" + getString(R.string.str_useragreement) + "</u>"));

        // 验证码控制类
        mRegisterControl = new RegisterControl(mSendVerifyCodeResult);

        // The phone type is a string resource parsed as an integer, so a non-numeric value throws
        // NumberFormatException during onCreate; it selects the hint text and the rule
        // RegisterControl.checkUsername is given.
        phoneType = Integer.valueOf(getString(R.string.str_phone_type));
        mEditUsername.setHint(getHintString());

        // Both buttons start disabled: the username watcher enables the code button once the field
        // has text, and mTextWatcher enables the register button once the code and password fields
        // are filled.
        mBtnRegister.setEnabled(false);
        mBtnValidCode.setEnabled(false);

        // 注册广播
        ParentSmsManagerReceiver.registerSMSReceiver(this);
        // The listener is set here and cleared in onDestroy along with the receiver, so an SMS
        // received while this screen lives is written into the code field.
        ParentSmsManagerReceiver.setSmsReceiverListener(smsReceiverListener);
    }

    /**
     * 设置各控件方法
     */
    private void setListener() {
        mBtnValidCode.setOnClickListener(listener);
        mBtnRegister.setOnClickListener(listener);
        mTvLicense.setOnClickListener(listener);
        mEditUsername.setOnFocusChangeListener(focusChangeListener);
        mEditUsername.addTextChangedListener(mEditUsernameTextWatcher);
        mEditValidCode.addTextChangedListener(mTextWatcher);
        mEditPwd.addTextChangedListener(mTextWatcher);
    }

    /**
     * 发送验证码
     */
    private void sendValidCode() {
        // The analytics event is logged before validation, so every tap is counted even when
        // checkUsername rejects the number.
        UMengUtil.onEvent(RegisterActivity.this, getString(R.string.str_umeng_register_get_verify_code));
        if (checkUsername()) {
            // For OEM type "GZDX" the control is only asked to check the phone area and no local
            // code is made; otherwise a six-character random value is generated here, sent with
            // the number, and returned in onSendComplete as the code to compare against.
            if ("GZDX".equals(OemConstantSharedPreference.getOemType(RegisterActivity.this))) {
                mRegisterControl.checkPhoneArea(RegisterActivity.this, mEditUsername.getText().toString().trim());
            } else {
                String random6 = String.valueOf(StringUtil.random6String());
                mRegisterControl.sendVerificationCode(RegisterActivity.this, mEditUsername.getText().toString().trim(), random6);
            }
        }
    }

    /**
     * 发送验证码回调方法
     */
    private RegisterControl.SendVerifyCodeResult mSendVerifyCodeResult = new RegisterControl.SendVerifyCodeResult() {
        @Override
        public void onSendComplete(Map<String, Object> result, String phone, String random6) {
            int serviceCode = RetStatus.getServiceCode(result);
            if (RetStatus.isAccessServiceSucess(result)) {
                mRegisterControl.showSendVaildSuccessedDialog(RegisterActivity.this, phone);
                // 使用本地生成的6位随机数作为验证码
                if (!StringUtil.isEmpty(random6)) {
                    // Only a non-empty random6 replaces validCode; an empty one leaves the
                    // previous value, which may be null or the invalid marker.
                    validCode = random6;
                }
                // username keeps the number the code went to, and register rejects the form if the
                // field no longer equals it.
                username = phone;
                // 倒计时
                onTimeTickSecond(true);
                // 验证码3分钟后失效
                if (mHandler.hasMessages(WHAT_VALID_CODE_INVALID)) {
                    // Any pending expiry from an earlier send is removed, so only the newest
                    // code's 3 * 60 * 1000 = 180000 ms timer can mark validCode invalid.
                    mHandler.removeMessages(WHAT_VALID_CODE_INVALID);
                }
                mHandler.sendEmptyMessageDelayed(WHAT_VALID_CODE_INVALID, 3 * 60 * 1000);
            } else {
                // Service code -44 shows the account-exists text and disables both buttons;
                // editing a field hides the text again, and the username watcher re-enables the
                // code button only when no countdown is running.
                if (-44 == serviceCode) {
                    mTvAccountExit.setVisibility(View.VISIBLE);
                    mBtnValidCode.setEnabled(false);
                    mBtnRegister.setEnabled(false);
                } else {
                    String message = getString(R.string.str_operate_fail);
                    // Falls back to the generic failure string when result is null or has no msg;
                    // the cast assumes msg, when present, is a String.
                    if (result != null && !StringUtil.isEmpty((String) result.get("msg"))) {
                        message = (String) result.get("msg");
                    }
                    toastInfo(message);
                }
            }
        }
    };

    /**
     * 注册
     */
    private void register() {
        UMengUtil.onEvent(RegisterActivity.this, getString(R.string.str_umeng_register_right_now_button));
        // The checks short-circuit in the order username, code, password, and each shows its own
        // toast, so only the first failure is reported; for example, with no code ever sent
        // outside GZDX, validCode is null and a typed "123456" gets the wrong-code toast.
        boolean checkUsername = checkUsername();
        if (checkUsername && checkValidCode() && checkPwd()) {
            // 判断是否更改注册手机号
            if (!mEditUsername.getText().toString().trim().equals(username)) {
                toastInfo(getString(R.string.str_registered_phone_changed));
            } else if (!mCbLicense.isChecked()) {
                toastInfo(getString(R.string.str_read_license_tip));
            } else {
                // The password is passed untrimmed, the same text checkPwd validated.
                mRegisterControl.register(RegisterActivity.this, username, validCode, mEditPwd.getText().toString());
            }
        }
    }

    /**
     * 验证手机号码是否合法
     */
    private boolean checkUsername() {
        boolean result = false;
        // This local name shadows the field; it is checked in three steps: empty, then
        // RegisterControl.checkPhone, then the phoneType-specific rule, whose failure toasts the
        // hint text.
        String username = mEditUsername.getText().toString().trim();
        if (StringUtil.isEmpty(username)) {
            toastInfo(getString(R.string.str_input_phone_please));
        } else if (!mRegisterControl.checkPhone(username)) {
            toastInfo(getString(R.string.str_input_right_phone_please));
        } else if (!mRegisterControl.checkUsername(phoneType, username)) {
            toastInfo(getHintString());
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 校验密码是否合法
     */
    private boolean checkPwd() {
        String pwd = mEditPwd.getText().toString();
        boolean result = false;
        if (StringUtil.isEmpty(pwd)) {
            toastInfo(getString(R.string.str_input_pwd_not_null));
        } else if (!ForgetPasswordControl.checkPassword(pwd)) {
            toastInfo(getString(R.string.str_input_pwd_not_fit_standard));
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 验证码是否合法
     */
    private boolean checkValidCode() {
        String strValidCode = mEditValidCode.getText().toString().trim();
        boolean result = false;
        if (StringUtil.isEmpty(strValidCode)) {
            toastInfo(getString(R.string.str_input_validcode_please));
        } else if (VALID_CODE_INVALID.equals(validCode)) {
            toastInfo(getString(R.string.str_input_verifycode_time_late));
        } else {
            // GZDX 版本时不在本地比对，直接使用输入的验证码
            if (!"GZDX".equals(OemConstantSharedPreference.getOemType(RegisterActivity.this))) {
                // Exact match against the locally generated code; while validCode is still null
                // this is always false.
                if (!strValidCode.equals(validCode)) {
                    toastInfo(getString(R.string.str_input_verifycode_wrong));
                } else {
                    result = true;
                }
            } else {
                // The typed code becomes validCode so register sends it to the server unchanged.
                validCode = strValidCode;
                result = true;
            }
        }
        return result;
    }

    private void toastInfo(String msg) {
        CustomToastUtil.toastInfo(this, msg);
    }


    /**
     * 获得各手机输入框的内容提示
     */
    private String getHintString() {
        // phoneType 3, 2 and 1 each pick their own hint string; 0 and any other value fall back to
        // str_input_all.
        return phoneType == 0 ? getString(R.string.str_input_all) : phoneType == 3 ? getString(R.string.str_input_liantong) : phoneType == 2 ? getString(R.string.str_input_yidong) : phoneType == 1 ? getString(R.string.str_input_dianxin) : getString(R.string.str_input_all);
    }

    // 定时器记数并更新获取验证码按钮的显示
    private void onTimeTickSecond(boolean isReset) {
        // Worked example: a reset sets 180; each call shows the current value, posts the next tick
        // 1000 ms later and decrements, so labels 180 down to 1 appear, and the next call, with
        // second at 0, restores the button text and enables it.
        if (isReset) {
            second = INITIAL_VALUE_SECOND;
        }
        if (second <= 0) {
            mBtnValidCode.setText(getString(R.string.str_get_valid_code));
            mBtnValidCode.setEnabled(true);
        } else {
            mBtnValidCode.setText(getString(R.string.str_get_verifycode_alert, second));
            mBtnValidCode.setEnabled(false);
            mHandler.sendEmptyMessageDelayed(WHAT_TIME_TICK_SECOND, 1000);
            second--;
        }
    }

    @Override
    protected void onDestroy() {
        ParentSmsManagerReceiver.unregisterSMSReceiver(this);
        ParentSmsManagerReceiver.setSmsReceiverListener(null);
        super.onDestroy();
    }

    @Override
    protected void onBack() {
        // Drops the pending expiry before leaving through the back action.
        if (mHandler != null && mHandler.hasMessages(WHAT_VALID_CODE_INVALID)) {
            mHandler.removeMessages(WHAT_VALID_CODE_INVALID);
        }
        super.onBack();
    }

    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only code and password edits reach this watcher; register is enabled when all three
            // fields are non-empty, untrimmed, so spaces count as content.
            mTvAccountExit.setVisibility(View.GONE);
            if (StringUtil.isEmpty(mEditUsername.getText().toString()) || StringUtil.isEmpty(mEditValidCode.getText().toString()) || StringUtil.isEmpty(mEditPwd.getText().toString())) {
                mBtnRegister.setEnabled(false);
            } else {
                mBtnRegister.setEnabled(true);
            }
        }
    };

    private TextWatcher mEditUsernameTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            mTvAccountExit.setVisibility(View.GONE);
            //编辑用户名的时候重新获取验证码
            if (second <= 0) {
                if (!StringUtil.isEmpty(mEditUsername.getText().toString())) {
                    mBtnValidCode.setEnabled(true);
                } else {
                    mBtnValidCode.setEnabled(false);
                }
            }
        }


    };

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_valid_code) {
                // 获取验证码
                sendValidCode();
            } else if (v.getId() == R.id.btn_register) {
                // 注册
                register();
            } else if (v.getId() == R.id.tv_license) {
                // 用户协议
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The agreement URL comes from the OEM preferences and is passed with the title
                // under the keys url and title.
                bundle.putString("url", OemConstantSharedPreference.getLicenceAddress(RegisterActivity.this));
                bundle.putString("title", getString(R.string.str_useragreement));
                intent.putExtras(bundle);
                intent.setClass(RegisterActivity.this, UserAgreementActivity.class);
                startActivity(intent);
            }
        }
    };

    private ParentSmsManagerReceiver.SmsReceiverListener smsReceiverListener = new ParentSmsManagerReceiver.SmsReceiverListener() {

        @Override
        public void onReceiver(String messageBody) {
            // An empty body is ignored; otherwise the whole body replaces the code field's text,
            // which also triggers mTextWatcher.
            if (!StringUtil.isEmpty(messageBody)) {
                mEditValidCode.setText(messageBody);
            }
        }

    };


    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // The event is logged only when the field gains focus, not when it loses it.
            if (hasFocus) {
                UMengUtil.onEvent(view.getContext(), view.getContext().getString(R.string.str_umeng_register_phone_edit));
            }
        }
    };

    /**
     * Handles the two delayed message kinds this class posts: countdown ticks and code expiry.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_TIME_TICK_SECOND) {
                onTimeTickSecond(false);
            } else if (msg.what == WHAT_VALID_CODE_INVALID) {
                // The marker makes checkValidCode reject any entry until a later successful send
                // replaces validCode.
                validCode = VALID_CODE_INVALID;
            }
        }

    };

}
