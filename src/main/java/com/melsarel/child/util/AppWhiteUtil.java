package com.melsarel.child.util;

/**
 * 应用中心列表中的应用（本公司的学习类应用），无需服务端审核即可安装使用。
 */
public class AppWhiteUtil {

	private static final String[] APP_CENTER_PACKAGE_NAMES = { ChildSystemInfo.touchReadingPackageName,
			ChildSystemInfo.WISDOM_THACH_PACKAGENAME, ChildSystemInfo.wisdomPackageName, ChildSystemInfo.YOUSHI_PACKAGENAME };

	public static boolean getAppIsWhiteByPackageName(String packageName) {
		for (String appCenterPackageName : APP_CENTER_PACKAGE_NAMES) {
			if (appCenterPackageName.equals(packageName)) {
				return true;
			}
		}
		return false;
	}
}
