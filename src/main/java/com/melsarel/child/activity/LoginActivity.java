/*
 * Login screen for the child device: it collects a user name and password, runs the login in the
 * background and stores the server's reply in shared preferences. It then shows the activation or
 * enter-desk panel, or leaves for the desk. onCreate skips the form and goes straight to
 * runAfterLogin when preferences say the user is already logged in. Otherwise it builds the views
 * in setView, setValue, setListener order, and logs in at once if the starting intent carried both
 * credentials. login chains three steps: a progress dialog, then the network call plus
 * onLoginComplete on a background thread, then a UI handler that calls setValueComplete to pick
 * the next view. Several branches depend on the stored OEM type strings and the have-desk state.
 */
package com.melsarel.child.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsarel.base.utils.Log;
import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.UMengUtil;
import com.melsarel.base.utils.component.DialogUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.httputil.ConstantSharedPreference;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.child.ChildBaseActivity;
import com.melsarel.child.R;
import com.melsarel.child.control.DeviceAreaControl;
import com.melsarel.child.control.LoginControl;
import com.melsarel.child.service.TxtwService;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.activity.ForgetPasswordActivity;
import com.melsarel.library.activity.RegisterActivity;
import com.melsarel.library.control.FareCheckControl;
import com.melsarel.library.entity.UserEntity;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.view.Show3gRemindDialog;

import java.util.ArrayList;
import java.util.Map;

/**
 * 登录界面
 * 
 */
public class LoginActivity extends ChildBaseActivity {
	private ImageView ivLogo;
	private TextView tvTitle;
	private TextView tvVersion;
	private EditText editUserName;
	private EditText editPassword;
	private ImageView ivClearUserName;
	private Button btnActivity;
	private LinearLayout llyChildActivit;
	private LinearLayout llyChildIntoDesk;
	private TextView childLoginUserName;
	private Button btnInToChildDesk;
	private TextView tvRegistered;
	private TextView tvForgetPassword;
	private TextView tvLoginAlertMsg;
	private ImageView imgTitle;

	/**
	 * Shared by both input fields, so each edit rechecks both values. For the "JSDX" OEM type it
	 * toggles whether the login button is enabled. For every other type the button stays enabled
	 * and only its background changes, so a click with empty fields still starts a login.
	 */
	private TextWatcher mTextWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
			String username = editUserName.getText().toString();
			String password = editPassword.getText().toString();
			if ("JSDX".equals(OemConstantSharedPreference.getOemType(LoginActivity.this))) {
				if (!StringUtil.isEmpty(username) && !StringUtil.isEmpty(password)) {
					btnActivity.setEnabled(true);
				} else {
					btnActivity.setEnabled(false);
				}
			} else {
				if (!StringUtil.isEmpty(username)
						&& !StringUtil.isEmpty(password)) {
					btnActivity.setBackgroundResource(R.drawable.login_btn_bg_selector_enable);
				} else {
					btnActivity.setBackgroundResource(R.drawable.login_btn_bg_selector);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Checked before setContentView because an already logged-in user never sees the form;
		// runAfterLogin finishes the activity.
		if(!ChildConstantSharedPreference.getUserIsLogin(this)){
		setContentView(R.layout.login_activity);
		setView();
		setValue();
		setListener();
		String username=getIntent().getStringExtra("username");
		String password=getIntent().getStringExtra("password");
		// Both extras must be non-empty to log in automatically; otherwise a bind check is started
		// through LoginControl instead.
		if(!StringUtil.isEmpty(username)&&!StringUtil.isEmpty(password)){
			editUserName.setText(username);
			editPassword.setText(password);
			login(LoginActivity.this, getUserEntity(this,username,password));
		}else{
			new LoginControl().checkChildDeviceIsBind(LoginActivity.this);
		}
		}else{
			runAfterLogin();
		}
		// Runs on both branches, including the one that has already called finish.
		if(!LibConstantSharedPreference.getUserNeedActivate(this)){			
			new Show3gRemindDialog().show3GNetDialog(this);
		}
	}

	// 初始化组件
	private void setView() {
		ivLogo = (ImageView) findViewById(R.id.iv_logo);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvVersion = (TextView) findViewById(R.id.tv_version);
		llyChildActivit = (LinearLayout) findViewById(R.id.child_activite);
		editUserName = (EditText) findViewById(R.id.edit_username);
		editPassword = (EditText) findViewById(R.id.edit_password);
		ivClearUserName = (ImageView) findViewById(R.id.iv_clear_username);
		btnActivity = (Button) findViewById(R.id.btn_activit);
		llyChildIntoDesk = (LinearLayout) findViewById(R.id.child_into_desk);
		childLoginUserName = (TextView) findViewById(R.id.tv_child_login_name);
		btnInToChildDesk = (Button) findViewById(R.id.btn_into_child_desk);
		tvRegistered = (TextView) findViewById(R.id.tv_registered);
		tvForgetPassword = (TextView) findViewById(R.id.tv_forget_password);
		tvLoginAlertMsg = (TextView) findViewById(R.id.tv_login_alert_msg);
		imgTitle = (ImageView) findViewById(R.id.img_title);
	}

	// 设置组件显示内容
	private void setValue() {
		if ("GZYD".equals(OemConstantSharedPreference.getOemType(this))) {
			editUserName.setHint(R.string.str_input_tel_username);
			tvLoginAlertMsg.setText(Html.fromHtml(getString(R.string.str_login_alert_msg)));
			tvLoginAlertMsg.setVisibility(View.VISIBLE);
		} else {
			tvLoginAlertMsg.setVisibility(View.GONE);
		}
		ivLogo.setImageDrawable(getResources().getDrawable(R.drawable.app_logo));
		tvTitle.setText(OemConstantSharedPreference.getOemName(this));
		// Prefills the last user name saved by onLoginComplete. The clear icon is set here by hand
		// because the watcher from setListener is not yet attached.
		editUserName.setText(ChildConstantSharedPreference.getChildLoginUserName(this));
		if (StringUtil.isEmpty(editUserName.getText().toString())) {
			ivClearUserName.setVisibility(View.GONE);
		} else {
			ivClearUserName.setVisibility(View.VISIBLE);
		}
		tvVersion.setText(LibCommonUtil.getVersionCode(this, "com.lanveno.lssw.child"));
		setRegisterShow();
		LibConstantSharedPreference.setLoginClientType(this,0);
		if ("JSDX".equals(OemConstantSharedPreference.getOemType(this))) {
			imgTitle.setVisibility(View.VISIBLE);
			tvTitle.setVisibility(View.GONE);
			btnActivity.setBackgroundResource(R.drawable.login_btn_bg_selector_enable);
			btnActivity.setEnabled(false);
		} else if ("SZYD".equals(OemConstantSharedPreference.getApkOemType(this))) {
			editUserName.setHint(R.string.str_input_phone_please);
		}
		
		// Attached after the prefill above, so setting the saved user name does not run the
		// watcher. The button style therefore reflects typed input only.
		editUserName.addTextChangedListener(mTextWatcher);
		editPassword.addTextChangedListener(mTextWatcher);
	}

	public void setRegisterShow() {
		// str_has_register must hold an integer: 1 shows the register link, and any other number
		// hides it but keeps its space. A non-numeric value throws NumberFormatException.
		if (Integer.parseInt(getString(R.string.str_has_register)) == 1) {
			tvRegistered.setVisibility(View.VISIBLE);
		} else {
			tvRegistered.setVisibility(View.INVISIBLE);
		}
	}

	// 设置监听
	private void setListener() {
		editTextChangedListener(editUserName, ivClearUserName);
		ivClearUserName.setOnClickListener(new WidgetOnClickListener());
		btnInToChildDesk.setOnClickListener(new WidgetOnClickListener());
		btnActivity.setOnClickListener(new WidgetOnClickListener());
		tvRegistered.setOnClickListener(new WidgetOnClickListener());
		tvForgetPassword.setOnClickListener(new WidgetOnClickListener());
	}

	/**
	 * 用于设置用户是否已经设置过 
	 * @param context
	 * @param progressDialog
	 */
	public void setValueComplete(Context context,ProgressDialog progressDialog) {
		// Rebuilds the form only when the user is not yet marked logged in. This resets the views
		// and listeners, and childLoginUserName then shows the stored login name.
		if(!ChildConstantSharedPreference.getUserIsLogin(context)){
			setContentView(R.layout.login_activity);
			setView();
			setValue();
			setListener();
			childLoginUserName.setText(ChildCommonUtil.getLoginUserName(this));
		}
		int bindId = LibConstantSharedPreference.getBindId(context);
		if ("GDDX".equals(OemConstantSharedPreference.getOemType(context))) {
			ChildConstantSharedPreference.setGDTelecom(context, 1);
		}else{
			ChildConstantSharedPreference.setGDTelecom(context,0);
		}
		
		if (OemConstantSharedPreference.getHaveDeskSate(context) == 0) {
			ChildCommonUtil.addLwShortCut(LoginActivity.this);
		}
		
		// A bind id of 0 or less means no bound device, so the activation panel is shown instead
		// of the enter-desk panel.
		if (StringUtil.isEmpty(String.valueOf(bindId)) || bindId <= 0) {
			llyChildActivit.setVisibility(View.VISIBLE);
			llyChildIntoDesk.setVisibility(View.GONE);
		} else {
			// With have-desk state 0, a bound device marks the user logged in and jumps straight
			// to the desk. With state 1 it jumps only if the user is already logged in; otherwise
			// the enter-desk button is shown. Each jump dismisses the dialog before finish, which
			// is why those branches return early.
			if(OemConstantSharedPreference.getHaveDeskSate(context) == 0) {
			ChildConstantSharedPreference.setUserIsLogin(context, true);
			ChildCommonUtil.childGoToDesk(LoginActivity.this);
			DialogUtil.dismissProgressDialog(LoginActivity.this, progressDialog);
			finish();
			return;
			} else if (OemConstantSharedPreference.getHaveDeskSate(context) == 1
					&& ChildConstantSharedPreference.getUserIsLogin(context)) {
				ChildCommonUtil.childGoToDesk(LoginActivity.this);
				DialogUtil.dismissProgressDialog(LoginActivity.this, progressDialog);
				finish();
				return;
			} else {
				llyChildActivit.setVisibility(View.GONE);
				llyChildIntoDesk.setVisibility(View.VISIBLE);
			}
		}
		DialogUtil.dismissProgressDialog(LoginActivity.this, progressDialog);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 获得用户的实体
	 * @param context
	 * @param userName
	 * @param password
	 * @return
	 */
	public static UserEntity getUserEntity(Context context, String userName, String password) {
		UserEntity userEntity = new UserEntity();
		userEntity.setUserName(userName);
		userEntity.setPassword(password);
		userEntity.setMode(0);
		userEntity.setType(OemConstantSharedPreference.getApkOemType(context));
		LibConstantSharedPreference.setAgeGroup(context, 1);
		userEntity.setAgeGroup(LibConstantSharedPreference.getAgeGroup(context));
		return userEntity;
	}

	/**
	 * Shows the clear icon while the user name field has text and hides it once the field is
	 * empty.
	 */
	public static void editTextChangedListener(final EditText editUserName, final ImageView ivClearUserName) {
		editUserName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (s.length() > 0) {
					ivClearUserName.setVisibility(View.VISIBLE);
				} else {
					ivClearUserName.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	// 监听类
	private class WidgetOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Emptying the field fires the watcher from editTextChangedListener, which hides the
			// clear icon again.
			if (v.getId() == R.id.iv_clear_username) {
				editUserName.setText("");
			} else if (v == btnActivity) {
				login(LoginActivity.this, getUserEntity(v.getContext(), editUserName.getText().toString(), editPassword.getText().toString()));
			} else if (v == btnInToChildDesk) {
				// Marking the user logged in before leaving lets the next onCreate skip the form
				// and call runAfterLogin.
				ChildConstantSharedPreference.setUserIsLogin(LoginActivity.this, true);
				ChildCommonUtil.childGoToDesk(LoginActivity.this);
			} else if (v.getId() == R.id.tv_registered) {
				UMengUtil.onEvent(v.getContext(), getString(R.string.str_umeng_register_button));
				StartActivityUtil.startActivity(LoginActivity.this, RegisterActivity.class);
			} else if (v.getId() == R.id.tv_forget_password) {
				StartActivityUtil.startActivity(LoginActivity.this, ForgetPasswordActivity.class);
			}
		}
	}
	/**
	 * The background step runs both the server call and onLoginComplete, so all preference writes
	 * finish before the UI handler reads the bind id and activation state.
	 */
	private void login(final Context context, final UserEntity userEntity) {
		final ProgressDialog progressDialog = DialogUtil.getProgressDialogCancelIsFalse(
				LoginActivity.this, null);
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() {
				progressDialog.show();
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener listener) {
				// 登录的入口
				// 设置服务器的入口地址为正式服务
				ConstantSharedPreference.setSnAndroid(context, "sn-android-client");
				Map<String, Object> map;
					// On an lw machine a successful reply must carry oem_type. An empty value is
					// turned into a failure (ret 1 with a service-error message) and returned
					// before onLoginComplete runs. Other machines use the plain login call.
					if (CustomMachineUtil.isLwMachine(context)) {
					map = new LoginControl().loginCommon(context, userEntity);
					if (RetStatus.isAccessServiceSucess(map)) {
						String strOemType = (String) map.get("oem_type");
						if (StringUtil.isEmpty(strOemType)) {
							map.put("ret", 1);
							map.put("msg", context.getString(R.string.str_service_error));
							return map;
						} else {
							OemConstantSharedPreference.setOemType(context, strOemType);
						}
					}
				} else {
					 map = new LoginControl().login(context,userEntity);
				}	
				 map = onLoginComplete(context,map,userEntity);
				return map;
			}

			
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> map) {
				// Returns early when the activity is finishing, so a reply that arrives after the
				// user has left touches no views.
				if (LoginActivity.this == null || LoginActivity.this.isFinishing()) {	
					return;
				}
				boolean isLoginEd = false;
				btnActivity.setEnabled(true);
				// ret 0 means success, and any other value shows the server's msg as a toast. Both
				// keys are read with toString, so a non-empty map must contain them.
				if (map != null && map.size() > 0) {
					String result = map.get("ret").toString();
					String message = map.get("msg").toString();  
					// 判断是否登陆成功
					if (Integer.parseInt(result) != 0) {
						ToastUtil.ToastLengthShort(context, message);
					} else {
						ToastUtil.ToastLengthShort(context, context.getResources().getString(R.string.str_login_success));
						isLoginEd = true;
					}
					// Runs for failures too, so the dialog is dismissed and the panels are
					// refreshed either way.
					setValueComplete(context,progressDialog);
					if (isLoginEd) {
						// After a success with no bound device and have-desk state 0, the user is
						// marked logged in, and runAfterLogin leaves for the desk or the
						// activation service.
						if (LibConstantSharedPreference.getBindId(context) < 1
								&& OemConstantSharedPreference
										.getHaveDeskSate(context) == 0) {
							ChildConstantSharedPreference.setUserIsLogin(context, true);
							runAfterLogin();
						}
					}
				}
			}
		}, null);
	}
	/**
	 * Runs on the background thread and always saves the typed user name, even after a failed
	 * login. On ret 0 it saves the first entry of user_list, the nick name, the password and
	 * bind_id, and records activation from act. When act is not "1", it also starts the device
	 * area download. It then replaces the returned map with the result of the OEM info and fare
	 * sync, so that result is what the UI handler sees.
	 */
	public static Map<String, Object> onLoginComplete(Context context,Map<String, Object> map,UserEntity userEntity) {
		ChildConstantSharedPreference.setChildLoginUserName(context, userEntity.getUserName());
		if (map != null && map.size() > 0) {
			String result = map.get("ret").toString();
			// 判断是否成功
			if (Integer.parseInt(result) == 0) {
				ChildConstantSharedPreference.setNeedExcuteSynch(context, true);
				@SuppressWarnings("unchecked")
				ArrayList<String> userNames = (ArrayList<String>) map.get("user_list");
				if (userNames != null && userNames.size() > 0) {
					ChildConstantSharedPreference.setChildUserName(context, userNames.get(0).toString());
				}
				String nickName = (String) map.get("nick_name");
				LibConstantSharedPreference.setNickName(context, nickName);
				ChildConstantSharedPreference.setChildPwd(context, userEntity.getPassword());
				Log.v("pwd", "登录");
				LibConstantSharedPreference.setBindId(context, Integer.parseInt(map.get("bind_id").toString()));
				// 获取用户机型version的标识
				int newVersion = Integer.parseInt(map.get("mark").toString());
				ChildCommonUtil.userVersionChange(context, LibConstantSharedPreference.getVersion(context), newVersion);
				LibConstantSharedPreference.setVersion(context, newVersion);
				// 用户激活状态
				if (map.containsKey("act") && map.get("act").toString().equals("1")) {
					LibConstantSharedPreference.setUserNeedActivate(context, true);
				} else {
					LibConstantSharedPreference.setUserNeedActivate(context, false);
					new DeviceAreaControl().downLoadDeviceArea(context, String.valueOf(LibConstantSharedPreference.getBindId(context)), 0);
					map= new FareCheckControl().syncOemInfoAndFareExpireDate(context, true, 
							ChildCommonUtil.getLoginUserName(context), true, 2);
				}
			}
		}
		
		return map;
	}
	/**
	 * An inactive user starts TxtwService instead of going to the desk; either way the activity
	 * finishes.
	 */
	private void runAfterLogin(){
		// 判断用户是否已经激活
		if (!LibConstantSharedPreference.getUserNeedActivate(this)) {
			ChildCommonUtil.childGoToDesk(this);
		} else {// 未激活
			TxtwService.startService(this);
		}
		finish();
	}
}
