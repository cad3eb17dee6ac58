package com.melsarel.child.util;

import android.content.Context;

import com.melsarel.base.utils.SharedPreferenceUtil;

/**
 * 应用安全检查：记下系统设置界面是否由本应用打开（由本应用打开的设置界面不当作孩子自行打开）。
 */
public class AppSafeCheckUtil {

	private static final String SYS_SETTING_FROM_FLAG = "sysSettingFromFlag";

	public static void setSysSettingFromFlag(Context context, boolean fromApp) {
		SharedPreferenceUtil.setBooleanValue(context, SYS_SETTING_FROM_FLAG, fromApp);
	}

	public static boolean getSysSettingFromFlag(Context context) {
		return SharedPreferenceUtil.getBoolean(context, SYS_SETTING_FROM_FLAG, false);
	}
}
