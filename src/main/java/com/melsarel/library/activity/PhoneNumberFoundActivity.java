package com.melsarel.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.R;
import com.melsarel.library.control.LocationTimeTickControl;
import com.melsarel.library.control.PhoneNumberFoundControl;
import com.melsarel.library.util.PhoneInfoUtil;

/**
 * 注册：按 IMSI 查找本机号码，找到后用该号码快速注册，找不到时引导其他注册方式
 */
public class PhoneNumberFoundActivity extends BaseCompatActivity {

    private PhoneNumberFoundControl mPhoneNumberFoundControl;
    private TextView tvInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_number_found);
        initToolbar();
        setTransparentStatusBar();
        setTopTitle(R.string.str_registered);
        tvInfo = (TextView) findViewById(R.id.tv_info);
        tvInfo.setText(R.string.str_phone_number_get);
        mPhoneNumberFoundControl = new PhoneNumberFoundControl(this);
        getImsiInMainThread();
    }

    /**
     * 读取 IMSI 并向服务器查询本机号码（定时查询时由工作线程调用）
     */
    public void getImsiInMainThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                try {
                    mPhoneNumberFoundControl.isExistSim(PhoneInfoUtil.getImsi(PhoneNumberFoundActivity.this));
                } catch (PhoneInfoUtil.IvalidImsiException e) {
                    toRegisterTip();
                }
            }
        });
    }

    /**
     * 找到本机号码：用该号码快速注册
     */
    public void setPhoneNumber(String phoneNumber) {
        LocationTimeTickControl.getInstance().stopLocationTimeTick();
        Intent intent = new Intent(this, RegisterQuickActivity.class);
        intent.putExtra(RegisterQuickActivity.NUMBER, phoneNumber);
        StartActivityUtil.startActivity(this, intent);
        finish();
    }

    /**
     * 无法获取本机号码：提示其他注册方式
     */
    public void toRegisterTip() {
        LocationTimeTickControl.getInstance().stopLocationTimeTick();
        StartActivityUtil.startActivity(this, RegisterNoPhoneNumTipActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        LocationTimeTickControl.getInstance().stopLocationTimeTick();
        LocationTimeTickControl.setmOnLocationTimeTick(null);
        super.onDestroy();
    }
}
