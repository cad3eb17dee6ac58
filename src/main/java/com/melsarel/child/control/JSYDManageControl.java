/*
 * Checks a password against the server off the main thread and hands the raw result map to a
 * CheckPassword callback. A non-cancelable progress dialog is shown before the task starts and
 * dismissed when the result comes back. The nickname stored in LibConstantSharedPreference is sent
 * along with the password.
 */
package com.melsarel.child.control;

import android.app.Activity;
import android.app.ProgressDialog;

import com.melsarel.base.utils.component.DialogUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.child.R;
import com.melsarel.child.factory.JSYDManageFactory;
import com.melsarel.child.listener.CheckPassword;
import com.melsarel.library.util.LibConstantSharedPreference;

import java.util.Map;

public class JSYDManageControl {

	private CheckPassword mCheckPassword;

	/**
	 * 验证密码回调接口
	 * @param mCheckPassword
     */
	public JSYDManageControl(CheckPassword mCheckPassword) {
		// May be null, in which case results are dropped after the dialog closes.
		this.mCheckPassword = mCheckPassword;
	}

	/**
	 * 验证密码
	 * @param activity
	 */
	public void checkPassword(final Activity activity, final String password) {
		final ProgressDialog mProgressDialog = DialogUtil.getProgressDialogCancelIsFalse(activity, null);
		mProgressDialog.show();
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() {
				ToastUtil.ToastLengthShort(activity, activity.getString(R.string.str_check_password_ing));
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener progressListener) {
				// Returns null without making a request if the activity is already finishing.
				if (activity == null || activity.isFinishing())
					return null;
				JSYDManageFactory mJSYDManageFactory = new JSYDManageFactory();
				return mJSYDManageFactory.checkPassword(activity, LibConstantSharedPreference.getNickName(activity), password);
			}
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> map) {
				// Dismissed before the finishing check, so the dialog never outlives the task.
				DialogUtil.dismissProgressDialog(activity, mProgressDialog);
				if (activity == null || activity.isFinishing())
					return;
				if (mCheckPassword != null) {
					// The map may be null, either from the early return above or from the factory,
					// so the callback has to handle that.
					mCheckPassword.onCheckPassword(map);
				}
			}
		}, null);
	}
}
