package com.melsarel.child.control;

import android.app.Activity;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.ConstantSharedPreference;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.library.control.LibLoginControl;
import com.melsarel.library.factory.OemInfoFactory;
import com.melsarel.library.util.OemConstantSharedPreference;

import java.security.SecureRandom;
import java.util.Map;

/**
 * 扫码绑定：二维码里带的临时推送号，以及按设备号校验是否已被家长绑定。
 */
public class CheckBindControl {

	/** 绑定前用来接收"已绑定"推送的临时编号，每个二维码界面一个 */
	private final long customId = new SecureRandom().nextInt(Integer.MAX_VALUE - 1) + 1;

	public interface OnCheckBind {
		void onShowDialog();

		void onDismissDialog();

		void onComplete(Map<String, Object> result);
	}

	public long getCustomId() {
		return customId;
	}

	/**
	 * 连接接口中心后按设备号校验绑定（没有家长端下载地址时先取渠道信息）；已绑定时保存账号信息并同步套餐（LoginControl.onCheckBindComplete）。
	 */
	public void checkChildDeviceIsBind(final Activity activity, final OnCheckBind onCheckBind) {
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() {
				onCheckBind.onShowDialog();
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener listener) {
				ConstantSharedPreference.setSnAndroid(activity, "sn-android-client");
				Map<String, Object> result = new LibLoginControl().connectAndBindCheck(activity,
						OemConstantSharedPreference.getApkOemType(activity));
				// 首次启动还没有家长端下载地址（二维码和短信里用）
				if (StringUtil.isEmpty(OemConstantSharedPreference.getClentDownLoadPath(activity))) {
					new OemInfoFactory().getOemInfo(activity, OemConstantSharedPreference.getApkOemType(activity));
				}
				return new LoginControl().onCheckBindComplete(activity, result);
			}
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> result) {
				onCheckBind.onDismissDialog();
				if (!activity.isFinishing()) {
					onCheckBind.onComplete(result);
				}
			}
		}, null);
	}
}
