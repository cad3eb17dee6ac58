package com.umeng.socialize.utils;

/**
 * Stand-in for the UMeng social SDK's log helper: writes to the Android log.
 */
public class Log {

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}
