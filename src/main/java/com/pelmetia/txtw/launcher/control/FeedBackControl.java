/*
 * Validates and submits user feedback. isOKToUpload requires non-empty content and a contact that
 * passes the cellphone, email or QQ check, and shows a long toast for the first rule that fails.
 * contentWayType maps that contact to a type code. uploadFeedBackInfo sends the feedback through
 * FeedBackFactory on a background thread behind a non-cancelable progress dialog.
 */
package com.pelmetia.txtw.launcher.control;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.melsarel.library.factory.FeedBackFactory;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.component.DialogUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.child.R;

import java.util.Map;

public class FeedBackControl {

	public boolean isOKToUpload(String contentMessage,String wayMessage,Context context){
		boolean bool = false;
		if (!StringUtil.isEmpty(contentMessage)) {
			if (!StringUtil.isEmpty(wayMessage)) {
				if (StringUtil.isCellphone(wayMessage)
						|| StringUtil.checkEmail(wayMessage) || StringUtil.isQQ(wayMessage)) {
					bool = true;
				} else {
					ToastUtil.ToastLengthLong(context, context.getString(R.string.str_pattern_wrong));
				}
			} else {
				ToastUtil.ToastLengthLong(context,context.getString(com.lanveno.lssw.child.R.string.str_feed_back_way_null));
			}
		} else {
			ToastUtil.ToastLengthLong(context,context.getString(com.lanveno.lssw.child.R.string.str_feed_back_content_null));
		}
		return bool;
	}
	
	/**
	 * Returns 0 for a cellphone number, 1 for an email and 0 for anything else. A QQ number
	 * accepted by isOKToUpload therefore gets the same code as a phone number.
	 */
	public int contentWayType(String wayMessage){
		int type = 0;
		if (StringUtil.isCellphone(wayMessage)) {
			type = 0;
		} else if (StringUtil.checkEmail(wayMessage)) {
			type = 1;
		}
		return type;
	}
	
	public void uploadFeedBackInfo(final Activity context,final String contentMessage,final String wayMessage,final int type){
		final ProgressDialog progressDialog = DialogUtil.getProgressDialogCancelIsFalse(context, null);
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() {
				progressDialog.show();
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener listener) {
				return new FeedBackFactory().uploadFeedBack(context,contentMessage,wayMessage,type);
			}
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> t) {
				// The dialog is dismissed before the result is checked, so it closes on success
				// and failure alike. On success the screen finishes unless it is already
				// finishing. On failure the server's msg is shown, or a generic failure text when
				// the map or msg is null.
				DialogUtil.dismissProgressDialog(context, progressDialog);
				if (RetStatus.isAccessServiceSucess(t)) {
					ToastUtil.ToastLengthLong(context, context.getString(com.lanveno.lssw.child.R.string.str_commit_feed_back_successed));
					if (context != null && !context.isFinishing()) {
						context.finish();
					}
				} else { // 请求失败
					ToastUtil.ToastLengthLong(context, t != null && t.get("msg") != null ? t.get("msg").toString() : context.getString(R.string.str_operate_fail));
				}
			}
		}, null);
	}
}
