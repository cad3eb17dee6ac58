/*
 * Drives a foreground notification that shows memory use as a progress bar with a clean button.
 * Services call showNotification, notificationCurrent or refreshNotificationByBroadcase to post or
 * update it. Tapping the button sends ACTION_CLEAN_NOTIFICATION back to this receiver, which
 * cleans memory and animates the bar down to near zero and then back up to the new usage. The
 * static running flag blocks new cleans and outside refreshes while the animation runs, and the
 * static notification, service and start id let every instance update the same foreground
 * notification.
 */
package com.melsarel.child.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.child.R;
import com.melsarel.child.control.CleanMemoryControl;
import com.melsarel.child.entity.CleanMemoryEntity;
import com.melsarel.child.service.TxtwService;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.OemConstantSharedPreference;

public class NotificationCleanReceiver extends BroadcastReceiver {

	private static final String TAG = NotificationCleanReceiver.class
			.getSimpleName();
	public static final int NOTIFICATION_ID = 10002;
	public static final String ACTION_CLEAN_NOTIFICATION = "com.pelmetia.txtw.clean.notification";
	/**
	 * Created on the first update; after that only its content view is replaced.
	 */
	private static Notification notification;
	private static Service mService;
	private static int mStartId;
	/**
	 * Static so the toast at the end of the animation can report it, while currentUsedMemory
	 * belongs to the instance whose rise steps read it.
	 */
	private static long cleanMemory;
	private long currentUsedMemory;

	private final int WHAT_DROP_PROGRESS = 3;
	private final int WHAT_RISE_PROGRESS = 4;

	/**
	 * Set from the start of a clean until the rise animation reaches the new usage; the static
	 * refresh methods do nothing while it is set.
	 */
	private static boolean running;

	/**
	 * Messages carry the value to show in arg1; rise messages are handled only when arg2 is 0,
	 * which every message built here uses.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == WHAT_DROP_PROGRESS) {
				animationDropProgress(msg.arg1);
			} else if (msg.what == WHAT_RISE_PROGRESS && msg.arg2 == 0) {
				animationRiseProgress(msg.arg1);
			}
		};
	};

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!running) {
			// With no service instance, the previously stored mService is used, and it may still
			// be null if no notification has been posted yet.
			if (TxtwService.getServiceInstance() != null) {
				mService = TxtwService.getServiceInstance();
			}
			startCleanMemory(mService);
		}
	}

	/**
	 * When used memory is above 20, the next animation frame goes through the handler, so it runs
	 * after cleanMemory below has set cleanMemory and currentUsedMemory.
	 */
	private synchronized void startCleanMemory(Context context) {
		if (!running) {
			running = true;
			animationDropProgress((int) CleanMemoryControl
					.getUsedMemory(context));
			CleanMemoryEntity entity = CleanMemoryControl
					.cleanMemory(context);
			cleanMemory = entity.getCleanMemory();
			currentUsedMemory = entity.getUsedMemory();
		}
	}

	/**
	 * Shows the value, then steps down by 10 every 15 ms until the next value is 10 or less, at
	 * which point it switches to rising. Example: starting at 45, the bar shows 45, 35, 25 and 15,
	 * and the rise then starts from 5.
	 */
	private void animationDropProgress(int memory) {
		updateNotification(mService, memory, mStartId);

		int i = memory - 10;
		Message message = mHandler.obtainMessage(WHAT_DROP_PROGRESS, i, 0);
		if (i > 10) {
			mHandler.sendMessageDelayed(message, 15);
		} else {
			animationRiseProgress(i);
		}
	}

	/**
	 * Steps up by 10 every 15 ms while below the usage measured after cleaning, then shows that
	 * exact value, clears running and toasts the freed amount, or a failure message if nothing was
	 * freed. Example: from 5 with 32 used, the bar shows 15, 25, then 32.
	 */
	private synchronized void animationRiseProgress(int memory) {
		int i = memory + 10;
		if (i < currentUsedMemory) {
			updateNotification(mService, i, mStartId);

			Message message = mHandler
					.obtainMessage(WHAT_RISE_PROGRESS, i, 0);
			mHandler.sendMessageDelayed(message, 15);
		} else {
			updateNotification(mService, currentUsedMemory, mStartId);
			running = false;
			if (cleanMemory > 0) {
				ToastUtil.ToastLengthShort(mService, mService.getString(
						R.string.widget_clean_toast_clean_successful,
						mService.getString(R.string.application_name),
						cleanMemory));
			} else {
				ToastUtil.ToastLengthShort(mService, mService.getString(R.string.widget_clean_toast_clean_fail));
			}
		}
	}

	/**
	 * Shows the current usage at once, and is ignored during a clean so it cannot overwrite the
	 * animated bar.
	 */
	public static void notificationCurrent(Service service, int startId) {
		if (!running) {
			mStartId = startId;
			mService = service;
			long usedMemory = CleanMemoryControl.getUsedMemory(service);
			updateNotification(service, usedMemory, startId);
		}
	}

	/**
	 * Same as notificationCurrent, but uses the usage already measured in the given entity.
	 */
	public static void refreshNotificationByBroadcase(Service service,
			int startId, CleanMemoryEntity entity) {
		if (!running) {
			mStartId = startId;
			mService = service;
			updateNotification(service, entity.getUsedMemory(), startId);
		}
	}

	/**
	 * Builds a fresh RemoteViews on every call and calls startForeground with the same startId,
	 * which replaces the posted notification. The bar is a percentage of total memory, so 300 of
	 * 1000 gives 30, and the text shows used and total with an M suffix.
	 */
	public static void updateNotification(Service service, long memory,
			int startId) {
		RemoteViews remoteView = new RemoteViews(service.getPackageName(),
				R.layout.clean_notification);
		Intent active = new Intent(ACTION_CLEAN_NOTIFICATION);
		PendingIntent pintent = PendingIntent.getBroadcast(service, 0, active,
				0);
		// Integer division truncates, so 299 of 1000 gives 29.
		int progress = (int) (memory * 100 / CleanMemoryControl
				.getTotalMemory(service));
		remoteView.setProgressBar(R.id.progress, 100, progress, false);
		remoteView.setOnClickPendingIntent(R.id.btn_clean, pintent);

		String strUserMemory = memory + "M";
		remoteView.setTextViewText(R.id.tv_memory, strUserMemory + "/"
				+ CleanMemoryControl.getTotalMemory(service) + "M");
		// Icon, ticker, time, flags and launch intent are set only when the notification is first
		// created; later calls keep them.
		if (notification == null) {
			notification = new Notification();
			notification.icon = R.drawable.tip_logo_small48_child;
			notification.tickerText = service
					.getString(R.string.str_notification_clean);
			notification.when = System.currentTimeMillis();
			// The ongoing and no-clear flags stop the notification from being cleared by the user.
			notification.flags = Notification.FLAG_ONGOING_EVENT;
			notification.flags |= Notification.FLAG_NO_CLEAR;
			notification.contentView = remoteView;
			notification.contentIntent = getNotificationIntent(service);
			service.startForeground(startId, notification);
		} else {
			notification.contentView = remoteView;
			service.startForeground(startId, notification);
		}
	}

	/**
	 * Opens the launcher activity named by ChildCommonUtil in a new task, using request code 100.
	 */
	private static PendingIntent getNotificationIntent(Context context) {
		ComponentName com = new ComponentName("com.lanveno.lssw.child",
				ChildCommonUtil.getLauncherClassName(context));
		Intent intent = new Intent();
		intent.setComponent(com);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pintent = PendingIntent.getActivity(context, 100, intent,
				0);
		return pintent;
	}

	/**
	 * Posts the service notification only on non-custom devices with a logged-in user. A nonzero
	 * have-desk state removes the notification instead. Otherwise, newer API levels get the memory
	 * notification and older ones a plain running-service notification. The start id is saved so
	 * deleteNotification can later cancel the same id.
	 */
	public static void showNotification(Service context, int startId) {
		if (!CustomMachineUtil.isCustomMachine(context)) {
			if (ChildConstantSharedPreference.getUserIsLogin(context)) {
				if (OemConstantSharedPreference
						.getHaveDeskSate(context) != 0) {
					deleteNotification(context);
				} else {
					// SDK_INT > 11 means API 12 and above use the custom memory layout.
					if (Build.VERSION.SDK_INT > 11) {
						NotificationCleanReceiver.notificationCurrent(context,
								startId);
					} else {
						Notification notification = new Notification(
								R.drawable.tip_logo_small48_child, "",
								System.currentTimeMillis());
						ComponentName com = new ComponentName(
								"com.lanveno.lssw.child",
								ChildCommonUtil
										.getLauncherClassName(context));
						Intent intent = new Intent();
						intent.setComponent(com);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						PendingIntent pintent = PendingIntent.getActivity(
								context, 100, intent, 0);
						notification
								.setLatestEventInfo(context,
										"绿网服务",
										"绿网服务正在运行中", pintent);
						context.startForeground(startId,
								notification);
					}
					ChildConstantSharedPreference
							.setTxtwServiceStartId(context, startId);
				}
			}
		}
	}

	/**
	 * Cancels the notification by the saved start id and leaves the foreground state; exceptions
	 * are only printed.
	 */
	private static void deleteNotification(Service context) {
		try {
			
			NotificationManager nm = (NotificationManager)
	                context.getSystemService(Context.NOTIFICATION_SERVICE);
	        
			nm.cancel(ChildConstantSharedPreference.getTxtwServiceStartId(context));
			context.stopForeground(true);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

}
