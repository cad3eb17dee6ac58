package com.melsarel.library.activity;

import android.os.Bundle;

import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.R;

/**
 * 免责声明（免费注册页面的链接）
 */
public class DutyDeclareActivity extends BaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duty_declare);
        initToolbar();
        setTransparentStatusBar();
        setTopTitle(R.string.str_duty_statement);
    }
}
