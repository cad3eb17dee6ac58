/*
 * Installs a patch APK bundled as a raw resource and sends it airplane-mode requests by broadcast.
 * The patch counts as installed when any receiver is registered for ACTION_AIRPLANE.
 * installLwMachinePatch skips work in that case; otherwise it copies the resource into the app's
 * files storage and passes that path to the installer on a new thread. setAirplaneMode broadcasts
 * only after the same receiver check succeeds.
 */
package com.melsarel.child.control;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.child.R;
import com.melsarel.library.util.LibCommonUtil;

import java.io.File;
import java.util.List;

/**
 * 安装绿网插件补丁控制类
 *
 */
public class LwMachineControl {
	
	private final String TAG = LwMachineControl.class.getSimpleName();
	private final String SAVE_NAME = "lwmachine";
	
	/**
	 * Serves as both the detection probe in checkPatchInstalled and the command sent by
	 * setAirplaneMode.
	 */
	private final String ACTION_AIRPLANE = "com.melsarel.library.receiver.airplane_action";
	
	/**
	 * 获取文件名
	 * @return
	 */
	private String getFilename() {
		return SAVE_NAME + ".apk";
	}

	/**
	 * 安装绿网插件补丁
	 * @param context
	 */
	public void installLwMachinePatch(final Context context) {
		new Thread() {
			@Override
			public void run() {
				// Holds the check-copy-install sequence under a lock on TAG, so runs locking the
				// same object do not overlap.
				synchronized (TAG) {
					FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "开始检查安装绿网插件补丁", true);
					//检查是否已经安装了插件，如果已经安装则直接跳过
					boolean isInstall = checkPatchInstalled(context);
					if (isInstall) {
						FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "已安装绿网插件补丁", true);
					} else {
						FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "未安装绿网插件补丁", true);
						FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "开始拷贝绿网插件补丁", true);
						// Copies into the app's private files directory under "lwmachine.apk";
						// getFileStreamPath with the same name finds it below.
						boolean isCopy = FileUtil.writeFileToMemory(context, R.raw.lwmachine201512171523, getFilename());
						FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "已拷贝绿网插件补丁", true);
						// Install starts only if the copy reported success and the file exists;
						// otherwise the thread ends after the "copied" log line.
						if (isCopy) {
							File downloadedFile = context.getFileStreamPath(getFilename());
							if (downloadedFile != null && downloadedFile.exists()) {
								FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "开始安装绿网插件补丁" + downloadedFile.getAbsolutePath(), true);
								LibCommonUtil.installApplicationByApkFile(context, downloadedFile.getAbsolutePath());
							}
						}
					}
				}
			}
		}.start();
	}

	/**
	 * 设置是否打开飞行模式，通过广播通知已安装的插件
	 * @param isEnable
	 */
	public void setAirplaneMode(Context context, boolean isEnable) {
		boolean isInstall = checkPatchInstalled(context);
		if (isInstall) {
			Intent mIntent = new Intent(ACTION_AIRPLANE);
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "发送广播设置飞行模式状态" + isEnable, true);
			// The requested state travels in the "isEnable" boolean extra.
			mIntent.putExtra("isEnable", isEnable);
			context.sendBroadcast(mIntent);
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "完成发送广播设置飞行模式状态" + isEnable, true);
		}
	}
	
	/**
	 * 检测是否安装了补丁插件
	 * @return
	 */
	public boolean checkPatchInstalled(Context context) {
		Intent mIntent = new Intent(ACTION_AIRPLANE);
		// A null or empty list means no installed package has registered a receiver for the
		// action.
		List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(mIntent, 0);
		if(receivers == null || receivers.isEmpty()) {
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "未检查到有安装注册广播的插件", true);
			return false;
		} else {
			return true;
		}
	}
}
