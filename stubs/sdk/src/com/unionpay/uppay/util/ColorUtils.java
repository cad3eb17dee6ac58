package com.unionpay.uppay.util;

import android.content.res.ColorStateList;

/**
 * Stand-in for the UnionPay SDK's colour helper: a colour list of the normal colour and, when
 * given, the pressed colour.
 */
public class ColorUtils {

	public static ColorStateList colorStateList(int[] colors) {
		if (colors.length < 2) {
			return ColorStateList.valueOf(colors[0]);
		}
		return new ColorStateList(new int[][] { { android.R.attr.state_pressed }, {} },
				new int[] { colors[1], colors[0] });
	}
}
