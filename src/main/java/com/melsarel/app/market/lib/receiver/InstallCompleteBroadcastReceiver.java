package com.melsarel.app.market.lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melsarel.base.utils.download.DownloadEntity;
import com.melsarel.base.utils.download.DownloadTaskManager;
import com.melsarel.base.utils.download.interfaces.DownloadDataChangeListener;

/**
 * 应用安装完成：删去该应用已下载完的安装包和下载记录
 */
public class InstallCompleteBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && intent.getData() != null) {
			deleteAppInstalledComplete(context, intent.getData().getSchemeSpecificPart());
		}
	}

	public static void deleteAppInstalledComplete(Context context, String packageName) {
		DownloadTaskManager manager = DownloadTaskManager.getInstance(context);
		boolean deleted = false;
		for (DownloadEntity entity : manager.getDownloadedTaskList(context)) {
			if (packageName != null && packageName.equals(entity.getPackageName())) {
				manager.deleteDownloadFileTask(context, entity);
				deleted = true;
			}
		}
		if (deleted) {
			DownloadDataChangeListener.downloadManageDataChanged(false);
		}
	}
}
