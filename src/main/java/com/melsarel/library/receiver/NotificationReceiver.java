package com.melsarel.library.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.application.ApplicationManageUtil;
import com.melsarel.library.util.LibCommonUtil;

public class NotificationReceiver extends BroadcastReceiver {
	
	public static final String DOWNLOAD_TYPE = "com.melsarel.library.receiver.NotificationReceiver.DOWNLOAD_TYPE";
	
	// 安装包存放路径
	public static final String DOWNLOAD_PARAM_PATH = "file_path";
	
	// 安装包名
	public static final String DOWNLOAD_PARAM_PKG_NAME = "package_name";
	
	/**
	 * 下载完成后点击进行安装
	 */
	public static final String ACTION_DOWNLOAD_COMPLETE_CLICK = "com.melsarel.library.receiver.NotificationReceiver.DOWNLOAD_COMPLETE";
	
	/**
	 * 下载任务栏,提示通知栏点击到下载任务管理类中
	 */
	public static final String ACTION_DOWNLOAD_PENDDING_CLICK = "com.melsarel.library.receiver.NotificationReceiver.PENDDING";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String act = intent.getAction();
		if(act.equals(ACTION_DOWNLOAD_COMPLETE_CLICK)) { 
			// 下载完成后的点击
			String filePath = intent.getExtras().getString(DOWNLOAD_PARAM_PATH);
			String pkgName = intent.getExtras().getString(DOWNLOAD_PARAM_PKG_NAME);
			if(StringUtil.isEmpty(filePath) || StringUtil.isEmpty(pkgName))
				return;
			// 未安装则安装，已安装则启动
			if(!ApplicationManageUtil.checkIsIntalledByPkgName(context, pkgName)) {
				LibCommonUtil.installApplicationByApkFile(context, filePath);
			} else {
				StartActivityUtil.startActivity(context, pkgName);
			}
			
		} else if(act.equals(ACTION_DOWNLOAD_PENDDING_CLICK)) {
			// 下载中的点击
			Class<?> className;
			try {
				className = Class.forName("com.pelmetia.txtw.launcher.view.DownloadManagerActivity");
				StartActivityUtil.startActivity(context, className);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

}
