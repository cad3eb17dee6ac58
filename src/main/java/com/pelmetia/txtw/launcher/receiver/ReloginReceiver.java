/*
 * Re-checks phone binding when a broadcast names a user other than the stored child user. It acts
 * only when "username" is non-empty and the stored child name is empty or different. The check
 * runs through AsyncTaskEmulate. The background step sets the SN value, calls connectAndBindCheck
 * with the OEM type, and passes the result through LoginControl.onCheckBindComplete. The post
 * step, on success, marks the user logged in and runs the login success handling.
 */
package com.pelmetia.txtw.launcher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelmetia.txtw.launcher.view.NoLauncherBaseActivity;
import com.lanveno.scan.R;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.httputil.ConstantSharedPreference;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.child.control.LoginControl;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.control.LibLoginControl;
import com.melsarel.library.util.OemConstantSharedPreference;

import java.util.Map;

public class ReloginReceiver extends BroadcastReceiver {
	private static final String TAG = ReloginReceiver.class.getSimpleName();
	@Override
	public void onReceive(final Context context, Intent intent) {
		FileUtil.FileLogUtil.writeLogtoSdcard(TAG, intent.getAction(), true);
		
		String username = intent.getStringExtra("username");
		String childUsername = ChildConstantSharedPreference.getChildUserName(context);
		// For example, with "a" stored, an incoming "b" triggers a check, and "a" or an empty name
		// does nothing.
		if(!StringUtil.isEmpty(username)){
			if (StringUtil.isEmpty(childUsername)) {
				checkBind(context);
			}else if(!childUsername.equals(username)){	
				checkBind(context);
			}
		}
		
	}

	/**
	 * 检测绑定
	 */
	private void checkBind(final Context context) {
		
		// The prepare step does nothing, and the final argument is passed as null.
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {

			@Override
			public Void call() {
				return null ;
			}
		}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {

			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener progressListener) {
				
				//校验绑定手机
				ConstantSharedPreference.setSnAndroid(context, "sn-android-client");
				LibLoginControl libLoginControl = new LibLoginControl();
				Map<String, Object> checkBindResult = libLoginControl.connectAndBindCheck(context, OemConstantSharedPreference.getApkOemType(context));
				LoginControl loginControl = new LoginControl();
				checkBindResult = loginControl.onCheckBindComplete(context, checkBindResult);
				return checkBindResult;
			}
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {

			@Override
			public void handle(Map<String, Object> result) {
				
				FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "checkBind", true);
				
				if (RetStatus.isAccessServiceSucess(result)) {
					// 登录成功
					ToastUtil.ToastLengthShort(context, context.getString(R.string.str_operate_success));
					// The login flag is set before loginSuccessedEvent runs.
					ChildConstantSharedPreference.setUserIsLogin(context, true);
					NoLauncherBaseActivity activity = new NoLauncherBaseActivity();
					activity.loginSuccessedEvent(context);
				}else {
					// Among failures, only service code -69 shows the server's "msg" text; every
					// other failure is silent.
					if(RetStatus.getServiceCode(result) == -69){
						ToastUtil.ToastLengthShort(context, (String) result.get("msg"));

					}
				}
			}
		}, null);
		
	}
}
