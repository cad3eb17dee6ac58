/*
 * Login screen for the child device. onCreate first reads the "from" extra, which may turn on
 * silent login and the lock. If the user is already logged in, no layout is set up and
 * LoginControl runs its after-login step at once. Otherwise the form is built and prefilled, and
 * it logs in immediately when the intent carries a username and password. Every resume and every
 * login tap first passes checkAutoLogin, which needs device admin. returnResult ends the screen
 * and reports a result only in silent mode.
 */
package com.melsarel.child.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.UMengUtil;
import com.melsarel.base.utils.application.ApplicationVersionUtils;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.child.R;
import com.melsarel.child.control.LoginControl;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.child.util.ChildLwMachineUtil;
import com.melsarel.library.activity.LibLoginActivity;
import com.melsarel.library.control.TxtwDeviceAdminControl;
import com.melsarel.library.entity.Models;
import com.melsarel.library.entity.UserEntity;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.util.PhoneInfoUtil;
import com.melsarel.library.view.XEditText;
import com.melsarel.library.view.dialog.MDialogUtil;
import com.melsarel.library.view.dialog.MaterialDialog;

/**
 * 登陆界面
 *
 */
public class ChildLoginActivity extends LibLoginActivity implements
        View.OnClickListener {
    public static final String TAG = ChildLoginActivity.class.getSimpleName();

    /**
     * Typed into the username box in silent mode, this code opens the service menu before the
     * normal login attempt runs.
     */
    private static final String CODE_SERVICE_MENU = "*953*0#";// 用来打开服务菜单的数字代码

    private LoginControl mLoginControl;

    private TextView tvAccount, tvBottomHint, tvIgnore,
            tv_login_version;
    private RelativeLayout rlyAccount;
    private View btnGetAccount, rlyLoginMain;
    private Button btnGotoLauncher;

    public static final int RESULT_VALUE_SUCCESS = 1; // 登录成功
    public static final int RESULT_VALUE_FAILED = 2; // 登录失败

    public static final String PARAM_LOGIN_SUCCESS = "isLoginSuccess";
    public static final String PARAM_START_FROM = "from";
    /**
     * Set only by checkStartFrom when the "from" extra matches "malata" ignoring case. It swaps
     * the head image, shows the get-account and ignore controls, and makes returnResult report
     * back to the caller.
     */
    private boolean mIsSilentLogin;
    private MaterialDialog mGetAccountDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before anything reads mIsSilentLogin, since setView, runAfterLogin and
        // returnResult all branch on it.
        checkStartFrom();

        mLoginControl = new LoginControl();

        // 已登陆时不显示登陆布局，直接执行登陆后操作
        if (!ChildConstantSharedPreference.getUserIsLogin(this)) {
            setView();
            setValue();
            setListener();
        } else {
            // When already logged in, setView, setValue and setListener never run, so the view
            // fields stay null and only the login control's after-login step decides where to go.
            mLoginControl.runAfterLogin(this, mIsSilentLogin, true, "onCreate");
        }
    }

    private void setView() {
        rlyLoginMain = findViewById(R.id.rly_login_content);
        btnGetAccount = findViewById(R.id.btn_get_account);
        rlyAccount = (RelativeLayout) findViewById(R.id.rly_account);
        tvAccount = (TextView) findViewById(R.id.tv_account);
        btnGotoLauncher = (Button) findViewById(R.id.btn_goto_launcher);
        tvBottomHint = (TextView) findViewById(R.id.tv_bottom_hint);
        tv_login_version = (TextView) findViewById(R.id.tv_login_version);
        tvIgnore = (TextView) findViewById(R.id.tv_ignore);

        if (mIsSilentLogin) {
            ivHead.setImageResource(R.drawable.ic_login_head_lssw);
            btnGetAccount.setVisibility(View.VISIBLE);
            tvIgnore.setVisibility(View.VISIBLE);
        }
    }

    private void setValue() {
        tvForgetPwd.setVisibility(View.INVISIBLE);// 隐藏忘记密码选项

        rlyLogin.setBackgroundResource(R.drawable.login_global_bg);
        // The saved user name goes in first; credentials from the intent below overwrite it.
        edUsername.setText(ChildConstantSharedPreference.getChildLoginUserName(this));

        String username = getIntent().getStringExtra("username");
        String password = getIntent().getStringExtra("password");

        // Both extras must be non-empty for an immediate login; if either is missing, the form
        // just waits for the user.
        if (!StringUtil.isEmpty(username) && !StringUtil.isEmpty(password)) {
            edUsername.setText(username);
            edPwd.setText(password);

            mLoginControl.loginEvent(this,
                    getUserEntity(this, username, password), mIsSilentLogin);
        }

        tv_login_version.setText(getResources()
                .getString(
                        R.string.str_version_login,
                        ApplicationVersionUtils
                                .getVersionName(ChildLoginActivity.this)));
        tvBottomHint.setText(getString(R.string.txt_device_number)
				+ PhoneInfoUtil.getDeviceID(this));
        btnLogin.setBackgroundResource(R.drawable.selector_login_btn_child);
    }

    private void setListener() {
        btnLogin.setOnClickListener(this);
        btnGotoLauncher.setOnClickListener(this);
        btnGetAccount.setOnClickListener(this);
        tvIgnore.setOnClickListener(this);

        // The right-hand drawable in each edit box clears that box.
        edUsername.setDrawableRightListener(new XEditText.DrawableRightListener() {

            @Override
            public void onDrawableRightClick(View view) {
                edUsername.setText(null);
            }

        });
        edPwd.setDrawableRightListener(new XEditText.DrawableRightListener() {

            @Override
            public void onDrawableRightClick(View view) {
                edPwd.setText(null);
            }

        });
    }

    /**
     * Any non-empty "from" extra is saved through setLwMachineFrom. Only a case-insensitive match
     * of "malata" turns on silent login and its file log, and the lock switch afterwards runs only
     * in silent mode.
     */
    private void checkStartFrom() {
        String startFrom = getIntent().getStringExtra(PARAM_START_FROM);

        if (!TextUtils.isEmpty(startFrom)) {
            LibConstantSharedPreference.setLwMachineFrom(this, startFrom);
            if (startFrom.equalsIgnoreCase("malata")) {
                mIsSilentLogin = true;
                FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "Start from "
                        + startFrom, true);
            }
        }

        if (mIsSilentLogin) {
            ChildLwMachineUtil.switchLock(this, true);
        }
    }

    /**
     * Writes a file log line, then starts the ServiceMenu activity by its explicit package and
     * class name.
     */
    private void gotoServiceMenu() {
        FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "Goto ServiceMenu", true);

        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.android.ServiceMenu",
                "com.android.ServiceMenu.ServiceMenu"));
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume re-runs the device-admin check, so coming back from the activation screen
        // triggers the network check once admin is active.
        if (checkAutoLogin()) {
            mLoginControl.check3gNet(this, mIsSilentLogin);
        }
    }

    /**
     * The || short-circuits, so machines recognised by isLwMachine skip the device-admin check and
     * never see its prompts.
     */
    private boolean checkAutoLogin() {
        return CustomMachineUtil.isLwMachine(this) || checkDeviceMgr();
    }

    /**
     * Returns true only when device admin is already active. Otherwise it shows a toast and
     * returns false so the caller does not log in yet. It sends the user to the boot setting when
     * isActiveAdminNeedBoot holds and boot is not enabled for this package, and to admin
     * activation in every other case.
     */
    private boolean checkDeviceMgr() {
        boolean result = false;
        TxtwDeviceAdminControl mTxtwDeviceAdminControl;
        mTxtwDeviceAdminControl = new TxtwDeviceAdminControl();

        if (!mTxtwDeviceAdminControl.isAdminActive(this)) {
            if (Models.isActiveAdminNeedBoot()
                    && !ChildCommonUtil.isEnableBootFromPackageName(this, this
                    .getPackageName())) {
                ToastUtil.ToastLengthShort(this,
                        getString(R.string.str_activate_boot_tip));
                ChildCommonUtil.jumpZTEBootSetting(this);
            } else {
                ToastUtil.ToastLengthShort(this,
                        getString(R.string.str_activate_device_tip));
                mTxtwDeviceAdminControl.startAdminActive(this);
            }
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Builds the login request with mode 0 and the OEM type. The age group is written to
     * preferences as 1 and read back, so each call also changes the stored age group.
     */
    public static UserEntity getUserEntity(Context context, String userName,
                                           String password) {
        UserEntity userEntity = new UserEntity();
        userEntity.setUserName(userName);
        userEntity.setPassword(password);
        userEntity.setMode(0);
        userEntity.setType(OemConstantSharedPreference
                .getApkOemType(context));
        LibConstantSharedPreference.setAgeGroup(context, 1);
        // 此处逻辑只在儿童端使用
        userEntity.setAgeGroup(LibConstantSharedPreference.getAgeGroup(context));

        return userEntity;
    }

    /**
     * 设置是否检测成功状态
     *
     * @param value
     */
    public void setCheckSuccessed(Boolean value) {
        // True hides the login form and shows the current-account panel filled with the logged-in
        // user name; false shows the form and hides the panel.
        rlyLoginMain.setVisibility(value ? View.GONE : View.VISIBLE);
        rlyAccount.setVisibility(value ? View.VISIBLE : View.GONE);

        if (value) {
            tvAccount.setText(getString(R.string.str_current_account,
                    ChildCommonUtil.getLoginUserName(this)));
        }
    }

    @Override
    public void onClick(View v) {
        if (btnLogin == v) {
            // In silent mode the username box also accepts CODE_SERVICE_MENU. After the menu
            // opens, the code still falls through to the login attempt below.
            if (mIsSilentLogin) {
                String userName = edUsername.getText().toString();
                if (!TextUtils.isEmpty(userName)) {
                    if (userName.equals(CODE_SERVICE_MENU)) {
                        gotoServiceMenu();
                    }
                }
            }

            // The request goes out only when checkAutoLogin passes. On a machine without device
            // admin, a tap only prompts for activation.
            if (checkAutoLogin()) {
                UMengUtil.onEvent(this,
                        getString(R.string.umeng_event_login_child));
                mLoginControl
                        .loginEvent(this, getUserEntity(v.getContext(), edUsername.getText().toString(), edPwd
                                .getText().toString()), mIsSilentLogin);
            }
        } else if (v == btnGotoLauncher) {
            // Marks the user as logged in locally without a server call, then goes straight to the
            // child desktop.
            ChildConstantSharedPreference.setUserIsLogin(ChildLoginActivity.this, true);
            ChildCommonUtil.childGoToDesk(ChildLoginActivity.this);
        } else if (v == btnGetAccount) {
            // The phone number typed into the dialog is passed to LoginControl.getAccount.
            MDialogUtil.IEditorCallback callback = new MDialogUtil.IEditorCallback() {
                @Override
                public void onInput(MaterialDialog dialog, String content) {
                    mLoginControl.getAccount(ChildLoginActivity.this, content);
                }
            };
            MDialogUtil.showSimpleEditor(this, mGetAccountDialog,
                    getString(R.string.str_dialog_get_account_title),
                    getString(R.string.str_dialog_get_account_hint),
                    InputType.TYPE_CLASS_PHONE, callback);
        } else if (v == tvIgnore) {
            // Ignoring counts as success with RESULT_OK, so a silent-mode caller sees
            // isLoginSuccess = 1.
            returnResult(RESULT_VALUE_SUCCESS, Activity.RESULT_OK,
                    "tvIgnore");
        }
    }

    @Override
    protected void onDestroy() {
        // Unlike the call in checkStartFrom, this one does not depend on silent mode and runs on
        // every destroy.
        ChildLwMachineUtil.switchLock(this, true);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back always ends through returnResult with RESULT_CANCELED, plus
        // isLoginSuccess = 2 in silent mode.
        returnResult(RESULT_VALUE_FAILED, Activity.RESULT_CANCELED, "onBackPressed");
    }

    /**
     * Outside silent mode no result is set, so the caller gets RESULT_CANCELED with no data. In
     * silent mode the starting intent is returned with the success flag added. The isFinishing
     * check skips a second finish while the screen is already closing.
     */
    public void returnResult(final int isSuccess, final int resultCode,
                             final String where) {
        if (mIsSilentLogin) {
            Intent intent = getIntent();
            intent.putExtra(PARAM_LOGIN_SUCCESS, isSuccess);
            setResult(resultCode, intent);
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "where" + where, true);
        }

        if (!isFinishing()) {
            finish();
        }
    }

}
