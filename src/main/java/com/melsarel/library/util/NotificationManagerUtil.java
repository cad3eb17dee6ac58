/*
 * Posts and cancels status bar notifications through NotificationManager. Both posting paths build
 * a Notification with the icon, ticker and current time, attach a PendingIntent with
 * FLAG_UPDATE_CURRENT, set auto-cancel so a tap removes it, and post it under the caller's id. One
 * path wraps an activity intent and the other a service intent. The short showNotification
 * overload supplies DEFAULT_SOUND as the defaults, and dismissNotification cancels by the same id.
 */
package com.melsarel.library.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * 消息通知类
 * 
 * @see NotificationManagerUtil#showNotification
 * @see NotificationManagerUtil#dismissNotification
 */
public class NotificationManagerUtil {

	/**
	 * 显示消息的通知
	 * 
	 * @param notificationIntent
	 *            点击后要打开的intent
	 * @param notificationId
	 *            通知的id，后面可以根据它取消该通知
	 * @param iconResId
	 *            显示的通知图标资源id
	 * @param tickerText
	 *            状态栏滚动提示文字
	 */
	public static void showNotification(Context context,
			Intent notificationIntent, int notificationId, int iconResId,
			String tickerText, String contentTitle, String contentText) {
		// The delegated overload takes iconResId after the texts, so the argument order differs
		// between the two showNotification signatures.
		showNotification(context, notificationIntent, notificationId,
				tickerText, contentTitle, contentText, iconResId,
				Notification.DEFAULT_SOUND);
	}

	/**
	 * 显示消息的通知，点击后启动服务
	 * 
	 * @param notificationIntent
	 *            点击后要启动的服务intent
	 * @param notificationId
	 *            通知的id，后面可以根据它取消该通知
	 * @param iconResId
	 *            显示的通知图标资源id
	 * @param tickerText
	 *            状态栏滚动提示文字
	 */
	public static void showNotificationWithService(Context context,
			Intent notificationIntent, int notificationId,
			String tickerText, String contentTitle, String contentText, int iconResId, int defaults) {
		Notification notification = new Notification(iconResId, tickerText,
				System.currentTimeMillis());
		// The request code is the notification id, so each id gets its own service PendingIntent;
		// FLAG_UPDATE_CURRENT refreshes the extras of an existing one with the same id and intent.
		PendingIntent contentIntent = PendingIntent.getService(context,
				notificationId, notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, contentTitle, contentText,
				contentIntent);
		notification.defaults = defaults;
		// Assigning flags replaces any earlier flags with auto-cancel alone.
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// 发送此Title信息
		mNotificationManager.notify(notificationId, notification);
	}

	/**
	 * 显示消息的通知
	 * 
	 * @param notificationIntent
	 *            点击后要打开的intent
	 * @param notificationId
	 *            通知的id，后面可以根据它取消该通知
	 * @param iconResId
	 *            显示的通知图标资源id
	 * @param tickerText
	 *            状态栏滚动提示文字
	 */
	public static void showNotification(Context context,
			Intent notificationIntent, int notificationId, String tickerText,
			String contentTitle, String contentText, int iconResId, int defaults) {
		Notification notification = new Notification(iconResId, tickerText,
				System.currentTimeMillis());
		// The request code is always 100, so notifications whose intents are otherwise equal share
		// one activity PendingIntent and the newest extras replace older ones, even across
		// different notification ids.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 100,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, contentTitle, contentText,
				contentIntent);
		notification.defaults = defaults;
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// 发送此Title信息
		mNotificationManager.notify(notificationId, notification);
	}

	/**
	 * 去掉对应notificationId的通知
	 * 
	 * @param notificationId
	 */
	public static void dismissNotification(Context context, int notificationId) {
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancels the notification posted under this id without a tag.
		mNotificationManager.cancel(notificationId);
	}
}
