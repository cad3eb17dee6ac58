/*
 * Offers one-tap registration under an account name produced by RegisterSpreadControl, allowed
 * only when the license box is checked. The welcome line is formatted with the application name,
 * and a single click listener routes the register button, the duty statement link and the license
 * link by view id.
 */
package com.melsarel.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.base.utils.UMengUtil;
import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.R;
import com.melsarel.library.control.RegisterSpreadControl;
import com.melsarel.library.util.CustomToastUtil;
import com.melsarel.library.util.OemConstantSharedPreference;

/**
 * 免费注册页面
 */
public class RegisterSpreadActivity extends BaseCompatActivity {

    // 注册按钮
    private Button mBtnRegister;
    // 欢迎标题
    private TextView mTvWelcome;
    // 许可协议选择按钮
    private CheckBox mCbLicense;
    // 免责声明
    private TextView mTvDutyStatement;
    // 许可协议
    private TextView mTvLicense;
    // 免费注册控制类
    private RegisterSpreadControl mRegisterSpreadControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_spread);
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
        initToolbar();
        setTransparentStatusBar();
        mBtnRegister = (Button) findViewById(R.id.btn_register);
        mTvWelcome = (TextView) findViewById(R.id.tv_welcome);
        mCbLicense = (CheckBox) findViewById(R.id.cb_license);
        mTvDutyStatement = (TextView) findViewById(R.id.tv_duty_statement);
        mTvLicense = (TextView) findViewById(R.id.tv_license);
    }

    /**
     * 初始化数据
     */
    private void setValue() {
        setTopTitle(R.string.str_title_registered);

        mRegisterSpreadControl = new RegisterSpreadControl();

        // str_welcome_user is a format string that takes the application name as its argument.
        mTvWelcome.setText(getString(R.string.str_welcome_user, getString(R.string.application_name)));
    }

    /**
     * 设置各控件方法
     */
    private void setListener() {
        mBtnRegister.setOnClickListener(listener);
        mTvDutyStatement.setOnClickListener(listener);
        mTvLicense.setOnClickListener(listener);
    }


    /**
     * 点击事件
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_register) {
                // 注册
                if (!mCbLicense.isChecked()) {
                    // 未勾选许可协议时提示
                    CustomToastUtil.toastInfo(view.getContext(), view.getContext().getString(R.string.str_register_check_license));
                } else {
                    // The analytics event is logged only after the checkbox test passes; the name
                    // comes from the static getUsername and goes straight to register, with this
                    // activity as context.
                    UMengUtil.onEvent(view.getContext(), getString(R.string.str_umeng_register_get_account));
                    String username = RegisterSpreadControl.getUsername();
                    mRegisterSpreadControl.register(RegisterSpreadActivity.this, username);
                }
            } else if (view.getId() == R.id.tv_duty_statement) {
                // Opens the disclaimer page with no extras.
                StartActivityUtil.startActivity(RegisterSpreadActivity.this, DutyDeclareActivity.class);
            } else if (view.getId() == R.id.tv_license) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Builds the same url and title bundle as the phone registration screen, with the
                // URL taken from the OEM preferences.
                bundle.putString("url", OemConstantSharedPreference.getLicenceAddress(RegisterSpreadActivity.this));
                bundle.putString("title", getString(R.string.str_useragreement));
                intent.putExtras(bundle);
                intent.setClass(RegisterSpreadActivity.this, UserAgreementActivity.class);
                startActivity(intent);
            }
        }
    };
}
