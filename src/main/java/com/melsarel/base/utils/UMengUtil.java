package com.melsarel.base.utils;

import android.content.Context;

/**
 * 统计埋点。原先交给友盟统计服务，该服务不在本项目中重建：这里把每个事件和页面的进入、离开写到本项目的 Log。
 */
public class UMengUtil {

	private static final String TAG = "UMeng";

	/**
	 * 开启统计
	 */
	public static void loadUmeng(Context context) {
		Log.i(TAG, "load " + context.getPackageName());
	}

	/**
	 * 记录一个事件
	 */
	public static void onEvent(Context context, String eventId) {
		Log.i(TAG, "event " + eventId + " in " + context.getClass().getSimpleName());
	}

	/**
	 * 页面进入
	 */
	public static void onResume(Context context) {
		Log.i(TAG, "resume " + context.getClass().getSimpleName());
	}

	/**
	 * 页面离开
	 */
	public static void onPause(Context context) {
		Log.i(TAG, "pause " + context.getClass().getSimpleName());
	}
}
