package com.melsarel.base.utils.component;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtil {

	/**
	 * 新的等待框（未显示），可取消
	 */
	public static ProgressDialog getProgressDialog(Context context) {
		return getProgressDialog(context, null);
	}

	/**
	 * 新的等待框（未显示），可取消
	 * @param msg 提示，可为 null
	 */
	public static ProgressDialog getProgressDialog(Context context, String msg) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		if (msg != null) {
			dialog.setMessage(msg);
		}
		dialog.setCancelable(true);
		return dialog;
	}

	/**
	 * 新的等待框（未显示），不能用返回键或点外部取消
	 * @param msg 提示，可为 null
	 */
	public static ProgressDialog getProgressDialogCancelIsFalse(Context context, String msg) {
		ProgressDialog dialog = getProgressDialog(context, msg);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * 关闭正在显示的对话框；窗口已随页面销毁时忽略
	 */
	public static void dismissProgressDialog(Context context, Dialog dialog) {
		if (dialog == null || !dialog.isShowing()) {
			return;
		}
		try {
			dialog.dismiss();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}
}
