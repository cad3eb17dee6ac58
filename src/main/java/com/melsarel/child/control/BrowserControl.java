package com.melsarel.child.control;

import android.content.Context;

import com.pelmetia.txtw.launcher.control.LauncherControl;
import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.base.utils.application.ApplicationManageUtil;
import com.melsarel.child.util.ChildSystemInfo;

/**
 * 绿色浏览器：已安装则打开，未安装则安装随应用带的安装包
 */
public class BrowserControl {

	public static void startOrInstallLWBroswser(Context context) {
		if (ApplicationManageUtil.checkIsIntalledByPkgName(context, ChildSystemInfo.BROWSER_PACKAGE_NAME)) {
			StartActivityUtil.startActivity(context, ChildSystemInfo.BROWSER_PACKAGE_NAME,
					ChildSystemInfo.BROWSER_MAIN_POINT);
		} else {
			LauncherControl.asyncInstallBrowser(context);
		}
	}
}
