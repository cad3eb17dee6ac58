package com.unionpay.uppay.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Stand-in for the UnionPay SDK's layout scaling: sizes are given for a 720 x 1280 screen and
 * scaled to this one; text sizes scale with the width.
 */
public class ScreenScale {

	private static final float BASE_WIDTH = 720f;
	private static final float BASE_HEIGHT = 1280f;

	private static DisplayMetrics metrics() {
		return Resources.getSystem().getDisplayMetrics();
	}

	public static int scaleWidth(int size) {
		return Math.round(size * metrics().widthPixels / BASE_WIDTH);
	}

	public static int scaleHeight(int size) {
		return Math.round(size * metrics().heightPixels / BASE_HEIGHT);
	}

	public static float scaleText(int size) {
		DisplayMetrics metrics = metrics();
		return size * metrics.widthPixels / BASE_WIDTH / metrics.density;
	}
}
