package com.melsarel.base.utils.component;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class ToastUtil {

	public static void ToastLengthShort(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void ToastLengthLong(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * 显示自定义视图的短时提示
	 * @param gravity 位置，如 Gravity.CENTER
	 */
	public static void ToastLengthShort(Context context, View view, int gravity) {
		Toast toast = new Toast(context);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(gravity, 0, 0);
		toast.show();
	}
}
