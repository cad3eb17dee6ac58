package com.melsarel.child.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melsarel.child.ChildApplication;
import com.melsarel.child.service.BootService;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.receiver.SystemTimeTickReceiver;

/**
 * 开机广播：记下已开机（开机状态待上报），修正维护的服务器时间，已登录时启动 BootService 恢复守护和推送。
 * 子类（存储卡、应用市场的广播）先经过这里。
 */
public class BootBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			if (ChildApplication.getChildApplication() != null) {
				ChildApplication.getChildApplication().setBootCompleted(true);
			}
			ChildConstantSharedPreference.setDeviceStateUploadBoot(context, true);
			// 关机前改过时间时修正维护的服务器时间
			SystemTimeTickReceiver.handleBootBroadcaseTimeChange(context, intent);
		}
		if (ChildConstantSharedPreference.getUserIsLogin(context)) {
			ChildCommonUtil.startTxtwService(context, BootService.class);
		}
	}
}
