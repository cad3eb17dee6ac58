package com.melsarel.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 启动页面、发送广播。从非 Activity 的 Context 启动时加 FLAG_ACTIVITY_NEW_TASK；找不到页面时只写日志。
 */
public class StartActivityUtil {

	private static final String TAG = StartActivityUtil.class.getSimpleName();

	public static void startActivity(Context context, Class<?> cls) {
		startActivity(context, new Intent(context, cls));
	}

	public static void startActivity(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "startActivity " + intent + " " + e.getMessage(), true);
		}
	}

	/**
	 * 启动某应用的启动页面；应用未安装或没有启动页面时只写日志
	 */
	public static void startActivity(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent == null) {
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "no launch activity in " + packageName, true);
			return;
		}
		startActivity(context, intent);
	}

	/**
	 * 按包名和类名启动页面
	 */
	public static void startActivity(Context context, String packageName, String className) {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(packageName, className));
		startActivity(context, intent);
	}

	/**
	 * 按类名启动本应用的页面
	 */
	public static void startActivityByClassName(Context context, String className) {
		Intent intent = new Intent();
		intent.setClassName(context, className);
		startActivity(context, intent);
	}

	public static void sendBroadcast(Context context, String action) {
		context.sendBroadcast(new Intent(action));
	}
}
