package com.melsarel.app.market.lib.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.widget.ProgressBar;

import com.pelmetia.txtw.launcher.util.FileInfoUtil;
import com.melsarel.base.utils.application.ApplicationManageUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.download.DownloadEntity;
import com.melsarel.base.utils.download.DownloadFileState;
import com.melsarel.base.utils.download.DownloadTaskManager;
import com.melsarel.base.utils.download.interfaces.CompleteListener;
import com.melsarel.base.utils.download.interfaces.ProgressUpateListener;
import com.melsarel.library.R;

import java.util.List;

/**
 * 下载任务的通知栏进度、完成处理（广播、安装）和停止
 */
public class DownloadUtil {

	/** 下载完成的广播，DATA 为完成的 DownloadEntity，下载管理收到后刷新 */
	public static final String ACTION_DOWNLOAD_COMPLETE = "com.pelmetia.txtw_lib.ACTION_DOWNLOAD_COMPLETE";
	public static final String EXTRA_DATA = "DATA";

	/** 下载管理界面 */
	private static final String DOWNLOAD_MANAGER_ACTIVITY = "com.pelmetia.txtw.launcher.view.DownloadManagerActivity";

	private static final String CHANNEL_ID = "download";

	/**
	 * 下载结束：成功时发完成通知和广播，安装包则打开安装；失败时提示原因
	 */
	public static CompleteListener getDownloadFileCompleteListener(final Context context) {
		final Context appContext = context.getApplicationContext();
		return new CompleteListener() {
			@Override
			public void onPostExecute(DownloadFileState fileState) {
				NotificationManager notifyMgr = getNotificationManager(appContext);
				if (fileState.state != 2) {
					notifyMgr.cancel(getNotifyId(fileState.id));
					if (fileState.state != 11 && fileState.state != 13) {
						ToastUtil.ToastLengthShort(appContext, fileState.message);
					}
					return;
				}
				String extensionName = FileInfoUtil.getExtensionName(fileState.savePath);
				Drawable logo = getFileLogo(appContext, extensionName, fileState.savePath);
				Bitmap largeIcon = logo instanceof BitmapDrawable ? ((BitmapDrawable) logo).getBitmap() : null;
				notifyMgr.notify(getNotifyId(fileState.id), getFinishNotify(appContext, fileState.dataEntity, largeIcon));

				Intent intent = new Intent(ACTION_DOWNLOAD_COMPLETE);
				intent.putExtra(EXTRA_DATA, fileState.dataEntity);
				appContext.sendBroadcast(intent);

				if ("apk".equals(extensionName)) {
					ApplicationManageUtil.installApplicationByApkFile(appContext, fileState.savePath);
				}
			}
		};
	}

	/**
	 * 下载进度：更新列表中的进度条和通知栏
	 *
	 * @param progressBar 列表中的进度条，可为 null
	 */
	public static ProgressUpateListener getSimpleProgressListener(final DownloadEntity downloadEntity,
			final ProgressBar progressBar, Context context, final Bitmap largeIcon, final PendingIntent pendingIntent) {
		final Context appContext = context.getApplicationContext();
		return new ProgressUpateListener() {
			@Override
			public boolean onProgressUpdate(int percentage, long speed) {
				if (progressBar != null) {
					progressBar.setProgress(percentage);
				}
				NotificationCompat.Builder builder = getBuilder(appContext)
						.setSmallIcon(android.R.drawable.stat_sys_download)
						.setContentTitle(downloadEntity.getDisplayName())
						.setContentText(percentage + "%")
						.setProgress(100, percentage, false)
						.setOngoing(percentage < 100)
						.setContentIntent(pendingIntent);
				if (largeIcon != null) {
					builder.setLargeIcon(largeIcon);
				}
				getNotificationManager(appContext).notify(getNotifyId(downloadEntity.getId()), builder.build());
				return true;
			}
		};
	}

	/**
	 * 点击通知打开下载管理
	 */
	public static PendingIntent getPendingItent(Context context) {
		Intent intent = new Intent();
		intent.setClassName(context, DOWNLOAD_MANAGER_ACTIVITY);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/**
	 * 取消下载任务的通知
	 */
	public static void stopTaskNotify(Context context, int taskId) {
		getNotificationManager(context).cancel(getNotifyId(taskId));
	}

	/**
	 * 暂停所有正在下载的任务
	 */
	public static void stopAllDownloadTask(Context context) {
		DownloadTaskManager manager = DownloadTaskManager.getInstance(context);
		List<DownloadEntity> list = manager.getDownloadingTaskList(context);
		for (DownloadEntity entity : list) {
			manager.stopDownload(entity.getUrl());
			stopTaskNotify(context, entity.getId());
		}
	}

	/**
	 * 文件的图标：安装包取包内图标，其他按扩展名
	 */
	public static Drawable getFileLogo(Context context, String extensionName, String savePath) {
		Drawable logo = null;
		if ("apk".equals(extensionName)) {
			logo = ApplicationManageUtil.getUninstallApkIcon(context, savePath);
		}
		if (logo == null && extensionName != null) {
			logo = ResourcesCompat.getDrawable(context.getResources(), FileInfoUtil.getDrawableId(extensionName), null);
		}
		return logo;
	}

	/**
	 * 下载任务的通知 id
	 */
	public static int getNotifyId(int taskId) {
		return taskId;
	}

	/**
	 * 下载完成的通知
	 */
	public static android.app.Notification getFinishNotify(Context context, DownloadEntity entity, Bitmap largeIcon) {
		NotificationCompat.Builder builder = getBuilder(context)
				.setSmallIcon(android.R.drawable.stat_sys_download_done)
				.setContentTitle(entity.getDisplayName())
				.setContentText(context.getString(R.string.str_download_success))
				.setAutoCancel(true)
				.setContentIntent(getPendingItent(context));
		if (largeIcon != null) {
			builder.setLargeIcon(largeIcon);
		}
		return builder.build();
	}

	private static NotificationManager getNotificationManager(Context context) {
		NotificationManager notifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notifyMgr.getNotificationChannel(CHANNEL_ID) == null) {
			notifyMgr.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					context.getString(com.lanveno.lssw.child.R.string.str_download_manager), NotificationManager.IMPORTANCE_LOW));
		}
		return notifyMgr;
	}

	private static NotificationCompat.Builder getBuilder(Context context) {
		getNotificationManager(context);
		return new NotificationCompat.Builder(context, CHANNEL_ID);
	}
}
