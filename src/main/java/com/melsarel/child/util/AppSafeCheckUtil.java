package com.melsarel.child.util;

import android.content.Context;

import com.melsarel.base.utils.SharedPreferenceUtil;

/**
 * 系统设置界面的安全检查：记下设置界面是否由本应用的设置页打开
 */
public class AppSafeCheckUtil {

	private static final String SYS_SETTING_FROM_FLAG = "SysSettingFromFlag";

	/**
	 * @param fromApp true 表示系统设置界面由本应用打开
	 */
	public static void setSysSettingFromFlag(Context context, boolean fromApp) {
		SharedPreferenceUtil.setBooleanValue(context, SYS_SETTING_FROM_FLAG, fromApp);
	}
}
