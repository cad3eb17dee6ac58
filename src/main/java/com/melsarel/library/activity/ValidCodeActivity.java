/*
 * Exposes a button field through a getter and declares two public methods whose bodies are empty.
 */
package com.melsarel.library.activity;

import android.widget.Button;

import com.melsarel.library.BaseCompatActivity;

/**
 * 验证码
 */
public class ValidCodeActivity extends BaseCompatActivity {

    private Button btnVaildCode;

    public Button getBtnValidCode(){
        return this.btnVaildCode;
    }

    public void setUsername(String username){}

    public void finishModify(){}

}
