package com.melsarel.child.util;

import android.content.Context;
import android.telecom.TelecomManager;

/**
 * 锁屏界面的来电操作：接听、挂断。
 */
public class PhoneUtil {

	@SuppressWarnings("deprecation")
	public static boolean endCall(Context context) {
		TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
		try {
			return telecomManager != null && telecomManager.endCall();
		} catch (SecurityException e) {
			e.printStackTrace();
			return false;
		}
	}

	@SuppressWarnings("deprecation")
	public static void answerRingingCall(Context context) {
		TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
		try {
			if (telecomManager != null) {
				telecomManager.acceptRingingCall();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}
}
