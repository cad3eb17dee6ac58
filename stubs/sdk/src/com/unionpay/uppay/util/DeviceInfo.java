package com.unionpay.uppay.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Stand-in for the UnionPay SDK's device helper: the activity's screen width in pixels.
 */
public class DeviceInfo {

	public static int getScreenWidth(Activity activity) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		return metrics.widthPixels;
	}
}
