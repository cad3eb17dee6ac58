package com.melsarel.base.utils;

import android.os.Build;

public class OsVersionUtil {

	/**
	 * 系统版本是否为 Android 5.0（API 21）及以上
	 */
	public static boolean isAndroid5Top() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	/**
	 * 系统版本是否为 Android 4.4（API 19）及以上
	 */
	public static boolean isAndroid44Top() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}
}
