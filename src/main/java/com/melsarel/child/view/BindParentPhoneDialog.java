/*
 * Shows a dialog for entering a parent's phone number and password, then logs that account in off
 * the UI thread. Submit builds a UserEntity from the two fields and hands it to login. login shows
 * a progress dialog and calls LoginControl in the background. onLoginComplete then writes the
 * account data into shared preferences, and back on the UI thread the outcome is toasted and the
 * next screen is chosen. The dialog and mActivity stay on the instance, so a later show reuses the
 * same views and listeners.
 */
package com.melsarel.child.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsarel.base.utils.Log;
import com.melsarel.base.utils.ScreenUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.component.DialogUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.httputil.ConstantSharedPreference;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.child.R;
import com.melsarel.child.activity.ChildLoginActivity;
import com.melsarel.child.control.DeviceAreaControl;
import com.melsarel.child.control.LoginControl;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.control.FareCheckControl;
import com.melsarel.library.entity.UserEntity;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.OemConstantSharedPreference;

import java.util.ArrayList;
import java.util.Map;

public class BindParentPhoneDialog{
	
	private Dialog dialog;
	private Activity mActivity;
	
	private TextView tvCancel; //取消按钮
	private TextView tvSubmit; //登录按钮
	private EditText editParentPhone; //家长手机号
	private EditText editPwd; //密码
	
	/**
	 * Builds the dialog only on the first call and remembers the activity for the click handlers,
	 * which use it as the login context and finish it on cancel.
	 */
	public void showBindParentPhoneDialog(Activity activity){
		mActivity = activity;
		if (dialog == null) {
			LayoutInflater mInflater = LayoutInflater.from(activity);
			final View convertView = mInflater.inflate(R.layout.rry_bind_parent_phone, null);;
			dialog = new Dialog(activity, R.style.transparentDialogTheme);//创建Dialog并设置样式主题
			// The width is nine tenths of the screen width, so a 1080 pixel wide screen gives a
			// 972 pixel wide dialog; the height wraps the content.
			dialog.setContentView(convertView, new
					LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(activity) * 9 / 10,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			setView(convertView);
			setListener();
		}
		
		// Showing a dialog on a finishing activity would fail, so that case is skipped, and a
		// dialog already on screen is not shown again.
		if(!activity.isFinishing()) {
			if (!dialog.isShowing()) {
				dialog.show();
			}
		}  
	}
	
	private void setView(View convertView){
		editPwd = (EditText) convertView.findViewById(R.id.et_bind_password);
		editParentPhone = (EditText) convertView.findViewById(R.id.et_bind_parentphone);
		tvCancel = (TextView) convertView.findViewById(R.id.tv_cancel);
		tvSubmit = (TextView) convertView.findViewById(R.id.tv_submit);
	}
	
	private void setListener() {
		tvSubmit.setOnClickListener(new WidgetOnClickListener());
		tvCancel.setOnClickListener(new WidgetOnClickListener());
	}
	
	/**
	 * Both buttons share this one listener class, which tells them apart by view id.
	 */
	private class WidgetOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.tv_cancel){
				onDestroyDialog();
			} else if(v.getId() == R.id.tv_submit){
				ChildLoginActivity childLoginActivity = new ChildLoginActivity();
				// The entered phone number and password are read at click time and turned into the
				// UserEntity that login sends.
				UserEntity user = childLoginActivity.getUserEntity(mActivity, editParentPhone.getText().toString(), editPwd.getText().toString());
				login(mActivity, user);
			}
		}

	}
	
	/**
	 * Cancelling finishes the host activity before closing the dialog, so backing out of the bind
	 * also leaves the screen that opened it.
	 */
	private void onDestroyDialog(){
		if (mActivity != null) {
			if (!mActivity.isFinishing()) {
				mActivity.finish();
			}
		}
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.cancel();
			}
		}
	}
	
	/**
	 * Runs on the background thread, after the login call and before the UI step. The returned map
	 * is what the UI step judges.
	 */
	public Map<String, Object> onLoginComplete(Context context, Map<String, Object> result, UserEntity user) {
		// The entered user name is stored whatever the result, including for a null or empty map.
		ChildConstantSharedPreference.setChildLoginUserName(context, user.getUserName());
		if (result != null && result.size() > 0) {
			String ret = result.get("ret").toString();
			
			// Only a "ret" of 0 saves the session data. Any other value leaves the login map
			// unchanged for the UI step to report.
			if (Integer.parseInt(ret) == 0) {
				ChildConstantSharedPreference.setNeedExcuteSynch(context, true);
				ArrayList<String> userNameList = (ArrayList<String>)result.get("user_list");
				if (userNameList != null && userNameList.size() > 0) {
					ChildConstantSharedPreference.setChildUserName(context, userNameList.get(0).toString());
				}
				ChildConstantSharedPreference.setChildPwd(context, user.getPassword());
				Log.v("pwd", "登录");
				// The bind id saved here is read back later by the device area download and by the
				// UI step's check for a positive id.
				LibConstantSharedPreference.setBindId(context, Integer.parseInt(result.get("bind_id").toString()));
				
				int newVersion = Integer.parseInt(result.get("mark").toString());
				// The stored version is read before being overwritten, so userVersionChange
				// receives both the old and the new "mark" value.
				int oldVersion = LibConstantSharedPreference.getVersion(context);
				ChildCommonUtil.userVersionChange(context, oldVersion, newVersion);
				LibConstantSharedPreference.setVersion(context, newVersion);
				//登录成功后进行电子围栏数据下载
				DeviceAreaControl deviceAreaControl = new DeviceAreaControl();
				deviceAreaControl.downLoadDeviceArea(context,String.valueOf(LibConstantSharedPreference.getBindId(context)),0);
					
				FareCheckControl taskControl = new FareCheckControl();
				// On success the login map is replaced by the result of this sync. Its "ret" and
				// "msg" are therefore what the user sees.
				result = taskControl.syncOemInfoAndFareExpireDate(context, 
						true,
						ChildCommonUtil.getLoginUserName(context), 
						true, 
						2);
			}
		}
		
		return result;
	}
	
	/**
	 * Runs the three stages in order: show the progress dialog, log in and save the data in the
	 * background, then handle the result on the UI side.
	 */
	private void login(final Context context, final UserEntity user) {
		final ProgressDialog progressDialog = DialogUtil.getProgressDialog(context);
		AsyncTaskEmulate.startAsyncTask(
				new AsyncTaskEmulate.PrepareCall<Void>() {

					@Override
					public Void call() {
						progressDialog.show();
						return null;
					}
					
				}, 
				
				new AsyncTaskEmulate.BackgroundCall<Map<String,Object>>() {

					@Override
					public Map<String, Object> call(AsyncTaskEmulate.IProgressListener listener) {
						ConstantSharedPreference.setSnAndroid(context, "sn-android-client");
						LoginControl loginControl = new LoginControl();
						Map<String, Object> result = loginControl.login(context, user);
						result = onLoginComplete(context, result, user);
						return result;
					}
		
		},

		new AsyncTaskEmulate.PostCall<Map<String,Object>>() {

			@Override
			public void handle(Map<String,Object> result) {
				// A null or empty result skips all the branches and only dismisses the progress
				// dialog at the end.
				if (result != null && result.size() > 0) {
					String ret = result.get("ret").toString();
					String msg = result.get("msg").toString();
					
					// A failure shows the server message and stops here without touching any login
					// flags.
					if(Integer.parseInt(ret) != 0) {
						ToastUtil.ToastLengthShort(context, msg);
						DialogUtil.dismissProgressDialog((Activity)context, progressDialog);
						return;
					} else {
						ToastUtil.ToastLengthShort(context, context.getResources().getString(R.string.str_login_success));
					}

					final int id = LibConstantSharedPreference.getBindId(context);

					if("GDDX".equals(OemConstantSharedPreference.getOemType(context))) {
						ChildConstantSharedPreference.setGDTelecom(context, 1);
					} else {
						ChildConstantSharedPreference.setGDTelecom(context, 0);
					}

					// A desk state of 0 adds the shortcut and, further down, sends a bound user
					// straight to the desk.
					if (OemConstantSharedPreference.getHaveDeskSate(context) == 0){
						//创建桌面快捷方式
						ChildCommonUtil.addLwShortCut(context);
					}
					
					// With no positive bind id, nothing is saved as logged in, and the flow falls
					// through to the fare reminder.
					if(StringUtil.isEmpty(String.valueOf(id)) || id <= 0) {

					} else {
						// A first-time desk state of 0 marks the user logged in and goes to the
						// desk. State 1 goes there only if the user was already logged in.
						if (OemConstantSharedPreference.getHaveDeskSate(context) == 0) {
							ChildConstantSharedPreference.setUserIsLogin(context, true);
							ChildCommonUtil.childGoToDesk(context);
							DialogUtil.dismissProgressDialog((Activity)context, progressDialog);
							return;
						} else if (OemConstantSharedPreference.getHaveDeskSate(context) == 1
								&& ChildConstantSharedPreference.getUserIsLogin(context)) {
							ChildCommonUtil.childGoToDesk(context);
							DialogUtil.dismissProgressDialog((Activity)context, progressDialog);
							return;
						}
						// Every other bound case is marked logged in and ends with the fare
						// reminder dialog instead of the desk.
						ChildConstantSharedPreference.setUserIsLogin(context, true);
					}

					ChildCommonUtil childCommonUtil = new ChildCommonUtil();
					childCommonUtil.showFareRemindDialog(context);
				}
				DialogUtil.dismissProgressDialog((Activity)context, progressDialog);
			}
			
		},
		null);
	}
}
