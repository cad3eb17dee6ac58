/*
 * Shows the account and password handed over in the launching intent after registration, and lets
 * the user move on to a login screen. onCreate binds the views, then fills them from intent
 * extras, then attaches the button listener; that order matters because setValue writes into the
 * views that setView finds. The button starts a login activity with the same credentials and
 * closes this screen.
 */
package com.melsarel.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.R;
import com.melsarel.library.util.CustomToastUtil;

public class RegisterSuccessActivity extends BaseCompatActivity {

    /**
     * Intent extra keys read in setValue; the button text extra is optional.
     */
    public static final String KEY_USERNAME = "username";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_BUTTON_TEXT = "button_text";

    private String username;
    private String password;
    private TextView tvAccount;
    private TextView tvPassword;
    private Button btnExperience;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_success);

        setView();
        setValue();
        setListener();
    }

    private void setView(){
        initToolbar();
        setTransparentStatusBar();

        tvAccount = (TextView) findViewById(R.id.tv_account);
        tvPassword = (TextView) findViewById(R.id.tv_password);
        btnExperience = (Button) findViewById(R.id.btn_experience);
    }

    private void setValue(){
        setTopTitle(R.string.str_register_success);

        username = getIntent().getStringExtra(KEY_USERNAME);
        password = getIntent().getStringExtra(KEY_PASSWORD);
        String strButtonText = getIntent().getStringExtra(KEY_BUTTON_TEXT);
        // Keeps the layout's own button label when no text extra is given.
        if(!StringUtil.isEmpty(strButtonText)){
            btnExperience.setText(strButtonText);
        }
        // Both values must be non-empty to be shown; otherwise the text views keep their layout
        // text and a failure toast appears, though the button still works.
        if (!StringUtil.isEmpty(username) && !StringUtil.isEmpty(password)) {
            tvAccount.setText(username);
            tvPassword.setText(password);
        } else {
            CustomToastUtil.toastInfo(this, getString(R.string.str_operate_fail));
        }
    }

    private void setListener(){
        btnExperience.setOnClickListener(listener);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if(id == R.id.btn_experience){
                Intent intent = new Intent();
                // Under the child package named here the target is a QR code login activity; any
                // other package gets its own activity.ParentLoginActivity, built from the package
                // name.
                if (getPackageName().equals("com.lanveno.lssw.child")) {
                    intent.setClassName("com.lanveno.lssw.child", "com.melsarel.child.activity.ChildQrCodeLoginActivity");
                } else {
                    intent.setClassName(getPackageName(), getPackageName() + ".activity.ParentLoginActivity");
                }
                intent.putExtra("username", username);
                intent.putExtra("password", password);
                StartActivityUtil.startActivity(RegisterSuccessActivity.this, intent);
                // Finishing removes this screen, so Back from the login screen does not return to
                // it.
                finish();
            }
        };
    };
}
