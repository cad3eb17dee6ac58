/*
 * Runs the password-reset screen, where the user proves a phone number with an SMS verification
 * code and then sets a new password. The activity creates its views, then `ValidCodeControl`, then
 * the listeners, in that order, because each later step uses what the earlier one created. The
 * text watchers switch the "get code" and "confirm" buttons on and off. An SMS receiver registered
 * in `setValue` fills in the code when a message arrives, and `onDestroy` unregisters it. Confirm
 * runs `checkUpdateConstant` and then `ForgetPasswordControl.resetPassword`;
 * `resetPasswordComplete` returns `RESULT_OK` to the caller and finishes.
 */
package com.melsarel.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.library.R;
import com.melsarel.library.control.ForgetPasswordControl;
import com.melsarel.library.control.ValidCodeControl;
import com.melsarel.library.receiver.ParentSmsManagerReceiver;
import com.melsarel.library.util.CustomToastUtil;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.view.XEditText;

public class ForgetPasswordActivity extends ValidCodeActivity {
	private XEditText editUserName;
	private EditText editInputValidCode;
	private EditText editPassword;
	private EditText editConfirmPassword;
	private Button btnConfirm;
	private Button btnValidCode;
	
	private WidgetOnClickListener listener;
	public ValidCodeControl verifyCodeControl;
	/**
	 * Phone number the code was requested for; it is written only through `setUsername`, and stays
	 * empty until that happens, which blocks confirm.
	 */
	private String userNameGetCode;
	/**
	 * Text of the username field, read each time the "get code" button is clicked.
	 */
	private String username;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_password_main);
		setView();
		setValue();
		setListener();
	}
	
	private void setView() {
		initToolbar(true);
		setTransparentStatusBar();
		setTopTitle(R.string.str_reset_password);
		editUserName = (XEditText) findViewById(R.id.edit_username);
		editPassword = (EditText) findViewById(R.id.edit_password);
		editConfirmPassword = (EditText) findViewById(R.id.edit_confirm_password);
		editInputValidCode = (EditText) findViewById(R.id.edit_input_valid_code);
		
		btnValidCode = (Button) findViewById(R.id.btn_get_valid_code);
		btnConfirm = (Button) findViewById(R.id.btn_confirm);
		// For the "GZYD" OEM type only, the three fields get alternative hints; every other type
		// keeps the layout hints.
		if ("GZYD".equals(OemConstantSharedPreference.getOemType(this))) {
			editUserName.setHint(R.string.str_input_tel_username);
			editPassword.setHint(R.string.str_please_input_new_password_gzyd);
			editConfirmPassword.setHint(R.string.str_confirm_new_password_gzyd);
		}
	}
	
	private void setValue() {
		verifyCodeControl = new ValidCodeControl(this);
		// The receiver registration here is paired with the unregister in `onDestroy`, so the
		// listener lives exactly as long as this activity.
		ParentSmsManagerReceiver.registerSMSReceiver(this);
		ParentSmsManagerReceiver.setSmsReceiverListener(smsReceiverListener);
		
		// Both buttons start disabled and are enabled only by the text watchers, so an untouched
		// form cannot send a request.
		btnValidCode.setEnabled(false);
		btnConfirm.setEnabled(false);
	}
	
	private void setListener() {
		listener = new WidgetOnClickListener();
		btnValidCode.setOnClickListener(listener);
		btnConfirm.setOnClickListener(listener);
		// Tapping the right-hand drawable of the username field clears the field, which also fires
		// `mEditUserNameTextWatcher`.
		editUserName.setDrawableRightListener(new XEditText.DrawableRightListener() {
			@Override
			public void onDrawableRightClick(View view) {
				((XEditText)view).setText("");
			}
		});
		
		editUserName.addTextChangedListener(mEditUserNameTextWatcher);
		editInputValidCode.addTextChangedListener(mTextWatcher);
		editPassword.addTextChangedListener(mTextWatcher);
		editConfirmPassword.addTextChangedListener(mTextWatcher);
	}
	
	private class WidgetOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Both buttons share this listener, so the clicked view is told apart by reference
			// comparison.
			if (v == btnValidCode) {
				username = editUserName.getText().toString();
				// A code is requested only for a non-blank username that also passes
				// `StringUtil.isCellphone`; otherwise one of two toasts explains why.
				if (!StringUtil.isNullOrInfiniteEmpty(username)) {
					if (StringUtil.isCellphone(username)) {
						verifyCodeControl.uploadVerifyCode(ForgetPasswordActivity.this, username, String.valueOf(StringUtil.random6Num()));
					} else {
						CustomToastUtil.toastInfo(ForgetPasswordActivity.this, getString(R.string.str_input_right_phone_please));
					}
				} else {
					CustomToastUtil.toastInfo(ForgetPasswordActivity.this, getString(R.string.str_forget_pwd_not_null));
				}
			} else if (v == btnConfirm) {
				if(checkUpdateConstant()){
					ForgetPasswordControl passwordControl = new ForgetPasswordControl(ForgetPasswordActivity.this);
					// The number recorded by `setUsername` is passed, not the field text;
					// `checkUpdateConstant` has already required the two to match, and the second
					// argument is always empty here.
					passwordControl.resetPassword(ForgetPasswordActivity.this, userNameGetCode, "", editPassword.getText().toString());
				}
			}
		}
	}
	
	/**
	 * Runs the checks in a fixed order and shows a toast only for the first failure. For example,
	 * if the password is valid but the confirmation differs, the user sees the "passwords differ"
	 * toast and the code is never compared.
	 */
	private boolean checkUpdateConstant() {
		boolean isOK = false;
		
		String phoneNumInput = editUserName.getText().toString();//用户输入的手机号
		String password = editPassword.getText().toString();
		String passwordConfirm = editConfirmPassword.getText().toString();
		// The control holds the expected code; the literal "invalid" marks an expired code and is
		// checked before the value is compared with the input.
		String validCode = verifyCodeControl.getVerifyCode();
		
		if (StringUtil.isNullOrInfiniteEmpty(phoneNumInput)) {
			toastInfo(getString(R.string.str_forget_pwd_not_null));
		} else if (StringUtil.isEmpty(userNameGetCode)) {
			toastInfo(getString(R.string.str_get_verify_code_first));
		} else if (!userNameGetCode.equals(phoneNumInput)) {
			toastInfo(getString(R.string.str_registered_phone_changed));
		} else  if (StringUtil.isEmpty(password)) {
			toastInfo(getString(R.string.str_input_new_pwd_please));
		} else if (!ForgetPasswordControl.checkPassword(password)) {
			toastInfo(getString(R.string.str_input_pwd_not_fit_standard));
		} else if (StringUtil.isEmpty(passwordConfirm)) {
			toastInfo(getString(R.string.str_input_comfirm_pwd_please));
		} else if (!password.equals(passwordConfirm)) {
			toastInfo(getString(R.string.str_input_pwd_unsame));
		} else if(validCode.equals("invalid")){
			toastInfo(getString(R.string.str_input_verifycode_time_late));
		} else if(!validCode.equals(editInputValidCode.getText().toString())){
			toastInfo(getString(R.string.str_input_verifycode_wrong));
		}else {
			isOK = true;
		}
		
		return isOK;
	}
	private void toastInfo(String message){
		CustomToastUtil.toastInfo(this, message);
	}
	
	@Override
	public Button getBtnValidCode() {
		return btnValidCode;
	}
	
	@Override
	public void setUsername(String username) {
		// Stores the number in `userNameGetCode`, not in `username`; `checkUpdateConstant` later
		// compares the field against this value.
		userNameGetCode = username;
	}
	
	
	TextWatcher mEditUserNameTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		@Override
		public void afterTextChanged(Editable s) {
			// While the control's `second` counter is above zero the button is left alone, so
			// typing cannot re-enable it during a countdown.
			if (verifyCodeControl.second <= 0) {
				if (!StringUtil.isEmpty(editUserName.getText().toString())) {
					btnValidCode.setEnabled(true);
				} else {
					btnValidCode.setEnabled(false);
				}
			}
		}
	};
	
	/**用户名、验证码、密码和确认密码都不为空时，确认按钮才可用
	 * 
	 */
	TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// Confirm is enabled only when all four fields are non-empty; the content rules are
			// checked later in `checkUpdateConstant`.
			if (!StringUtil.isEmpty(editUserName.getText().toString()) && !StringUtil.isEmpty(editInputValidCode.getText().toString())
					&& !StringUtil.isEmpty(editPassword.getText().toString()) && !StringUtil.isEmpty(editConfirmPassword.getText().toString())) {
				btnConfirm.setEnabled(true);
			} else {
				btnConfirm.setEnabled(false);
			}
		}
	};
	
	@Override
	protected void onDestroy() {
		ParentSmsManagerReceiver.unregisterSMSReceiver(this);//移除接收短信广播
		// Clearing the static listener means a later SMS cannot write into the fields of a
		// destroyed activity.
		ParentSmsManagerReceiver.setSmsReceiverListener(null);
		super.onDestroy();
	}
	
	@Override
	protected void onBack() {
		// Removes the control's handler before leaving the screen, so pending countdown messages
		// do not reach this activity after it goes away.
		verifyCodeControl.removeHandler();
		super.onBack();
	}
	
	/**重置密码完成之后，设置返回结果，并结束Activity*/
	public void resetPasswordComplete(){
		// The result intent carries no extras; only `RESULT_OK` tells the caller the reset
		// succeeded.
		Intent data = new Intent();
        //setResult方法是用来向返回原来界面返回的数据，RESULT_OK表示是成功的意图，也可以不设置（不设置即RESULT_CANCELED表示失败）
		setResult(RESULT_OK, data);
		finish();
	}
	
	private ParentSmsManagerReceiver.SmsReceiverListener smsReceiverListener = new ParentSmsManagerReceiver.SmsReceiverListener() {
		@Override
		public void onReceiver(String code) {
			// An empty code from the receiver is ignored, so whatever the user typed is kept.
			if (!StringUtil.isEmpty(code)) {
				editInputValidCode.setText(code);
			}
		}
	};
}
