package com.melsarel.child.service.data;

import android.content.Context;

import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.child.R;

import java.util.Map;

/**
 * 与服务端同步数据：孩子账号信息（绑定状态、密码、版本、昵称）和应用审核状态。
 */
public class ServiceDataSynchHelper {

	/**
	 * 在后台同步；showResult 为 true 时（手动同步）提示同步结果。
	 */
	public static void executeServiceDateSynch(final Context context, final boolean showResult) {
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() {
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener listener) {
				Map<String, Object> result = UserInfoDataSynch.getInstance().synchUserInfoMessage(context);
				if (RetStatus.isAccessServiceSucess(result)) {
					result = new SoftwareManageSysnch(context).getServiceSoftStatus();
				}
				return result;
			}
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> result) {
				if (showResult) {
					ToastUtil.ToastLengthShort(context, context.getString(RetStatus.isAccessServiceSucess(result)
							? R.string.str_operate_success : R.string.str_operate_fail));
				}
			}
		}, null);
	}
}
