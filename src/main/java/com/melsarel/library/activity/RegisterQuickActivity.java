/*
 * Registers the phone number passed in the NUMBER extra by sending an order SMS from the device.
 * setValue starts an area lookup through RegisterQuickControl, and loadPhoneAreaComplete then
 * either requests order info or blocks the button. A click needs the stored province to equal
 * str_guizhou and the order content and phone in OEM preferences to be non-empty, then asks the
 * control whether the number exists; onCheckPhoneExit either sends the SMS or shows the
 * number-exists tip. The progress dialog passed to onCheckPhoneExit is kept in mMaterialDialog so
 * the SMS result callbacks can dismiss it.
 */
package com.melsarel.library.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.component.DialogUtil;
import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.R;
import com.melsarel.library.control.RegisterQuickControl;
import com.melsarel.library.util.CustomToastUtil;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.util.SmsSendUtil;
import com.melsarel.library.view.dialog.MaterialDialog;

/**
 * 注册快速版
 */
public class RegisterQuickActivity extends BaseCompatActivity {
    // 手机号
    public static final String NUMBER = "number";
    // 提示信息
    private TextView tvSendSuccessTip;
    // 注册按钮
    private Button mBtnRegister;
    // 手机号
    private TextView mTvNumber;
    // 控制类
    private RegisterQuickControl mRegisterQuickControl;
    // 手机所在地区
    private String mProvince;
    // 页面传递的手机号
    private String strNumber;
    // 短信发送功能类
    private SmsSendUtil mSmsSendUtil;
    // 加载窗口
    private MaterialDialog mMaterialDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_quick);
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
        mTvNumber = (TextView) findViewById(R.id.tv_number);
        mBtnRegister = (Button) findViewById(R.id.btn_register);
        tvSendSuccessTip = (TextView) findViewById(R.id.tv_send_success_tip);
    }

    /**
     * 初始化数据
     */
    private void setValue() {
        setTopTitle(R.string.str_registered);

        Intent intent = getIntent();
        strNumber = intent.getStringExtra(NUMBER);

        if (StringUtil.isEmpty(strNumber)) {
            // Without a number the screen closes, and no control or SMS helper is created.
            finish();
        } else {
            mRegisterQuickControl = new RegisterQuickControl(this);
            mSmsSendUtil = new SmsSendUtil();
            mSmsSendUtil.setSmsSendResultInterface(smsSendResult);
            mTvNumber.setText(strNumber);

            // The lookup starts at once; until its result sets mProvince, checkPhoneArea sees
            // null, so a click shows the tip and disables the button.
            mRegisterQuickControl.checkPhoneArea(strNumber);
        }
    }

    /**
     * 设置各控件方法
     */
    private void setListener() {
        mBtnRegister.setOnClickListener(listener);
    }

    /**
     * 订单信息是否已加载
     */
    public boolean loadOemInfoComplete() {
        String strOrderContent = OemConstantSharedPreference.getOrderContent(this);
        String strOrderPhone = OemConstantSharedPreference.getOrderPhone(this);
        boolean result = false;
        // If either value is missing, order info has not arrived, so the click is refused with a
        // toast.
        if (StringUtil.isEmpty(strOrderContent) || StringUtil.isEmpty(strOrderPhone)) {
            CustomToastUtil.toastInfo(this, getString(R.string.str_get_order_info_fail));
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 手机号所在地区
     */
    public void loadPhoneAreaComplete(String province, String isp) {
        this.mProvince = province;
        // Both province and operator must match their string resources before order info is
        // fetched; checkPhoneArea later rechecks only the province.
        if (getString(R.string.str_guizhou).equals(province) && getString(R.string.str_mobile_operators_gzyd).equals(isp)) {
            // 符合规则，获取订单信息
            mRegisterQuickControl.getOrderInfo(OemConstantSharedPreference.getOemType(this));
        } else {
            // 不符合规则
            tvSendSuccessTip.setVisibility(View.VISIBLE);
            tvSendSuccessTip.setText(Html.fromHtml(getString(R.string.str_check_phone_not_gzyd)));
            mBtnRegister.setEnabled(false);
        }
    }

    /**
     * 判断手机号所在地区
     */
    private boolean checkPhoneArea() {
        boolean result = false;
        if (!getString(R.string.str_guizhou).equals(mProvince)) {
            // 不符合规则
            tvSendSuccessTip.setVisibility(View.VISIBLE);
            tvSendSuccessTip.setText(Html.fromHtml(getString(R.string.str_check_phone_not_gzyd)));
            mBtnRegister.setEnabled(false);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 校验手机号是否存在的回调
     */
    public void onCheckPhoneExit(MaterialDialog materialDialog, int ret) {
        mMaterialDialog = materialDialog;
        // A nonzero ret sends the stored order content to the stored order phone and leaves the
        // dialog open until an SMS callback dismisses it; a ret of 0 dismisses it now, shows the
        // tip with the number filled in and disables the button.
        if (ret != 0) {
            String strOrderContent = OemConstantSharedPreference.getOrderContent(this);
            String strOrderPhone = OemConstantSharedPreference.getOrderPhone(this);
            mSmsSendUtil.sendSms(this, strOrderPhone, strOrderContent);
            tvSendSuccessTip.setText(Html.fromHtml(getString(R.string.str_hit_register)));
            tvSendSuccessTip.setVisibility(View.VISIBLE);
        } else {
            // 删除提示框
            DialogUtil.dismissProgressDialog(this, mMaterialDialog);
            tvSendSuccessTip.setVisibility(View.VISIBLE);
            tvSendSuccessTip.setText(Html.fromHtml(getString(R.string.str_get_phone_num_exit, strNumber)));
            mBtnRegister.setEnabled(false);
        }
    }

    // 消息发送成功
    private void sendSuccess() {
        tvSendSuccessTip.setVisibility(View.VISIBLE);
        mBtnRegister.setText(getString(R.string.str_sent));
        mBtnRegister.setBackgroundResource(R.drawable.register_btn_bg_selector);
        // Disabling the button after a send stops a second tap from sending the order SMS again.
        mBtnRegister.setEnabled(false);
    }


    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The conditions short-circuit: the province check runs first and may disable the
            // button, and order info is checked only when the province matches.
            if (v.getId() == R.id.btn_register && checkPhoneArea() && loadOemInfoComplete()) {
                //判断手机号是否存在
                mRegisterQuickControl.getPhoneExits(strNumber);
            }
        }
    };

    private SmsSendUtil.SmsSendResultInterface smsSendResult = new SmsSendUtil.SmsSendResultInterface() {

        @Override
        public void onSendSuccess(Context context, String destPhone, String content) {
            DialogUtil.dismissProgressDialog(RegisterQuickActivity.this, mMaterialDialog);
            sendSuccess();
        }

        @Override
        public void onSendFailure(Context context, String destPhone, String content) {
            // The button stays enabled after a failure, so the user can tap again.
            DialogUtil.dismissProgressDialog(RegisterQuickActivity.this, mMaterialDialog);
            CustomToastUtil.toastInfo(RegisterQuickActivity.this, getString(R.string.str_send_failure));
        }

    };
}
