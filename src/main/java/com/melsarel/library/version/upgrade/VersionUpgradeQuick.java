/*
 * Static entry points that each log which upgrade scene is starting and then start a new
 * VersionUpgrade. They differ only in the scene value, in whether an only-check notifier is given,
 * and in the boolean passed to startVersionUpgrade: true for the foreground methods, false for the
 * background and push ones.
 */
package com.melsarel.library.version.upgrade;

import android.content.Context;

/**
 * 版本升级快速接口，处理快速升级方式
 */
public class VersionUpgradeQuick {
    /**
     * 家长端后台更新，没有信息提示
     */
	public static void versionUpgradeParentBackground(Context context, String deviceId){
		VersionUpgradeControl.writeLogMessage("家长端后台升级");
        // The scene argument 0 equals VersionUpgradeControl.SCENE_PARENT_VERSION_UPGRADE in value.
        new VersionUpgrade(context, 0).startVersionUpgrade(false, deviceId);
	}

	/**
	 * push过来的升级操作
	 * @param context
	 */
	public static void versionUpgradeInPush(Context context, String deviceId) {
		VersionUpgradeControl.writeLogMessage("push升级");
		// Push-triggered upgrades use scene 1, the same value as SCENE_CHILD_VERSION_UPGRADE.
		new VersionUpgrade(context, 1).startVersionUpgrade(false, deviceId);
	}
	
	/**
	 * 仅检查版本并通知，孩子端后台
	 */
	public static void versionUpgradeOnlyVersionChildBack(Context context, VersionUpgrade.VersionUpgradeOnlyCheckNotify mNotify, String deviceId){
		VersionUpgradeControl.writeLogMessage("孩子端后台仅检测版本");
        // The three-argument constructor is the only one given the VersionUpgradeOnlyCheckNotify
        // callback.
        new VersionUpgrade(context, 1, mNotify).startVersionUpgrade(false, deviceId);
	}
	
	/**
	 * 仅检查版本并通知，家长端后台
	 */
	public static void versionUpgradeOnlyVersionParentBack(Context context, VersionUpgrade.VersionUpgradeOnlyCheckNotify mNotify, String deviceId){
		VersionUpgradeControl.writeLogMessage("家长端后台仅检测版本");
        new VersionUpgrade(context, 0, mNotify).startVersionUpgrade(false, deviceId);
	}
	
	/**
	 * 家长端前台升级操作
	 * @param context
	 */
	public static void versionUpgradeParentFore(Context context, String deviceId) {
		VersionUpgradeControl.writeLogMessage("家长端前台升级");
        new VersionUpgrade(context, 0).startVersionUpgrade(true, deviceId);
	}

    /**
     * 孩子端前台升级操作
     * @param context
     */
    public static void versionUpgradeChildFore(Context context, String deviceId) {
    	VersionUpgradeControl.writeLogMessage("孩子端前台升级");
        new VersionUpgrade(context, 1).startVersionUpgrade(true, deviceId);
    }
	
}
