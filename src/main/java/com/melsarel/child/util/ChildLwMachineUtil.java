package com.melsarel.child.util;

import android.content.Context;

import com.melsarel.child.dao.SoftwareManageDao;
import com.melsarel.library.entity.ApplicationInfo;
import com.melsarel.library.util.LwMachineUtil;

/**
 * LW 一体机的系统操作：LwMachineUtil 的全部操作，加上儿童端在 LW 机上要用到的两项。
 */
public class ChildLwMachineUtil extends LwMachineUtil {

	/** 开关移动数据 */
	public static boolean switchMobileData(Context context, boolean isOpen) {
		return switchMobileData(isOpen);
	}

	/** 解绑时恢复被禁用（未审核通过）的应用 */
	public static void resetLwMachineAllBlackApp(Context context) {
		for (ApplicationInfo info : new SoftwareManageDao(context).queryDisablePackageNames()) {
			setAppIsEnable(info.iconPackage, null, true);
		}
	}
}
