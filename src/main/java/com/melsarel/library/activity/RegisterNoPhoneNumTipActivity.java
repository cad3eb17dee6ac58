/*
 * Shows a static registration guide for users without a phone number, setting only the toolbar,
 * the title and the first-way description.
 */
package com.melsarel.library.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.R;
import com.melsarel.library.util.OemConstantSharedPreference;

/**
 * 没有手机号 -> 引导注册
 */
public class RegisterNoPhoneNumTipActivity extends BaseCompatActivity {

    private TextView tvWayOne;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_not_phone);
        // 初始化控件
        setView();
        // 初始化数据
        setValue();
    }

    private void setView() {
        initToolbar();
        setTransparentStatusBar();
        tvWayOne = (TextView) findViewById(R.id.tv_way_one);
    }

    private void setValue() {
        // For OEM type "GZYD" the str_guizhou string is put in front of the description; every
        // other type shows the description alone.
        if (!"GZYD".equals(OemConstantSharedPreference.getOemType(this))) {
            tvWayOne.setText(R.string.str_register_wap_one_desc);
        } else {
            tvWayOne.setText(this.getString(R.string.str_guizhou) + this.getString(R.string.str_register_wap_one_desc));
        }
        setTopTitle(R.string.str_registered);
    }
}
