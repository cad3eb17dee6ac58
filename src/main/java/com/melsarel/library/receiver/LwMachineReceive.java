package com.melsarel.library.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.application.ApplicationVersionUtils;
import com.melsarel.library.R;
import com.melsarel.library.data.listener.SilentUnInstallListener;
import com.melsarel.library.util.CustomToastUtil;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.LibDownloadUtil;

public class LwMachineReceive extends BroadcastReceiver {
	public static final String lockAction = "com.melsarel.library.receiver.lock";
	public static final String lockResultAction = "com.melsarel.library.receiver.lock.result";// 回调
	public static final String unLockAction = "com.melsarel.library.receiver.unlock";
	public static final String restartAction = "com.melsarel.library.receiver.restart";
	public static final String powerOffAction = "com.melsarel.library.receiver.poweroff";
	public static final String usbSwitchAction = "com.melsarel.library.receiver.usb";

	public static final String masterClearAction = "com.melsarel.library.receiver.master_clear";
	public static final String deleteAppAction = "com.melsarel.library.receiver.packageDelete";//Q+卸载应用 
	public static final String deleteAppCompleteAction = "com.melsarel.library.receiver.packageDelete.complete";
	// 卸载结果：packageName 为卸载的包名，returnCode 为返回码，1 表示成功
	private static final int Fail = 0;
	
	public static final String installAppCompleteAction = "com.melsarel.library.receiver.packageInstalled.complete";
	// 安装结果：packageName 可能为空，为空时根据 apkFilePath 处理
	public static final String installAppAction = "com.melsarel.library.receiver.packageInstalled";
	public static final String lwEnableModeAction = "com.melsarel.library.receiver.lw_enable_mode";
	public static final String lwDisableModeAction = "com.melsarel.library.receiver.lw_disable_mode";
	public static final String lwModeResultAction = "com.melsarel.library.receiver.lw_mode_result";
	
	public static final String componentAction = "com.melsarel.library.receiver.component";
	public static final String componentResultAction = "com.melsarel.library.receiver.component_result";
	
	public static final String forceStopAppAction = "com.melsarel.library.receiver.forceStopApp";//强制停止一个应用
	
	public static final String AIRPLANE = "com.melsarel.library.receiver.airplane_action";
	
	public static final String EndCallAction = "com.melsarel.library.receiver.end_call_action";
	
	public static final String NotificationBarRemindAction = "com.melsarel.library.receiver.notification_bar_remind_action";
	// 禁用状态栏
	public static final String DisableStatusBarAction = "com.melsarel.library.receiver.disable_statusbar_action";
	// 启用状态栏
	public static final String EnableStatusBarAction = "com.melsarel.library.receiver.enable_statusbar_action";
	// 禁用Home键 
	public static final String DisableHomeKeyAction = "com.melsarel.library.receiver.disable_homekey_action";
	// 启用Home键 
	public static final String EnableHomeKeyAction = "com.melsarel.library.receiver.enable_homekey_action";

	public static final String setDefaultSmsAction = "com.melsarel.library.receiver.setDefaultSms";
	
	public static final String setDefaultSmsResultAction = "com.melsarel.library.receiver.setDefaultSmsResult";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(installAppCompleteAction)) {
			try {
				String packageName = intent.getStringExtra("packageName");//返回的包名可能为空
				String apkFilePath = intent.getStringExtra("apkFilePath");
				if (StringUtil.isEmpty(packageName)) {
					LibCommonUtil.installPackageByApkFile(context, apkFilePath);
				} else {
					CustomToastUtil.toastSuccess(context, context.getString(R.string.str_install_sucess));
					StartActivityUtil.sendBroadcast(context, "com.melsarel.install.completed");
				}
				//再次获取packagename
				if (StringUtil.isEmpty(packageName) && !StringUtil.isEmpty(apkFilePath))
					packageName = ApplicationVersionUtils.getPackageNameOfApkFile(context, apkFilePath);
				LibDownloadUtil.removeAppInSilentInstall(context, packageName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (intent.getAction().equals(deleteAppCompleteAction)) {
			String packageName = intent.getStringExtra("packageName");
			int returnCode = -1;
			try {
				returnCode = intent.getIntExtra("returnCode", -1);
			} catch (Exception e) {
				e.printStackTrace();
				String code = intent.getStringExtra("returnCode");
				if (!StringUtil.isEmpty(code)) returnCode = Integer.parseInt(code);
			}
			if (StringUtil.isEmpty(packageName)) LibCommonUtil.unInstallPackageByApkFile(context, packageName);
			else {
				if (returnCode == 1) {
					CustomToastUtil.toastSuccess(context, context.getString(R.string.str_unInstall_sucess));
				} else {
					CustomToastUtil.toastInfo(context, context.getString(R.string.str_unInstall_fail));
				}
				//单应用卸载监听
				SilentUnInstallListener.onChanged(returnCode, packageName);
			}
			System.out.println(" packageName---" + packageName + " returnCode---" + returnCode);
		} else if (intent.getAction().equals(lockResultAction)) {
			int lwModeCurrentValue = intent.getIntExtra("GetLwMode", 0);
			System.out.println(" lwModeCurrentValue---" + lwModeCurrentValue);
		} else if (intent.getAction().equals(lwModeResultAction)) {
			int homekeyCurrentValue = intent.getIntExtra("GetBackAndHomeKey", 0);
			System.out.println(" homekeyCurrentValue---" + homekeyCurrentValue);
		}

	}

}
