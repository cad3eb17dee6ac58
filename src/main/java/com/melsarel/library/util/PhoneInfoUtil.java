package com.melsarel.library.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 手机信息：设备号、SIM 卡状态、IMSI 及机型
 */
public class PhoneInfoUtil {

	/**
	 * 读到的 IMSI 无效（无 SIM 卡、无权限或为空）
	 */
	public static class IvalidImsiException extends Exception {
		private static final long serialVersionUID = 1L;

		public IvalidImsiException(String message) {
			super(message);
		}
	}

	/**
	 * 设备号：手机的 IMEI；读不到时（无权限、无电话功能）用系统的 ANDROID_ID
	 */
	public static String getDeviceID(Context context) {
		String deviceId = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				deviceId = tm.getDeviceId();
			}
		} catch (SecurityException e) {
			deviceId = null;
		}
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return deviceId;
	}

	/**
	 * SIM 卡是否可用
	 */
	public static boolean getSimState(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	/**
	 * 是否插了 SIM 卡
	 */
	public static boolean isSimExist(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null) {
			return false;
		}
		int state = tm.getSimState();
		return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
	}

	/**
	 * SIM 卡的 IMSI
	 * @throws IvalidImsiException 读不到 IMSI 时
	 */
	public static String getImsi(Context context) throws IvalidImsiException {
		String imsi;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			imsi = tm == null ? null : tm.getSubscriberId();
		} catch (SecurityException e) {
			throw new IvalidImsiException(e.getMessage());
		}
		if (TextUtils.isEmpty(imsi)) {
			throw new IvalidImsiException("imsi is empty");
		}
		return imsi;
	}

	/**
	 * 机型信息：{厂商, 型号}
	 */
	public static String[] getPhoneModeInfo() {
		return new String[] { Build.MANUFACTURER, Build.MODEL };
	}

	/**
	 * 系统版本是否不低于 4.0.3（API 15）
	 */
	public static boolean getSDK15() {
		return Build.VERSION.SDK_INT >= 15;
	}
}
