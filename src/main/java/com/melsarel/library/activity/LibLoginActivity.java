/*
 * Login screen that ties two input fields to a login button and sends the forgot-password and
 * register links to other screens. onCreate runs setView, setValue and setListener in that order.
 * Views are looked up first. initLayoutShow then shows or hides the links based on the OEM type
 * and string resources. Only after that are listeners attached. One text watcher keeps the login
 * button enabled only while both fields hold text, and the button starts disabled.
 */
package com.melsarel.library.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.R;
import com.melsarel.library.control.ProductsOemControl;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.view.XEditText;

public class LibLoginActivity extends BaseCompatActivity {
    protected XEditText edUsername;
    protected XEditText edPwd;
    protected Button btnLogin;
    protected TextView tvForgetPwd;
    protected TextView tvRegister;
    protected View rlyLogin;
    protected ImageView ivHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_login_main);
        setView();
        setValue();
        setListener();
    }

    private void setView() {

        initToolbar(true);
        setTransparentStatusBar();
        edUsername = (XEditText) findViewById(R.id.ed_username);
        edPwd = (XEditText) findViewById(R.id.ed_pwd);
        btnLogin = (Button) findViewById(R.id.btn_login);
        // Starts disabled because the watcher fires only on edits, so nothing else would turn it
        // off while both fields are empty at launch.
        btnLogin.setEnabled(false);
        tvForgetPwd = (TextView) findViewById(R.id.tv_forget_pwd);
        tvRegister = (TextView) findViewById(R.id.tv_register);
        rlyLogin = (LinearLayout) findViewById(R.id.rly_login);
        ivHead = (ImageView) findViewById(R.id.img_head);
    }

    private void setValue() {
        initLayoutShow();
    }

    private void setListener() {
        WidgetOnClickListener mWidgetOnClickListener = new WidgetOnClickListener();
        EdTextWatcher mEdTextWatcher = new EdTextWatcher();
        tvForgetPwd.setOnClickListener(mWidgetOnClickListener);
        tvRegister.setOnClickListener(mWidgetOnClickListener);
        // Both fields share one watcher instance. It rereads both fields every time, so it makes
        // no difference which one changed.
        edUsername.addTextChangedListener(mEdTextWatcher);
        edPwd.addTextChangedListener(mEdTextWatcher);
    }

    private class WidgetOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_forget_pwd) {
                StartActivityUtil.startActivity(LibLoginActivity.this, ForgetPasswordActivity.class);
            } else if (v.getId() == R.id.tv_register) {
                // Register routing is checked in order. A str_register_type of "2" wins, then the
                // isTgYingyh product check, then the default RegisterActivity. The unbraced if
                // covers only the statement right after it.
                if("2".equals(getString(R.string.str_register_type)))
                StartActivityUtil.startActivity(LibLoginActivity.this, PhoneNumberFoundActivity.class);
                else if (ProductsOemControl.isTgYingyh(v.getContext())) {
                    StartActivityUtil.startActivity(LibLoginActivity.this, RegisterSpreadActivity.class);
                } else {
                    StartActivityUtil.startActivity(LibLoginActivity.this, RegisterActivity.class);
                }
            }
        }


    }

    /**
     * 文本输入框自动处理
     */
    private class EdTextWatcher implements TextWatcher {

        public EdTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Example: username "a" with an empty password leaves the button disabled, and typing
            // one password character enables it. Deleting either field back to empty disables it
            // again.
            String pwdStr = edPwd.getText().toString();
            if (StringUtil.isEmpty(edUsername.getText().toString())
                    || StringUtil.isEmpty(pwdStr)
                    ) {
                btnLogin.setEnabled(false);
            } else {
                btnLogin.setEnabled(true);
            }
        }
    }

    private void initLayoutShow() {
        // Forgot-password is hidden for the FJYD and JSYD OEM types. INVISIBLE still keeps the
        // link's space in the layout, so the other views do not shift.
        if ("FJYD".equals(OemConstantSharedPreference.getOemType(this)) || "JSYD".equals(OemConstantSharedPreference.getOemType(this))) {
            tvForgetPwd.setVisibility(View.INVISIBLE);
        } else {
            tvForgetPwd.setVisibility(View.VISIBLE);
        }
        // str_has_register must hold an integer, because parseInt throws NumberFormatException
        // otherwise and onCreate would fail. Any value other than 1 hides the register link.
        if (Integer.parseInt(getString(R.string.str_has_register)) == 1) {
            tvRegister.setVisibility(View.VISIBLE);
        } else {
            tvRegister.setVisibility(View.INVISIBLE);
        }
        // This runs after the visibility check, so the replacement label is seen only when
        // str_has_register made the link visible.
        if (ProductsOemControl.isTgYingyh(this))
        {
            tvRegister.setText(R.string.str_register_order_second_5);
        }
    }
}
