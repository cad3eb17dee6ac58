/*
 * Maps each push or SMS command the client can receive to three fixed attributes: the wire string
 * carried in a push message, an SMS mark number, and a flag read back through isNetwork. The
 * constructor fills all three through private setters, so the attributes are fixed once the
 * constants exist. An incoming message is resolved to a constant by findByValue for the string
 * form or by findBySms for the number form. Both scan values() in declaration order and return
 * null when nothing matches.
 */
package com.melsarel.child.entity;

import android.text.TextUtils;

/**
 * 
 * 推送消息类型常量
 *
 */
public enum PushType {
	/**-------------短信类型--------------**/
	/**远程控制-锁屏**/
	ONEKEY_LOCK("lock", 1, false),
	/**远程控制-解锁**/
	ONEKEY_UNLOCK("unlock", 3, false),
	/**远程控制-断开连接**/
	ONEKEY_DISCONNECT("disconnect", 0, false),
	/**远程控制-连接**/
	ONEKEY_CONNECT("connect", 4, false),
	/**时间管理-家长时段**/
	TIME_FAMILY("timeFamily", 20, true),
	/**禁用家长时段**/
	DISABLE_TIME_FAMILY("disableTimeFamily", 21, false),
	/**启用家长时段**/
	ENABLE_TIME_FAMILY("enableTimeFamily", 22, false),
	/**时间管理-学校时段**/
	TIME_SCHOOL("timeSchool", 23, true),
	/**时间管理-假日时段**/
	TIME_HOLIDAY("timeHoliday", 24, true),
	/**时间管理-请假时段**/
	TIME_LEAVE("timeLeave", 25, true),
	/**家校互联-公告信息**/
	ANNOUNCEMENT("announcement", 26, true),
	/** 未读消息条数 **/
	UNREAD_COUNT("unreadcount", 27, true),
	/**家长设置-设备管理**/
	PARENT_SET("parentSet", 28, true),
	/**家长设置-亲情号码**/
	FAMILY_NUMBER("familyNumber", 29, true),
	/**家长设置-亲情号码时段**/
	FAMILY_TIME("familyTime", 30, true),
	/**软件管理-软件列表**/
	SOFT_MANAGE("softManage", 31, true),
	/**网址 - URL 黑名单**/
	WEB_BLACK("webBlack", 32, true),
	/**网址 - URL 白名单**/
	WEB_WHITE("webWhite", 33, true),
	/**网址 - 关键字**/
	WEB_KEYWORD("webKeyword", 34, true),
	/**网址 - 网络分类**/
	WEB_CATEGORY("urlSet", 35, true),
	/** 解除绑定 **/
	DELETE_BIND("deleteBind", 36, false),
	/** 修改密码 **/
	MODIFY_PASSWORD("modifyPwd", 37, true),
	/** 重新同步配置信息 **/
	RESYNC("resync", 40, false), 
	/** 绑定学校 **/
	BIND_SCHOOL("bindSchool", 41, false),
	/** 解绑学校 **/
	UNBIND_SCHOOL("unBindSchool", 42, false),
	/** 禁止被绑定 **/
	FOR_BINDEN("forbidden", 43, false),
	/** 定位重启 **/
	AMAP_RESUME("amapResume", 15, false),
	/** 定位停止 **/
	AMAP_STOP("amapStop", 16, false),
	/** 提示修改同步方式 **/
	PUSH_CHANGE("pushchange", 44, true),
	/** 安装包变更 **/
	PACKAGE_CHANGE("packagechange", 45, true),
	/** 上报数据库 **/
	UPLOAD_DB("dbUpload", 46, true),
	/** 上报日志 **/
	UPLOAD_LOG("logUpload", 47, true),
	/** 开启上报状态 **/
	REPORT_STATUS_ENABLE("reportStatusEnable", 50, false),
	/** 停止上报状态 **/
	REPORT_STATUS_DISABLE("reportStatusDisable", 51, false),
	/** 版本升级 **/
	VERSION_UPGRADE("versionUpgrade", 48, true),
	/** 信息同步--同步配置项  **/
	SYNCHRONOUS("synchronous", 49, false),
	/** 强制打开流量--开启 **/
	FORCED_OPEN_NET_ENABLE("forcedOpenNetEnable", 52, false),
	/** 强制打开流量--停止 **/
	FORCED_OPEN_NET_DISABLE("forcedOpenNetDisable", 53, false),
	
	/** 定时同步定位时间 **/
	RESET_SYNC_TIME("resetSyncTime", 55, false),
	/** 重启service **/
	RESTART_SERVICE("restartService", 56, false),
	/** 禁用静音**/
	LOCK_MUTE("lockMute", 57, false),
	/** 启用静音**/
	LOCK_NORMAL("lockNormal", 58, false),
	/** 开启软件启用**/
	NEW_SOFT_ENABLE("newSoftEnable", 59, false),
	/** 停止软件启用**/
	NEW_SOFT_DISABLE("newSoftDisable", 60, false),
	/** 校园卫士-校内软件-白名单模式  **/
	SCHOOL_SOFT_MODE_WHITE("schoolSoftModeWhite", 61, false),
	/** 校园卫士-校内软件-黑名单模式  **/
	SCHOOL_SOFT_MODE_BLACK("schoolSoftModeBlack", 62, false),
	/** 校园卫士-校内软件-允许所有模式  **/
	SCHOOL_SOFT_MODE_NORMAL("schoolSoftModeNormal", 63, false),
	/** 校园卫士-校内网址拦截-白名单模式  **/
	SCHOOL_WEBSITE_MODE_WHITE("schoolWebsiteModeWhite", 64, false),
	/** 校园卫士-校内网址拦截-黑名单模式  **/
	SCHOOL_WEBSITE_MODE_BLACK("schoolWebsiteModeBlack", 65, false),
	/** 校园卫士-校内网址拦截-允许所有模式  **/
	SCHOOL_WEBSITE_MODE_NORMAL("schoolWebsiteModeNormal", 66, false),
	/** 校园卫士-校内网址白名单  **/
	SCHOOL_WEBSITE_WHITE("schoolWebsiteWhite", 67, true),
	/** 校园卫士-校内网址黑名单  **/
	SCHOOL_WEBSITE_BLACK("schoolWebsiteBlack", 68, true),
	/** 校园卫士-校内网址关键字  **/
	SCHOOL_WEBSITE_KEYWORD("schoolWebsiteKeyword", 69, true),
	/** 校园卫士-校内网址分类  **/
	SCHOOL_WEBSITE_CATEGORY("schoolWebsiteCategory", 70, true),
	/** 校园卫士-校内软件白名单  **/
	SCHOOL_SOFT_WHITE("schoolSoftWhite", 71, true),
	/** 校园卫士-校内软件黑名单  **/
	SCHOOL_SOFT_BLACK("schoolSoftBlack", 72, true),
	/** 屏幕展示APP  **/
	SCREEN_SHOW_APP("screenShowApp", 74, true),
	/** 电子围栏  **/
	FENCE("fence", 73, true),
	/** 开启恢复出厂设置  **/
	OPEN_RECOVERY("openRecovery", 75, false),
	/** 停止恢复出厂设置  **/
	CLOSE_RECOVERY("closeRecovery", 76, false),
	
	/**-------------其它类型，未有短信类型--------------**/
	/**状态栏启用**/
	STATUSBAR_ENABLE("statusBarEnable",-1, false),
	/**状态栏禁用**/
	STATUSBAR_DISABLE("statusBarDisable",-1, false),
	/**账号登录成功**/
    LOGIN("login",-1, false),
	
	/** 实时截图 **/
	CAT_SCREEN_NOW("screenshotImmediately", 77, false), 
	
	/** 开启足迹 和关闭足迹 **/
	TRAIL("trail", 78, true)
	
	;

	/**
	 * 推送消息的类型值
	 */
	private String value;

	/**
	 * 是否是有网络消息通知
	 */
	private boolean network;
	/**
	 * 短信消息标识，-1 表示无短信类型
	 */
	private int smsMark;

	/**
	 * Returns the third constructor argument; for example, TIME_FAMILY gives true and ONEKEY_LOCK
	 * gives false.
	 */
	public boolean isNetwork() {
		return network;
	}

	/**
	 * The setters are private and only the constructor calls them, so a constant's attributes
	 * never change after the enum is initialised.
	 */
	private void setNetwork(boolean network) {
		this.network = network;
	}

	public String getValue() {
		return value;
	}

	private void setValue(String value) {
		this.value = value;
	}

	/**
	 * STATUSBAR_ENABLE, STATUSBAR_DISABLE and LOGIN return -1 here, and findBySms can never return
	 * them because it rejects negative input.
	 */
	public int getSmsMark() {
		return smsMark;
	}

	private void setSmsMark(int smsMark) {
		this.smsMark = smsMark;
	}

	/**
	 * The arguments come in the order value, smsMark, network, which differs from the order the
	 * fields are declared in. A new constant must follow the argument order.
	 */
	PushType(String value, int smsMark, boolean network) {
		this.setValue(value);
		this.setSmsMark(smsMark);
		this.setNetwork(network);
	}

	/**
	 * String concatenation and logging therefore show "lock" rather than ONEKEY_LOCK. Enum.valueOf
	 * and name() still use the Java constant name, so a wire string has to be parsed with
	 * findByValue.
	 */
	@Override
	public String toString() {
		return this.getValue();
	}

	/**
	 * Returns null for null or empty input and for any string that no constant carries. The
	 * comparison is case-sensitive, so "unreadcount" matches UNREAD_COUNT but "unreadCount" does
	 * not. Every wire string in the list is distinct, so at most one constant can match.
	 */
	public static PushType findByValue(String value) {
		if (!TextUtils.isEmpty(value)) {
			PushType[] pushTypes = PushType.values();
			for (PushType type : pushTypes) {
				// 根据value 获取
				if (type.getValue().equals(value)) {
					return type;
				}
			}
			return null;
		} else {
			return null;
		}
	}

	/**
	 * Zero is a valid mark and resolves to ONEKEY_DISCONNECT, while any negative number returns
	 * null before the scan. Marks do not follow declaration order, so 73 returns FENCE and 74
	 * returns SCREEN_SHOW_APP. Unused numbers such as 2 or 38 return null.
	 */
	public static PushType findBySms(int sms) {
		if (sms >= 0) {
			PushType[] pushTypes = PushType.values();
			for (PushType type : pushTypes) {
				if (type.getSmsMark() == sms) {
					return type;
				}
			}
			return null;
		} else {
			return null;
		}
	}
}
