package com.melsarel.app.market.lib.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ProgressBar;

import com.melsarel.base.utils.download.DownloadEntity;
import com.melsarel.base.utils.download.DownloadFileState;
import com.melsarel.base.utils.download.interfaces.CompleteListener;
import com.melsarel.base.utils.download.interfaces.ProgressUpateListener;
import com.melsarel.library.util.LibCommonUtil;

/**
 * 下载的通知栏与进度（一个下载任务一条通知，编号由任务编号得出）；应用下载完成后安装
 */
public class DownloadUtil {

	/** 下载通知的编号起点，与应用的其它通知分开 */
	private static final int NOTIFY_ID_BASE = 0x10000;

	private static final String CHANNEL_ID = "download";

	/** 下载完成（state 为 2）时打开安装界面 */
	public static CompleteListener getDownloadFileCompleteListener(final Context context) {
		final Context appContext = context.getApplicationContext();
		return new CompleteListener() {
			@Override
			public void onPostExecute(DownloadFileState fileState) {
				if (fileState != null && fileState.state == 2) {
					LibCommonUtil.installApplicationByApkFile(appContext, fileState.savePath);
				}
			}
		};
	}

	/**
	 * @return the notification id of the download task with that id
	 */
	public static int getNotifyId(int taskId) {
		return NOTIFY_ID_BASE + taskId;
	}

	/**
	 * 取消下载任务的通知
	 */
	public static void stopTaskNotify(Context context, int taskId) {
		getNotificationManager(context).cancel(getNotifyId(taskId));
	}

	/**
	 * 点击下载通知时回到应用
	 */
	public static PendingIntent getPendingItent(Context context) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (intent == null) {
			intent = new Intent();
		}
		return PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/**
	 * A listener that moves the progress bar (when given) and shows the download's progress in its
	 * notification; it stays registered until the task ends.
	 */
	public static ProgressUpateListener getSimpleProgressListener(final DownloadEntity downloadEntity,
			final ProgressBar progressBar, final Context context, final Bitmap largeIcon,
			final PendingIntent pendingIntent) {
		return new ProgressUpateListener() {
			@Override
			public boolean onProgressUpdate(int percentage, long bytePerSecond) {
				if (progressBar != null) {
					progressBar.setProgress(percentage);
				}
				Notification.Builder builder = getBuilder(context)
						.setSmallIcon(android.R.drawable.stat_sys_download)
						.setContentTitle(downloadEntity.getDisplayName())
						.setContentText(percentage + "%")
						.setProgress(100, percentage, false)
						.setOngoing(percentage < 100)
						.setContentIntent(pendingIntent);
				if (largeIcon != null) {
					builder.setLargeIcon(largeIcon);
				}
				getNotificationManager(context).notify(getNotifyId(downloadEntity.getId()), builder.build());
				return true;
			}
		};
	}

	/**
	 * 下载完成的通知
	 */
	public static Notification getFinishNotify(Context context, DownloadEntity downloadEntity, Bitmap largeIcon) {
		Notification.Builder builder = getBuilder(context)
				.setSmallIcon(android.R.drawable.stat_sys_download_done)
				.setContentTitle(downloadEntity.getDisplayName())
				.setContentText(downloadEntity.getSaveFileName())
				.setAutoCancel(true)
				.setContentIntent(getPendingItent(context));
		if (largeIcon != null) {
			builder.setLargeIcon(largeIcon);
		}
		return builder.build();
	}

	/**
	 * The icon of a downloaded file: an APK's own icon, else none.
	 */
	public static Drawable getFileLogo(Context context, String extensionName, String path) {
		if (!"apk".equalsIgnoreCase(extensionName)) {
			return null;
		}
		PackageManager pm = context.getPackageManager();
		PackageInfo info = pm.getPackageArchiveInfo(path, 0);
		if (info == null || info.applicationInfo == null) {
			return null;
		}
		ApplicationInfo appInfo = info.applicationInfo;
		appInfo.sourceDir = path;
		appInfo.publicSourceDir = path;
		return appInfo.loadIcon(pm);
	}

	private static NotificationManager getNotificationManager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@SuppressWarnings("deprecation")
	private static Notification.Builder getBuilder(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			getNotificationManager(context).createNotificationChannel(
					new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW));
			return new Notification.Builder(context, CHANNEL_ID);
		}
		return new Notification.Builder(context);
	}
}
