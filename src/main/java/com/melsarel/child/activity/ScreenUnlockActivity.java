package com.melsarel.child.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.child.R;
import com.melsarel.child.strategy.TimeStrategy;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.util.LibCommonUtil;

/**
 * 锁屏时手动解锁：输入家长密码（孩子账号的密码）后解除锁屏，直到这个时间段结束或家长再次一键锁屏。
 */
public class ScreenUnlockActivity extends ScreenLockBaseActivity implements View.OnClickListener {

	private static ScreenUnlockActivity instance;

	private EditText edPwd;
	private Button btnUnlock;

	public static ScreenUnlockActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_unlock);
		initToolbar(true);
		setTopTitle(getString(R.string.str_unlock));
		edPwd = (EditText) findViewById(R.id.ed_pwd);
		btnUnlock = (Button) findViewById(R.id.btn_unlock);
		btnUnlock.setOnClickListener(this);
		instance = this;
	}

	@Override
	public void onClick(View v) {
		if (v == btnUnlock) {
			// 孩子密码按服务端下发的原样保存
			if (edPwd.getText().toString().equals(ChildConstantSharedPreference.getChildPwd(this))) {
				ChildConstantSharedPreference.setManuallyUnlockDatetime(this,
						DateTimeUtil.dateConvertDateTimeString(LibCommonUtil.getServiceTimeOfLocal(this)));
				TimeStrategy.getInstance().executeTimePeriodStrategy(this);
				finish();
			} else {
				ToastUtil.ToastLengthShort(this, getString(R.string.str_password_error));
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
