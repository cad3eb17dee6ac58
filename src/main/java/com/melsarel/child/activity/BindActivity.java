package com.melsarel.child.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.child.R;
import com.melsarel.child.control.LoginControl;
import com.melsarel.library.BaseCompatActivity;

/**
 * 绑定账号（定制机未绑定时由悬浮按钮打开）：用孩子账号和密码登录，登录成功即完成绑定并进入桌面。
 */
public class BindActivity extends BaseCompatActivity implements View.OnClickListener {

	private EditText edUsername;
	private EditText edPwd;
	private Button btnLogin;

	private final LoginControl mLoginControl = new LoginControl();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_child);
		initToolbar(true);
		setTopTitle(getString(R.string.str_bind_account));
		edUsername = (EditText) findViewById(R.id.ed_username);
		edPwd = (EditText) findViewById(R.id.ed_pwd);
		btnLogin = (Button) findViewById(R.id.btn_login);
		btnLogin.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == btnLogin) {
			String userName = edUsername.getText().toString();
			String password = edPwd.getText().toString();
			if (StringUtil.isEmpty(userName) || StringUtil.isEmpty(password)) {
				ToastUtil.ToastLengthShort(this, getString(R.string.str_login_username));
				return;
			}
			mLoginControl.loginEvent(this, ChildLoginActivity.getUserEntity(this, userName, password), false);
		}
	}
}
