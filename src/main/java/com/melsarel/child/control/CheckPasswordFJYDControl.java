/*
 * Checks a password for the current child account off the main thread while a non-cancelable
 * progress dialog is shown. The result map then goes to the CheckPassword listener given at
 * construction. The user name comes from shared preferences, and the check itself is done by
 * CheckPasswordFJYDFactory.
 */
package com.melsarel.child.control;

import android.app.Activity;
import android.app.ProgressDialog;

import com.melsarel.base.utils.component.DialogUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.child.R;
import com.melsarel.child.factory.CheckPasswordFJYDFactory;
import com.melsarel.child.listener.CheckPassword;
import com.melsarel.child.util.ChildConstantSharedPreference;

import java.util.Map;

public class CheckPasswordFJYDControl {
	
	private CheckPassword mCheckPassword = null;
	
	public CheckPasswordFJYDControl(CheckPassword mCheckPassword){
		this.mCheckPassword = mCheckPassword;
	}
	
	public void checkPasswordGzrrt(final Activity activity, final  String password){
		final ProgressDialog mProgressDialog = DialogUtil.getProgressDialogCancelIsFalse(activity, null);
		mProgressDialog.show();
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() 
			{
				// Runs before the background step, showing a short toast that the check is in
				// progress.
				ToastUtil.ToastLengthShort(activity, activity.getString(R.string.str_check_password_ing));
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener iProgressListener) {
				
				// If the activity is finishing, no request is made and null is returned; the post
				// step still runs.
				if(activity == null || activity.isFinishing()){
					return null;
				}
				
				CheckPasswordFJYDFactory mCheckPasswordFactory = new CheckPasswordFJYDFactory();
                return mCheckPasswordFactory.checkPassword(activity,ChildConstantSharedPreference.getChildUserName(activity),password);
			}
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {

			@Override
			public void handle(Map<String, Object> resultMap) 
			{
				// The dialog is dismissed before the finishing check so it is not left on screen;
				// the listener is skipped if the activity is finishing.
				DialogUtil.dismissProgressDialog(activity, mProgressDialog);
				
				if(activity == null || activity.isFinishing()){
					return;
				}
		
				if(mCheckPassword != null){
					mCheckPassword.onCheckPassword(resultMap);
				}
				
				
			}
		}, null);
	}

}
