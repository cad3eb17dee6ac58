/*
 * Asks for a password in a reused material dialog and, on submit, picks a check by the host
 * activity's class. For four settings and manage activities, the password is checked remotely for
 * the FJYD OEM type and locally otherwise, and a match opens an exit confirmation. For any other
 * activity, a local check opens a vendor activity chosen by device model, and
 * TxtwService.isOpenUsb is cleared five seconds later. Confirming exit either starts a master
 * clear on custom machines or stops downloads and quits, reporting device status first when a
 * network is available.
 */
package com.pelmetia.txtw.launcher.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.res.ResourcesCompat;

import com.pelmetia.txtw.launcher.util.CommonUtil;
import com.pelmetia.txtw_lib.activity.LauncherSettingsActivity;
import com.lanveno.lssw.child.LsswNoLauncherManageActivity;
import com.lanveno.lssw.child.NoLauncher;
import com.lanveno.lssw.child.R;
import com.melsarel.app.market.lib.util.DownloadUtil;
import com.melsarel.base.utils.NetWorkUtil;
import com.melsarel.base.utils.ScreenUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.control.CheckPasswordFJYDControl;
import com.melsarel.child.control.DeviceStatusControl;
import com.melsarel.child.listener.CheckPassword;
import com.melsarel.child.service.TxtwService;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.PasswordUtil;
import com.melsarel.library.entity.Models;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.view.XEditText;
import com.melsarel.library.view.dialog.MDialogUtil;
import com.melsarel.library.view.dialog.MaterialDialog;

import java.util.Map;

public class PasswordDialog {

	/**
	 * Date pattern passed to PasswordUtil.checkChildPwd for the four listed activities; every
	 * other host uses the minute pattern below.
	 */
	public final static String FORMAT_STRING = "yyyyMMddHH";
	private final static String DATE_TIME_FORMAT_STRING = "yyyyMMddHHmm";

	private XEditText etPassword;
	private MaterialDialog pwdDialog, mLoadingDialog;
	private String mTitle;
	/**
	 * Replaced on each createPasswordDialog call and used by the submit, remote-check and exit
	 * callbacks.
	 */
	private Activity activity;

	public void createPasswordDialog(Activity activity) {
		this.activity = activity;
		// The dialog is built once and reused; the title is read only here, so setTitle must come
		// before the first call to take effect.
		if (pwdDialog == null) {
			pwdDialog = new MaterialDialog.Builder(this.activity).title(getShowTitle(activity))
					.positiveTxt(com.lanveno.scan.R.string.str_submit).negativeTxt(com.lanveno.scan.R.string.str_cancel)
					.customView(R.layout.password_dialog_main).autoDismiss(true).build();
			etPassword = (XEditText) pwdDialog.getCustomView().findViewById(com.lanveno.scan.R.id.edit_password);
			Drawable txtBackgroundDrawable = ResourcesCompat.getDrawable(activity.getResources(),
					com.melsarel.child.R.drawable.feedback_line_selector, null);
			// The bottom underline is sized to the screen width minus 80, by 3 pixels; for
			// example, 640 by 3 on a 720-wide screen.
			txtBackgroundDrawable.setBounds(0, 0, ScreenUtil.getScreenWidth(activity) - 80, 3);
			etPassword.setCompoundDrawables(null, null, null, txtBackgroundDrawable);
			pwdDialog.getBuilder().setOnBtnClickListener(new MaterialDialog.BtnClickCallback() {

				@Override
				public void onPositive(MaterialDialog dialog) {
					super.onPositive(dialog);
					// Submit runs the password check; cancel does nothing beyond the base
					// callback.
					onExitClickEvent();
				}

				@Override
				public void onNegative(MaterialDialog dialog) {
					super.onNegative(dialog);
				}
			});
		} else {
			// On reuse, the previous entry is cleared before the dialog is shown again.
			etPassword.setText("");
		}
		if (pwdDialog != null && !pwdDialog.isShowing()) {
			pwdDialog.show();
		}
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	private String getShowTitle(Activity activity) {
		if (!StringUtil.isEmpty(mTitle)) {
			return mTitle;
		} else {
			return activity.getString(com.melsarel.child.R.string.str_please_input_password);
		}
	}

	private void onExitClickEvent() {
		// Class names are compared exactly, so a subclass of one of these activities falls into
		// the else branch.
		if (activity.getClass().getName().equals(LauncherSettingsActivity.class.getName())
				|| activity.getClass().getName().equals(AccountActivity.class.getName())
				|| activity.getClass().getName().equals(LsswNoLauncherManageActivity.class.getName())
				|| activity.getClass().getName().equals(NoLauncher.class.getName())) {
			String password = etPassword.getText().toString();
			if ("FJYD".equals(OemConstantSharedPreference.getApkOemType(activity))) {
				// An empty password is rejected locally, without sending a server request.
				if (StringUtil.isEmpty(password)) {
					ToastUtil.ToastLengthShort(activity, activity.getString(R.string.str_input_password));
					return;
				}
				CheckPasswordFJYDControl checkPasswordFJYDControl = new CheckPasswordFJYDControl(mCheckPassword);
				// The result arrives later in mCheckPassword.
				checkPasswordFJYDControl.checkPasswordGzrrt(activity, password);
			} else {
				if (PasswordUtil.checkChildPwd(activity, password, FORMAT_STRING, null)) {
					showExitDialog(activity);
				} else {
					ToastUtil.ToastLengthShort(activity,activity.getResources().getString(R.string.str_password_error));
				}
			}
		} else {
			if (PasswordUtil.checkChildPwd(activity, etPassword.getText().toString(), DATE_TIME_FORMAT_STRING, null)) {
				// The listed models get the His activity; all other models get the Zte one.
				if (Models.isModel("HS-EG981", "HS-I630T")) {
					CommonUtil.startHisActivity(activity);
				} else {
					CommonUtil.startZteActivity(activity);
				}
				// After 5 * 1000 = 5000 milliseconds, mHandler sets TxtwService.isOpenUsb to
				// false.
				mHandler.sendEmptyMessageDelayed(0, 5 * 1000);
			} else {
				ToastUtil.ToastLengthShort(activity, activity.getResources().getString(R.string.str_password_error));
			}
		}

	}

	private CheckPassword mCheckPassword = new CheckPassword() {

		@Override
		public void onCheckPassword(Map<String, Object> result) {
			// A failed check shows the server msg when present; otherwise it shows a password
			// error for service code -2 and a generic failure for any other code.
			if (RetStatus.isAccessServiceSucess(result)) {
				showExitDialog(activity);
			} else {
				if (result != null && result.get("msg") != null) {
					ToastUtil.ToastLengthShort(activity, (String) result.get("msg"));
				} else {
					if (RetStatus.getServiceCode(result) == -2) {
						ToastUtil.ToastLengthShort(activity, activity.getResources().getString(R.string.str_password_error));
					} else {
						ToastUtil.ToastLengthShort(activity, activity.getResources().getString(com.lanveno.scan.R.string.str_operate_fail));
					}
				}
			}
		}
	};
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			TxtwService.isOpenUsb = false;
		};
	};

	public void showExitDialog(final Activity activity) {
		new MaterialDialog.Builder(activity)
				.title(activity.getString(com.melsarel.child.R.string.str_exit_out_lssw, OemConstantSharedPreference.getOemName(activity)))
				.content(com.melsarel.child.R.string.str_exit_child_alert_message).autoDismiss(true).positiveTxt(com.lanveno.scan.R.string.str_submit).negativeTxt(com.lanveno.scan.R.string.str_cancel)
				.setOnBtnClickListener(new MaterialDialog.BtnClickCallback() {

					@Override
					public void onPositive(MaterialDialog dialog) {
						super.onPositive(dialog);
						// Custom and Lw machines go to a master clear instead of the normal exit
						// path.
						if (CustomMachineUtil.isCustomOneMachine(activity) || CustomMachineUtil.isLwMachine(activity)) {
							CommonUtil.startNewMasterClear(activity);
						} else {
							DownloadUtil.stopAllDownloadTask(activity);
							exitSoft();
						}
					}

					@Override
					public void onNegative(MaterialDialog dialog) {
						super.onNegative(dialog);
					}
				}).show();
	}

	/**
	 * 退出程序
	 */
	private void exitSoft() {
		// With a network, exit waits for the device status report, and the completion callback
		// then also opens the native desk; without one, the app exits at once and no desk is
		// started.
		if (NetWorkUtil.isNetworkAvailable(activity)) {
			showLoadingDialog(activity, activity.getString(com.melsarel.child.R.string.str_exit_out_lssw_loading));
			// The completion callback is set before the task is queued, so it is in place when the
			// report finishes.
			DeviceStatusControl.setReportDeviceStatusComplete(reportDeviceStatusComplete);
			DeviceStatusControl.addReportStatusTask(activity, 1, "PasswordDialog",
					false);
		} else {
			ChildCommonUtil.exitTxtwSoft(activity);
		}
	}

	DeviceStatusControl.ReportDeviceStatusComplete reportDeviceStatusComplete = new DeviceStatusControl.ReportDeviceStatusComplete() {

		@Override
		public void onComplete() {
			hideLoadingDialog();
			ChildCommonUtil.exitTxtwSoft(activity);
			ChildCommonUtil.startNativeDesk(activity);
		}
	};

	public void showLoadingDialog(Context context, String msg) {
		// The previous loading dialog is passed in and the returned one is stored, so
		// hideLoadingDialog acts on the latest one.
		mLoadingDialog = MDialogUtil.showLoading(context, mLoadingDialog, msg);
	}

	public void hideLoadingDialog() {
		MDialogUtil.hideLoading(mLoadingDialog);
	}
}
