/*
 * Keeps the child device's settings and bookkeeping values in a key/value preference store,
 * reached almost entirely through SharedPreferenceUtil. Each setting is a static get/set pair
 * bound to one string key, and the getter supplies a fixed default when nothing has been stored. A
 * few pairs do more than read or write. setUserIsLogin delegates to LibConstantSharedPreference
 * and sends a broadcast when the flag changes, and setExecuteLock also drives PhoneScreenStrategy.
 * Some keys are built from caller values such as a username, an orientation or a push name.
 * setIsSinglePackage and getLowVersionUserIsLogin use separately named preference files rather
 * than the default store.
 */
package com.melsarel.child.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.melsarel.base.utils.SharedPreferenceUtil;
import com.melsarel.child.receiver.MarketUserReceiver;
import com.melsarel.child.strategy.PhoneScreenStrategy;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.OemConstantSharedPreference;

/**
 * Every member is static and the class keeps no in-memory state, so each call goes straight to the
 * preference store for the given Context. Many key constants are declared below the methods that
 * use them; Java resolves static field references inside method bodies regardless of textual
 * order. The persisted identity of a setting is the key's string value, not the constant's name.
 * Changing a value such as "guid_authority_page" therefore orphans whatever was saved under the
 * old string.
 */
public class ChildConstantSharedPreference {
	// 显示孩子名称
	private static final String childUserName = "ChildUserName";
	// 标识是否登陆过
	private static final String childLoginUserName = "childLoginUserName";
	// 孩子密码
	private static final String CHILD_PWD = "child_pwd";
	// 设备ID
	private static final String DeviceID = "DeviceID";
	/**
	 * This string is used both as the name of a separate preference file and as the key inside it;
	 * see setIsSinglePackage.
	 */
	private static final String SinglePackageKey = "isSinglePackage";
	private static final String PRE_SYNCH_DATETIME = "preSynchDatetime";
	private static final String PRE_UPLOAD_STATUS = "preUploadStatus";
	/**
	 * Holds the last date string recorded by setPreReportBootCompletedDate. Its getter defaults to
	 * null, so callers can tell "never recorded" apart from any stored date.
	 */
	private static final String PRE_REPORT_BOOT_COMPLETED_DATE = "preReportBootCompleteDate";
	/**
	 * Backs the authority-guide flag, which defaults to true and so reads as "show the guide"
	 * until false is stored.
	 */
	private static final String GUIDE_AUTHORITY_PAGE = "guid_authority_page";

	/**
	 * Backs the application-verify flag, which reads as false until it is explicitly enabled.
	 */
	private static final String APPLICATION_VERIFY_STATUS = "applicationVerifyStatus";

	private static final String FIRST_START_DESK_GUIDE = "first_start_desk_guide";

	/**
	 * The date is stored exactly as passed; no format is checked or normalised here, so readers
	 * must agree on the format themselves.
	 */
	public static void setPreReportBootCompletedDate(Context context,
			String date) {
		SharedPreferenceUtil.setStringValue(context,
				PRE_REPORT_BOOT_COMPLETED_DATE, date);
	}

	public static String getPreReportBootCompletedDate(Context context) {
		// The null default lets a caller test for "no report yet" before comparing dates.
		return SharedPreferenceUtil.getString(context,
				PRE_REPORT_BOOT_COMPLETED_DATE, null);
	}

	public static void setShowAuthorityGuide(Context mContext, boolean value) {
		SharedPreferenceUtil.setBooleanValue(mContext, GUIDE_AUTHORITY_PAGE,
				value);
	}

	public static boolean getShowAuthorityGuide(Context mContext) {
		// Defaults to true, so a fresh install reports that the guide should be shown until
		// setShowAuthorityGuide(false) has been called.
		return SharedPreferenceUtil.getBoolean(mContext, GUIDE_AUTHORITY_PAGE,
				true);
	}

	// 是否登入
	public static void setUserIsLogin(Context mContext, boolean isLogin) {
		// The old flag is read before the new one is written, because the comparison below must
		// see the previous value. For example, if the stored value is false and isLogin is true,
		// the flag is written and one broadcast is sent. Passing true again then writes the same
		// value and sends nothing.
		boolean flag = getUserIsLogin(mContext);
		LibConstantSharedPreference.setUserIsLogin(mContext, isLogin);
		// The broadcast fires only on a real change and only after the write, so the new login
		// state is already persisted when it goes out.
		if (flag != isLogin) {
			MarketUserReceiver.sendMarketUserBroadcase(mContext);
		}
	}

	public static boolean getUserIsLogin(Context mContext) {
		// The login flag is owned by LibConstantSharedPreference rather than by a key of this
		// class, so both classes read and write one shared value.
		return LibConstantSharedPreference.getUserIsLogin(mContext);
	}

	public static void setDeviceID(Context mContext, String deviceID) {
		SharedPreferenceUtil.setStringValue(mContext, DeviceID, deviceID);
	}

	public static String getDeviceID(Context mContext) {
		// Returns an empty string, not null, when no device ID has been saved. Callers should test
		// isEmpty() rather than compare against null.
		return SharedPreferenceUtil.getString(mContext, DeviceID, "");
	}

	public static String getHeadImage(Context context) {
		// Returns an empty string when no head image URL has been stored; the URL is kept
		// verbatim.
		return SharedPreferenceUtil.getString(context, DEVICE_HEAD_IMAGE, "");
	}

	public static void setHeadImage(Context context, String url) {
		SharedPreferenceUtil.setStringValue(context, DEVICE_HEAD_IMAGE, url);
	}

	public static String getLoginDate(Context context) {
		// The login date is an opaque string, defaulting to empty, with no parsing done here.
		return SharedPreferenceUtil.getString(context, LOGIN_DATE, "");
	}

	public static void setLoginDate(Context context, String date) {
		SharedPreferenceUtil.setStringValue(context, LOGIN_DATE, date);
	}

	public static boolean customMachineIsBind(Context context) {
		// Both conditions must hold. Because && short-circuits, CustomMachineUtil.isCustomMachine
		// is not called at all when the device is not bound.
		return LibConstantSharedPreference.isBind(context)
				&& CustomMachineUtil.isCustomMachine(context);

	}

	/* 设置是否为黑名单模式 */
	public static void setIsBlackModel(Context context, int black) {
		// Any int is accepted and stored unchanged. Only the two values named in the getter's
		// comment have a stated meaning.
		SharedPreferenceUtil.setIntValue(context, BLACK_MODEL, black);
	}

	/* 获取列表模式 0=白名单， 1=黑名单 */
	public static int getIsBlackModel(Context context) {
		// With nothing stored this yields 0, the first of the two modes listed above.
		return SharedPreferenceUtil.getInt(context, BLACK_MODEL, 0);
	}

	public static void setFristStartDeskGuide(Context context, boolean mode) {
		SharedPreferenceUtil.setBooleanValue(context, FIRST_START_DESK_GUIDE,
				mode);
	}

	public static boolean getFristStartDeskGuide(Context context) {
		// Defaults to true, so the desk guide counts as "first start" until false is written.
		return SharedPreferenceUtil.getBoolean(context,
				FIRST_START_DESK_GUIDE, true);
	}

	public static int getOemTypeIndex(Context mContext) {
		// Returns -1 until setOemTypeIndex has stored a value. getGDTelecom does not consult this
		// index.
		return SharedPreferenceUtil.getInt(mContext, oemType, -1);
	}

	public static void setScreenLockModeSilent(Context context, boolean flag) {
		SharedPreferenceUtil.setBooleanValue(context, SCREEN_LOCK_MODE_SILENT,
				flag);
	}

	public static boolean getScreenLockModeSilent(Context context) {
		// Silent mode on the lock screen reads as true when never configured.
		return SharedPreferenceUtil.getBoolean(context,
				SCREEN_LOCK_MODE_SILENT, true);
	}

	public static void setLockMute(Context context, boolean flag) {
		SharedPreferenceUtil.setBooleanValue(context, SCREEN_LOCK_MUTE, flag);
	}

	public static boolean getLockMute(Context context) {
		// Lock mute also reads as true when never configured.
		return SharedPreferenceUtil.getBoolean(context, SCREEN_LOCK_MUTE, true);
	}

	public static void setNewSoftEnable(Context context, boolean flag) {
		SharedPreferenceUtil.setBooleanValue(context, NEW_SOFT_ENABLE, flag);
	}

	public static boolean getNewSoftEnable(Context context) {
		// New-software handling reads as enabled by default.
		return SharedPreferenceUtil.getBoolean(context, NEW_SOFT_ENABLE, true);
	}

	public static void setOemTypeIndex(Context mContext, int value) {
		SharedPreferenceUtil.setIntValue(mContext, oemType, value);
	}

	// 是否有绑定孩子信息
	public static boolean isBind(Context mContext) {
		// A bind id counts as bound only when it is strictly positive. For example, 0 or -1 gives
		// false and 7 gives true. The check reads the id directly and does not involve
		// CustomMachineUtil, unlike customMachineIsBind.
		return LibConstantSharedPreference.getBindId(mContext) > 0;
	}

	public static void setChildUserName(Context mContext, String userName) {
		SharedPreferenceUtil.setStringValue(mContext, childUserName, userName);
	}

	public static String getChildUserName(Context mContext) {
		// An empty string is returned when no child name has been stored.
		return SharedPreferenceUtil.getString(mContext, childUserName, "");
	}

	// 设置标识是否登陆过
	public static void setChildLoginUserName(Context mContext, String userName) {
		// Stores the given user name string under the "has logged in before" key. The matching
		// getter returns an empty string when nothing was stored.
		SharedPreferenceUtil.setStringValue(mContext, childLoginUserName,
				userName);
	}

	public static String getChildLoginUserName(Context mContext) {
		return SharedPreferenceUtil.getString(mContext, childLoginUserName, "");
	}

	// 获取孩子密码
	public static String getChildPwd(Context mContext) {
		// Defaults to an empty string, so an unset value and an explicitly stored empty string
		// look the same to callers.
		return SharedPreferenceUtil.getString(mContext, CHILD_PWD, "");
	}

	public static void setChildPwd(Context context, String value) {
		SharedPreferenceUtil.setStringValue(context, CHILD_PWD, value);
	}

	public static void setScreenLockShowMore(Context context, boolean flag) {
		SharedPreferenceUtil.setBooleanValue(context, SCREEN_LOCK_SHOW_MORE,
				flag);
	}

	public static boolean getScreenLockShowMore(Context context) {
		// Shows more on the lock screen by default.
		return SharedPreferenceUtil.getBoolean(context, SCREEN_LOCK_SHOW_MORE,
				true);
	}

	/**
	 * 获取上次同步时间
	 */
	public static String getPreSynchDatetime(Context context) {
		// Never returns null for an unset value. It supplies a fixed datetime string in the same
		// layout the stored values are expected to use.
		return SharedPreferenceUtil.getString(context, PRE_SYNCH_DATETIME,
				"2000-01-01 12:00:00");
	}

	/**
	 * 存储上次同步时间
	 */
	public static void setPreSynchDatetime(Context context, String datetime) {
		// The datetime is stored as given, so it should keep the same layout as the default above
		// for comparisons to stay consistent.
		SharedPreferenceUtil.setStringValue(context, PRE_SYNCH_DATETIME,
				datetime);
	}

	/**
	 * 获取Status状态的时间
	 */
	public static String getPreUploadStatus(Context context) {
		// Uses the same fixed default datetime as the sync timestamp when nothing has been stored
		// yet.
		return SharedPreferenceUtil.getString(context, PRE_UPLOAD_STATUS,
				"2000-01-01 12:00:00");
	}

	/**
	 * 存储Status状态的时间
	 */
	public static void setPreUploadStatus(Context context, String datetime) {
		SharedPreferenceUtil
				.setStringValue(context, PRE_UPLOAD_STATUS, datetime);
	}

	/**
	 * 获取应用校验状态
	 *
	 * @return true 校验打开 校验关闭
	 */
	public static boolean getApplicationVerifyStatus(Context context) {
		// Returns false until verification has been switched on through
		// setApplicationVerifyStatus.
		return SharedPreferenceUtil.getBoolean(context,
				APPLICATION_VERIFY_STATUS, false);
	}

	public static void setApplicationVerifyStatus(Context context,
			boolean value) {
		SharedPreferenceUtil.setBooleanValue(context,
				APPLICATION_VERIFY_STATUS, value);
	}

	/**
	 * 执行服务器锁机状态
	 */
	public static void setExecuteLock(Context context, boolean lock) {
		// The flag is persisted before the screen state changes, so the stored value already
		// reflects the request when PhoneScreenStrategy runs.
		SharedPreferenceUtil.setBooleanValue(context, EXECUTE_LOCK, lock);

		// 改变锁屏或关屏状态
		if (lock) {
			// Maps the boolean to the int state PhoneScreenStrategy takes: true becomes 1 and
			// false becomes 0.
			PhoneScreenStrategy.setScreenLockState(context, 1);
		} else {
			PhoneScreenStrategy.setScreenLockState(context, 0);
		}
	}

	public static boolean getExecuteLock(Context context) {
		// Reads only the stored flag and does not query PhoneScreenStrategy. It defaults to false.
		return SharedPreferenceUtil.getBoolean(context, EXECUTE_LOCK, false);
	}

	/**
	 * 执行断网状态
	 */
	public static void setExecuteDisconnect(Context context, boolean connect) {
		// Unlike setExecuteLock, this only stores the flag and triggers no network change itself.
		// The parameter is saved unchanged under the disconnect key.
		SharedPreferenceUtil.setBooleanValue(context, EXECUTE_DISCONNECT,
				connect);
	}

	public static boolean getExecuteDisconnect(Context context) {
		return SharedPreferenceUtil.getBoolean(context, EXECUTE_DISCONNECT,
				false);
	}

	/**
	 * 获取设备当前的状态
	 */
	public static String getLocalDeviceStatus(Context context) {
		// The status is kept as one opaque string and returned verbatim. A fixed non-empty default
		// is supplied when nothing was stored.
		return SharedPreferenceUtil.getString(context, DEVICE_STATUS, "-1-1-1");
	}

	/**
	 * 设备当前的状态
	 */
	public static void setLocalDeviceStatus(Context context, String value) {
		SharedPreferenceUtil.setStringValue(context, DEVICE_STATUS, value);
	}

	public static void setGuideIsUsed(Context mContext, int value) {
		// Stores an int marker for guide usage; 0 is what callers see before any value is written.
		SharedPreferenceUtil.setIntValue(mContext, guideIsUsed, value);
	}

	public static int getGuideIsUsed(Context mContext) {
		return SharedPreferenceUtil.getInt(mContext, guideIsUsed, 0);
	}

	public static boolean hasLatestTimeOfSpaceLoc(Context context) {
		// Reports whether the key exists at all. This is the only way to tell an absent timestamp
		// apart from a stored 0, since the getter also returns 0 when absent.
		return SharedPreferenceUtil.contain(context, KEY_LASTEST_SPACE_LOCATION);
	}

	public static long getLatestTimeOfSpaceLoc(Context context) {
		// Returns 0L when absent; check hasLatestTimeOfSpaceLoc first if 0 could be a real value.
		return SharedPreferenceUtil.getLong(context,
				KEY_LASTEST_SPACE_LOCATION, 0);
	}

	public static void setLatestTimeOfSpaceLoc(Context context,
			long lastestTimeOfSpaceLoc) {
		SharedPreferenceUtil.setLongValue(context, KEY_LASTEST_SPACE_LOCATION,
				lastestTimeOfSpaceLoc);
	}

	public static void clearLastestTimeOfSpaceLoc(Context context) {
		// Removes the key unconditionally, after which hasLatestTimeOfSpaceLoc reports false.
		SharedPreferenceUtil.remove(context, KEY_LASTEST_SPACE_LOCATION);
	}

	public static void setLatestTimeOfExecuteLoc(Context context,
			String latestTimeOfExecuteLoc) {
		SharedPreferenceUtil.setStringValue(context,
				KEY_LASTEST_EXECUTE_CHILD_LOCATION, latestTimeOfExecuteLoc);
	}

	public static String getLatestTimeOfExecuteLoc(Context context) {
		// Defaults to null, so an absent value is distinguishable without calling
		// containLatestTimeOfExecuteLoc.
		return SharedPreferenceUtil.getString(context,
				KEY_LASTEST_EXECUTE_CHILD_LOCATION, null);
	}

	public static boolean containLatestTimeOfExecuteLoc(Context context) {
		return SharedPreferenceUtil.contain(context,
				KEY_LASTEST_EXECUTE_CHILD_LOCATION);
	}

	public static void clearLatestTimeOfExecuteLoc(Context context) {
		// Removes the key only when it is present; the end state is the same as an unconditional
		// remove.
		if (containLatestTimeOfExecuteLoc(context))
			SharedPreferenceUtil
					.remove(context, KEY_LASTEST_EXECUTE_CHILD_LOCATION);
	}

	public static void setSchoolLastGetTime(Context context, String datetime) {
		SharedPreferenceUtil
				.setStringValue(context, SCHOOL_LAST_GET_TIME, datetime);
	}

	public static String getSchoolLastGetTime(Context context) {
		// School, holiday and leave fetch times all default to null, meaning no fetch has been
		// recorded.
		return SharedPreferenceUtil.getString(context, SCHOOL_LAST_GET_TIME,
				null);
	}

	public static void setHolidayLastGetTime(Context context, String datetime) {
		SharedPreferenceUtil.setStringValue(context, HOLIDAY_LAST_GET_TIME,
				datetime);
	}

	public static String getHolidayLastGetTime(Context context) {
		return SharedPreferenceUtil.getString(context, HOLIDAY_LAST_GET_TIME,
				null);
	}

	public static void setLeaveLastGetTime(Context context, String datetime) {
		SharedPreferenceUtil.setStringValue(context, LEAVE_LAST_GET_TIME,
				datetime);
	}

	public static String getLeaveLastGetTime(Context context) {
		return SharedPreferenceUtil.getString(context, LEAVE_LAST_GET_TIME,
				null);
	}

	/**
	 * 存储孩子webtab模块推送次数
	 */
	public static void setChildWebPushTime(Context context, String pushTime,
			int count) {
		// The caller's pushTime string is used as the whole preference key, so every distinct
		// pushTime keeps its own counter. A pushTime equal to another key string used by this
		// class would overwrite that setting.
		SharedPreferenceUtil.setIntValue(context, pushTime, count);
	}

	/**
	 * 获取孩子webtab模块推送次数
	 */
	public static int getChildWebPushTime(Context context, String pushTime) {
		// A pushTime that was never stored reads as a count of 0.
		return SharedPreferenceUtil.getInt(context, pushTime, 0);
	}

	public static void setSoftNotApprovedPushTime(Context context,
			String pushTime) {
		SharedPreferenceUtil.setStringValue(context, KEY_SOFT_NOT_APPROVED,
				pushTime);
	}

	public static String getSoftNotApprovedPushTime(Context context) {
		// Returns an empty string when no not-approved push time has been saved.
		return SharedPreferenceUtil.getString(context, KEY_SOFT_NOT_APPROVED,
				"");
	}

	public static void setChildWebTypeLimit(Context context, String limitType) {
		SharedPreferenceUtil.setStringValue(context, KEY_WEBSITE_LIMIT_TYPE,
				limitType);
	}

	public static String getChildWebTypeLimit(Context context) {
		// When nothing is stored, a fixed comma-separated list is returned verbatim. It is not
		// split or validated here.
		return SharedPreferenceUtil.getString(context, KEY_WEBSITE_LIMIT_TYPE,
				"1,2,4,5");
	}

	/**
	 * imsi号码
	 */
	public static void setImsiNum(Context context, String value) {
		SharedPreferenceUtil.setStringValue(context, PHONE_IMSI, value);
	}

	public static String getImsiNum(Context context) {
		// The default is a fixed non-empty string rather than empty or null, so callers must
		// compare against that literal to detect "no IMSI saved".
		return SharedPreferenceUtil.getString(context, PHONE_IMSI,
				"lwtxDefaultImsiValue");
	}

	// 展示校园模块权限开始---------------

	public static int getCourseware(Context ctx) {
		// School purview flags (courseware, homework, score) all read as 0 when unset.
		return SharedPreferenceUtil.getInt(ctx, SCHOOL_PURVIEW_COURSEWARE, 0);
	}

	public static void setHomework(Context ctx, int display) {
		SharedPreferenceUtil.setIntValue(ctx, SCHOOL_PURVIEW_HOMEWORK, display);
	}

	public static int getHomework(Context ctx) {
		return SharedPreferenceUtil.getInt(ctx, SCHOOL_PURVIEW_HOMEWORK, 0);
	}

	public static void setScore(Context ctx, int display) {
		SharedPreferenceUtil.setIntValue(ctx, SCHOOL_PURVIEW_SCORE, display);
	}

	public static int getScore(Context ctx) {
		return SharedPreferenceUtil.getInt(ctx, SCHOOL_PURVIEW_SCORE, 0);
	}

	// 展示校园模块权限结束---------------

	// 是否绑定孩子信息成功标识
	private static final String GET_BIND_PHONE_SUCCESS = "get_bind_phone_success";
	// 家长绑定号码key
	private static final String BIND_PHONE = "bind_phone";
	// 广东电信
	public static final int telWhite = 0;
	/**
	 * Key written by setGDTelecom.
	 */
	private static final String isGDTelecom = "IsGDTelecom";

	/*
	 * 屏锁页面多媒体音量
	 */

	public static void setScreenLockMultiMediaVolume(Context context, int mode) {
		// Any int mode is stored as given.
		SharedPreferenceUtil.setIntValue(context, SCREEN_LOCK_MULTIMEDIA, mode);
	}

	public static int getScreenLockMultiMediaVolume(Context context) {
		// Returns -10 when nothing was saved. Callers can compare against -10 to spot that case,
		// provided -10 itself is never stored.
		return SharedPreferenceUtil.getInt(context, SCREEN_LOCK_MULTIMEDIA, -10);
	}

	public static void setScreenLockRingMode(Context context, int mode) {
		SharedPreferenceUtil.setIntValue(context, SCREEN_LOCK_RING_MODE, mode);
	}

	public static int getScreenLockRingMode(Context context) {
		// Same -10 sentinel as the multimedia volume, used for the ring mode.
		return SharedPreferenceUtil.getInt(context, SCREEN_LOCK_RING_MODE, -10);
	}

	public static void setScreenLockAlarmValue(Context context, int value) {
		SharedPreferenceUtil.setIntValue(context, SCREEN_LOCK_ALARM_VALUE,
				value);
	}

	public static int getScreenLockAlarmValue(Context context) {
		// Same -10 sentinel for the alarm value.
		return SharedPreferenceUtil.getInt(context, SCREEN_LOCK_ALARM_VALUE,
				-10);
	}

	public static void setScreenLockRingValue(Context context, int value) {
		SharedPreferenceUtil
				.setIntValue(context, SCREEN_LOCK_RING_VALUE, value);
	}

	public static int getScreenLockRingValue(Context context) {
		// Same -10 sentinel for the ring value.
		return SharedPreferenceUtil
				.getInt(context, SCREEN_LOCK_RING_VALUE, -10);
	}

	/* 保存手动解锁时间 */
	public static String getManuallyUnlockDatetime(Context context) {
		// Empty string when no manual unlock has been recorded.
		return SharedPreferenceUtil.getString(context, MANUALLY_UNLOCK_DATETIME,
				"");
	}

	public static void setManuallyUnlockDatetime(Context context,
			String datetime) {
		SharedPreferenceUtil.setStringValue(context,
				MANUALLY_UNLOCK_DATETIME, datetime);
	}

	/**
	 * 设置时间段结束时间
	 */
	public static void setTimePeriodEndTime(Context context, String endDatetime) {
		SharedPreferenceUtil.setStringValue(context,
				TIME_PERIOD_END_TIME, endDatetime);
	}

	public static String getTimePeriodEndTime(Context context) {
		// Empty string when no time-period end has been recorded.
		return SharedPreferenceUtil.getString(context,
				TIME_PERIOD_END_TIME, "");
	}

	/* 保存一键上锁时间 */
	public static String getOnekeyLockDatetime(Context context) {
		// The one-key lock, unlock, connect and disconnect datetimes below all default to an empty
		// string and are stored as opaque strings.
		return SharedPreferenceUtil.getString(context, ONEKEY_LOCK_TIME, "");
	}

	public static void setOnekeyLockDatetime(Context context, String datetime) {
		SharedPreferenceUtil.setStringValue(context, ONEKEY_LOCK_TIME, datetime);
	}

	/* 保存一键解锁时间 */
	public static String getOnekeyUnlockDatetime(Context context) {
		return SharedPreferenceUtil.getString(context, ONEKEY_UNLOCK_TIME, "");
	}

	public static void setOnekeyUnlockDatetime(Context context, String datetime) {
		SharedPreferenceUtil
				.setStringValue(context, ONEKEY_UNLOCK_TIME, datetime);
	}

	/* 保存一键联网时间 */
	public static String getOnekeyConnectDatetime(Context context) {
		return SharedPreferenceUtil.getString(context, ONEKEY_CONNECT_TIME, "");
	}

	public static void setOnekeyConnectDatetime(Context context, String datetime) {
		SharedPreferenceUtil.setStringValue(context, ONEKEY_CONNECT_TIME,
				datetime);
	}

	/* 保存一键断网时间 */
	public static String getOnekeyDisconnectDatetime(Context context) {
		return SharedPreferenceUtil
				.getString(context, ONEKEY_DISCONNECT_TIME, "");
	}

	public static void setOnekeyDisconnectDatetime(Context context,
			String datetime) {
		SharedPreferenceUtil.setStringValue(context, ONEKEY_DISCONNECT_TIME,
				datetime);
	}

	// 设置标识是否绑定孩于信息成功
	public static void setGetBindPhoneSuccess(Context context, boolean mode) {
		// Records whether fetching the bound phone succeeded.
		SharedPreferenceUtil.setBooleanValue(context, GET_BIND_PHONE_SUCCESS,
				mode);
	}

	public static boolean getGetBindPhoneSuccess(Context context) {
		// Defaults to false, so the fetch counts as not yet successful until it is marked
		// otherwise.
		return SharedPreferenceUtil.getBoolean(context,
				GET_BIND_PHONE_SUCCESS, false);
	}

	// 获取家长绑定手机号码
	public static String getBindPhone(Context mContext) {
		// Empty string when no parent phone number is bound.
		return SharedPreferenceUtil.getString(mContext, BIND_PHONE, "");
	}

	// 设置家长绑定手机号码
	public static void setBindPhone(Context context, String value) {
		SharedPreferenceUtil.setStringValue(context, BIND_PHONE, value);
	}

	/**
	 * 判断是否是广东电信1是0否
	 */
	public static int getGDTelecom(Context mContext) {

		// The result comes only from the OEM type string, not from the isGDTelecom key. equals is
		// called on the literal, so a null OEM type simply yields 0 rather than throwing.
		String oemType = OemConstantSharedPreference.getOemType(mContext);
		// An exact, case-sensitive match returns 1; any other value, including null, falls through
		// to 0.
		if ("GDDX".equals(oemType)) {
			return 1;
		}
		return 0;
	}

	public static void setGDTelecom(Context mContext, int value) {
		// Writes the int under the isGDTelecom key.
		SharedPreferenceUtil.setIntValue(mContext, isGDTelecom, value);
	}

	// 第一次开启宝贝画面
	private static final String FIRST = "first";

	public static boolean getFirst(Context context) {
		// Defaults to true, so the first-open screen counts as not yet seen until false is stored.
		return SharedPreferenceUtil.getBoolean(context, FIRST, true);
	}

	public static void setFirst(Context context, boolean first) {
		SharedPreferenceUtil.setBooleanValue(context, FIRST, first);
	}

	/**
	 * 保存同步方法失败的时间
	 */
	public static void setPreSynchFailureTime(Context context, String time) {
		SharedPreferenceUtil.setStringValue(context, PRE_SYNCH_FAILURE_TIME,
				time);
	}

	/**
	 * 获取同步方法失败的时间
	 */
	public static String getPreSynchFailureTime(Context context) {
		// Returns null when no sync failure time has been stored.
		return SharedPreferenceUtil.getString(context, PRE_SYNCH_FAILURE_TIME,
				null);
	}

	/**
	 * 取到服务器公告时间
	 */
	public static String getPreGetAnnoucementDate(Context context) {
		// Uses the same fixed default datetime as the other "previous time" getters, so the result
		// is never null for an unset value.
		return SharedPreferenceUtil.getString(context, PRE_GET_ANNOUNCEMENT,
				"2000-01-01 12:00:00");
	}

	/**
	 * 存储取到服务器公告时间
	 */
	public static void setPreGetAnnoucementDate(Context context, String date) {
		SharedPreferenceUtil.setStringValue(context, PRE_GET_ANNOUNCEMENT, date);
	}

	public static void setPreHeardTime(Context context, String time) {
		SharedPreferenceUtil.setStringValue(context, PRE_HEARD_TIME, time);
	}

	public static String getPreHeardTime(Context context) {
		// Null when no previous heard time has been recorded.
		return SharedPreferenceUtil.getString(context, PRE_HEARD_TIME, null);
	}

	public static void setLowVersionUpgradeCheck(Context context, boolean flag) {
		SharedPreferenceUtil.setBooleanValue(context,
				LOW_VERSION_UPGRADE_CHECK, flag);
	}

	public static boolean getLowVersionUpgradeCheck(Context context) {
		// Returns false until the low-version upgrade check has been flagged.
		return SharedPreferenceUtil.getBoolean(context,
				LOW_VERSION_UPGRADE_CHECK, false);
	}

	public static boolean getLowVersionUserIsLogin(Context context) {
		// Reads from the separate file named by LOW_VERSION_SP_FILENAME rather than the default
		// store, under the key LOW_VERSION_EXIT, with 0 when absent.
		int exit = SharedPreferenceUtil.getInt(context, LOW_VERSION_SP_FILENAME,
				LOW_VERSION_EXIT, 0);
		// Only a stored value of exactly 1 means "not logged in". For example, a missing value (0)
		// or a stored 2 both return true, and 1 returns false.
		return exit != 1;

	}

	/**
	 * 传入最近一次生效的假期ID
	 */
	public static void setHolidayNotifyLastID(Context mContext, int lastId) {
		// Stores the id of the most recently applied holiday.
		SharedPreferenceUtil.setIntValue(mContext, HolidayNotifyLastID, lastId);
	}

	public static int getHolidayNotifyLastID(Context mContext) {
		// Returns 0 when no holiday notification has been recorded.
		return SharedPreferenceUtil.getInt(mContext, HolidayNotifyLastID, 0);
	}

	public static void setLauncherGuidePage(Context mContext, int value) {
		SharedPreferenceUtil.setIntValue(mContext, LauncherGuidePage, value);
	}

	public static int getLauncherGuidePage(Context mContext) {
		// Returns 0 when nothing is stored.
		return SharedPreferenceUtil.getInt(mContext, LauncherGuidePage, 0);
	}

	/** 第一次开启启动器标示 */
	private static final String FIRST_START_LAUNCHER = "first_start_launcher";;

	public static void setFristStartLauncher(Context context, boolean mode) {
		SharedPreferenceUtil.setBooleanValue(context, FIRST_START_LAUNCHER,
				mode);
	}

	public static boolean getFristStartLauncher(Context context) {
		// The first-start-launcher and first-load-launcher flags both default to true until
		// explicitly cleared.
		return SharedPreferenceUtil.getBoolean(context, FIRST_START_LAUNCHER,
				true);
	}

	/** 不再提示绑定家长手机号标志 */
	private static final String BIND_PARENT_PHONE_NOT_REMIND = "bind_parent_phone_not_remind";

	public static void setBindParentPhoneNotRemind(Context context, boolean mode) {
		SharedPreferenceUtil.setBooleanValue(context,
				BIND_PARENT_PHONE_NOT_REMIND, mode);
	}

	public static boolean getBindParentPhoneNotRemind(Context context) {
		// The not-remind flag defaults to true even before the user has chosen anything.
		return SharedPreferenceUtil.getBoolean(context,
				BIND_PARENT_PHONE_NOT_REMIND, true);
	}

	/** 第一次加载启动器 */
	private static final String FIRST_LOAD_LAUNCHER = "first_load_launcher";;

	public static void setFristLoadLauncher(Context context, boolean mode) {
		SharedPreferenceUtil.setBooleanValue(context, FIRST_LOAD_LAUNCHER,
				mode);
	}

	public static boolean getFristLoadLauncher(Context context) {
		return SharedPreferenceUtil.getBoolean(context, FIRST_LOAD_LAUNCHER,
				true);
	}

	/** 未打开启动器，拦截系统设置的标志 */
	private static final String NotLauncherStartSeting = "NotLauncherStartSeting";

	public static void setNotLauncherStartSeting(Context context,
			boolean isNotLauncherStartSeting) {
		SharedPreferenceUtil.setBooleanValue(context,
				NotLauncherStartSeting, isNotLauncherStartSeting);
	}

	public static boolean getNotLauncherStartSeting(Context context) {
		// Defaults to true when the flag has never been written.
		return SharedPreferenceUtil.getBoolean(context,
				NotLauncherStartSeting, true);
	}

	private static final String BrowserShortcut = "BrowserShortcut";

	public static void setIsCreateBrowserShortcut(Context context,
			boolean IsCreateBrowserShortcut) {
		SharedPreferenceUtil.setBooleanValue(context, BrowserShortcut,
				IsCreateBrowserShortcut);
	}

	public static boolean getIsCreateBrowserShortcut(Context context) {
		// Defaults to false, so the browser shortcut counts as not yet created until it is marked.
		return SharedPreferenceUtil.getBoolean(context, BrowserShortcut, false);
	}

	private static final String NEED_EXCUTE_SYNCH = "needExcuteSynch";

	public static void setNeedExcuteSynch(Context context, boolean flag) {
		SharedPreferenceUtil.setBooleanValue(context, NEED_EXCUTE_SYNCH, flag);
	}

	public static boolean getNeedExcuteSynch(Context context) {
		// Returns false unless a sync request has been flagged through setNeedExcuteSynch.
		return SharedPreferenceUtil.getBoolean(context, NEED_EXCUTE_SYNCH,
				false);
	}

	private static final String TxtwServiceStartId = "startId";

	public static int getTxtwServiceStartId(Context mContext) {
		// Returns -1 when no start id has been stored, and stored ids come back unchanged.
		return SharedPreferenceUtil.getInt(mContext, TxtwServiceStartId, -1);
	}

	public static void setTxtwServiceStartId(Context context, int flag) {
		SharedPreferenceUtil.setIntValue(context, TxtwServiceStartId, flag);
	}

	/** 有效期订购AppCode */
	private static final String ORDER_YXT_GZ_APP_CODE = "orderYxtGzAppCode";

	public static String getOrderYxtGzAppCode(Context mContext) {
		// A fixed default string is returned unless a value has been stored with
		// setOrderYxtGzAppCode.
		return SharedPreferenceUtil.getString(mContext, ORDER_YXT_GZ_APP_CODE,
				"YOUR_ORDER_APP_CODE");
	}

	public static void setOrderYxtGzAppCode(Context context, String str) {
		SharedPreferenceUtil.setStringValue(context, ORDER_YXT_GZ_APP_CODE, str);
	}

	/** 有效期订购 产品Code */
	private static final String ORDER_YXT_GZ_PRODUCT_CODE = "orderYxtGzProductCode";

	public static String getOrderYxtGzProductCode(Context mContext) {
		// The product code, accept type and pay type getters each return a fixed default string
		// when nothing is stored.
		return SharedPreferenceUtil.getString(mContext,
				ORDER_YXT_GZ_PRODUCT_CODE, "200201001001");
	}

	public static void setOrderYxtGzProductCode(Context context, String str) {
		SharedPreferenceUtil.setStringValue(context, ORDER_YXT_GZ_PRODUCT_CODE,
				str);
	}

	/** 有效期订购 业务办理方式 */
	private static final String ORDER_YXT_GZ_ACCEPT_TYPE = "orderYxtGzAcceptType";

	public static String getOrderYxtGzAcceptType(Context mContext) {
		return SharedPreferenceUtil.getString(mContext,
				ORDER_YXT_GZ_ACCEPT_TYPE, "1");
	}

	public static void setOrderYxtGzAcceptType(Context context, String flag) {
		SharedPreferenceUtil.setStringValue(context, ORDER_YXT_GZ_ACCEPT_TYPE,
				flag);
	}

	/** 有效期订购 支付方式 */
	private static final String ORDER_YXT_GZ_PAY_TYPE = "orderYxtGzPayType";

	public static String getOrderYxtGzPayType(Context mContext) {
		return SharedPreferenceUtil.getString(mContext, ORDER_YXT_GZ_PAY_TYPE,
				"6");
	}

	public static void setOrderYxtGzPayType(Context context, String flag) {
		SharedPreferenceUtil.setStringValue(context, ORDER_YXT_GZ_PAY_TYPE,
				flag);
	}

	/** 有效期订购 version */
	public static int getOrderYxtGzVersion(Context mContext) {
		return 0;
	}

	/** 有效期订购 paymobile */
	private static final String ORDER_YXT_GZ_PAY_MOBILE = "orderYxtGzPayMobile";

	public static String getOrderYxtGzPayMobile(Context mContext) {
		// Returns an empty string when no pay mobile is stored.
		return SharedPreferenceUtil.getString(mContext,
				ORDER_YXT_GZ_PAY_MOBILE, "");
	}

	public static void setOrderYxtGzPayMobile(Context context, String flag) {
		SharedPreferenceUtil.setStringValue(context, ORDER_YXT_GZ_PAY_MOBILE,
				flag);
	}

	/** 有效期订购 orderToken */
	private static final String ORDER_YXT_GZ_ORDER_TOKEN = "orderYxtGzOrderToken";

	public static String getOrderYxtGzOrderToken(Context mContext) {
		// Returns null when no order token is stored, unlike the empty-string defaults of the
		// neighbouring getters.
		return SharedPreferenceUtil.getString(mContext,
				ORDER_YXT_GZ_ORDER_TOKEN, null);
	}

	public static void setOrderYxtGzOrderToken(Context context, String flag) {
		SharedPreferenceUtil.setStringValue(context, ORDER_YXT_GZ_ORDER_TOKEN,
				flag);
	}

	/**
	 * 有效期订购标识 0:已经订购有效期 -1:从未订购，需要订购 1:有权限，完全做完的标志，不需要弹出订购页面 2:有权限，有优惠，会弹出框提示可以优惠订购
	 *
	 * 此标志用于从动态口令进入的时候进行标志
	 */
	private static final String ORDER_YXT_GZ = "orderYxtGz_";

	public static int getOrderYxtGz(Context mContext, String username) {
		// The key is the prefix plus the username, for example "orderYxtGz_" + "amy" gives
		// "orderYxtGz_amy", so each user has a separate flag. String concatenation turns a null
		// username into the key "orderYxtGz_null". An unset user reads as -1.
		return SharedPreferenceUtil.getInt(mContext, ORDER_YXT_GZ + username,
				-1);
	}

	/**
	 * 0:从数据库读取是否有有效期服务 1:从动态口令得到权限处读取是否有有效期服务
	 */
	public static void setOrderYxtGz(Context context, String username, int flag) {
		// Must be called with the same username string used for reading, since the username is
		// part of the key.
		SharedPreferenceUtil.setIntValue(context, ORDER_YXT_GZ + username, flag);
	}

	private static final String RRTSyncUserData = "RRTSyncUserData";

	public static boolean getSyncUserData(Context mContext) {
		// The sync-user-data flag defaults to false.
		return SharedPreferenceUtil.getBoolean(mContext, RRTSyncUserData, false);
	}

	public static void setSyncUserData(Context mContext,
			boolean isRRTSyncUserData) {
		SharedPreferenceUtil.setBooleanValue(mContext, RRTSyncUserData,
				isRRTSyncUserData);
	}

	private static final String ParentDownloadGuideIsShow = "ParentDownloadGuideIsShow";

	public static boolean getParentDownloadGuideIsShow(Context mContext) {
		// The parent download guide is shown by default until false is stored.
		return SharedPreferenceUtil.getBoolean(mContext,
				ParentDownloadGuideIsShow, true);
	}

	public static void setParentDownloadGuideIsShow(Context mContext,
			boolean parentDownloadGuideIsShow) {
		SharedPreferenceUtil.setBooleanValue(mContext,
				ParentDownloadGuideIsShow, parentDownloadGuideIsShow);
	}

	public static void setTimePeriodEnable(Context context, boolean enabled) {
		SharedPreferenceUtil
				.setBooleanValue(context, TIME_PERIOD_ENABLED, enabled);
	}

	public static boolean getTimePeriodEnable(Context context) {
		// Time periods read as enabled by default.
		return SharedPreferenceUtil.getBoolean(context, TIME_PERIOD_ENABLED,
				true);
	}

	public static void setRemindAlarmSwitch(Context context, boolean enabled) {
		SharedPreferenceUtil
				.setBooleanValue(context, REMIND_ALARM_SWITCH, enabled);
	}

	public static boolean getRemindAlarmSwitch(Context context) {
		// The remind alarm, location and upload-status switches all default to false.
		return SharedPreferenceUtil
				.getBoolean(context, REMIND_ALARM_SWITCH, false);
	}

	public static void setLocationAmapSwitch(Context context, boolean enabled) {
		SharedPreferenceUtil.setBooleanValue(context, LOCATION_AMAP_SWITCH,
				enabled);
	}

	public static boolean getLocationAmapSwitch(Context context) {
		return SharedPreferenceUtil.getBoolean(context, LOCATION_AMAP_SWITCH,
				false);
	}

	public static void setUploadStatus(Context context, boolean enabled) {
		SharedPreferenceUtil.setBooleanValue(context, UPLOAD_STATUS, enabled);
	}

	public static boolean getUploadStatus(Context context) {
		return SharedPreferenceUtil.getBoolean(context, UPLOAD_STATUS, false);
	}

	public static void setForcedOpenNetEnable(Context context, boolean enabled) {
		SharedPreferenceUtil.setBooleanValue(context, FORCED_OPEN_NET, enabled);
	}

	public static boolean getForcedOpenNetEnable(Context context) {
		// Forced network opening is off unless it has been enabled.
		return SharedPreferenceUtil.getBoolean(context, FORCED_OPEN_NET, false);
	}

	public static void setWisdomStrategyStartActivity(Context context,
			boolean enabled) {
		SharedPreferenceUtil.setBooleanValue(context,
				WisdomStrategyStartActivity, enabled);
	}

	public static boolean getWisdomStrategyStartActivity(Context context) {
		return SharedPreferenceUtil.getBoolean(context,
				WisdomStrategyStartActivity, false);
	}

	public static String getLastVisitWebsite(Context context) {
		// Null when no previous website has been recorded.
		return SharedPreferenceUtil.getString(context, LAST_VISIT_WEBSITE,
				null);
	}

	public static void setLastVisitWebsite(Context context, String website) {
		SharedPreferenceUtil.setStringValue(context, LAST_VISIT_WEBSITE,
				website);
	}

	public static int getLastVisitAllowed(Context context) {
		// Defaults to 1 when no previous visit result is stored.
		return SharedPreferenceUtil
				.getInt(context, LAST_VISIT_ALLOWED, 1);
	}

	public static void setLastVisitAllowed(Context context, int allowed) {
		SharedPreferenceUtil.setIntValue(context, LAST_VISIT_ALLOWED, allowed);
	}

	public static void setNeedExcuteTimeStrategy(Context context, boolean flag) {
		SharedPreferenceUtil.setBooleanValue(context,
				NEED_EXCUTE_TIME_STRATEGY, flag);
	}

	public static boolean getNeedExcuteTimeStrategy(Context context) {
		// Defaults to true, so the time strategy counts as needing execution until it is cleared.
		return SharedPreferenceUtil.getBoolean(context,
				NEED_EXCUTE_TIME_STRATEGY, true);
	}

	private static final String LAST_PHONE_NUM = "last_phone_num";

	public static void setOneKeyCleanUp(Context context, boolean enabled) {
		SharedPreferenceUtil.setBooleanValue(context, OneKeyCleanUp, enabled);
	}

	public static boolean getOneKeyCleanUp(Context context) {
		// The clean-up reminder is on by default.
		return SharedPreferenceUtil.getBoolean(context, OneKeyCleanUp, true);
	}

	public static int getOneKeyCleanUpPositionX(Context context,
			int orientation) {
		// The key is the prefix plus the orientation number, for example orientation 1 gives
		// "oneKeyCleanUpPositionX1". Each orientation therefore keeps its own X coordinate, and -1
		// means no position is saved for it.
		return SharedPreferenceUtil.getInt(context, OneKeyCleanUpPositionX
				+ orientation, -1);
	}

	public static void setOneKeyCleanUpPositionX(Context context,
			int orientation, int allowed) {
		// The orientation passed here must match the one used when reading, or the value lands in
		// a different slot.
		SharedPreferenceUtil.setIntValue(context, OneKeyCleanUpPositionX
				+ orientation, allowed);
	}

	public static int getOneKeyCleanUpPositionY(Context context,
			int orientation) {
		// The Y coordinate uses the same per-orientation key scheme and the same -1 default as X.
		return SharedPreferenceUtil.getInt(context, OneKeyCleanUpPositionY
				+ orientation, -1);
	}

	public static void setOneKeyCleanUpPositionY(Context context,
			int orientation, int allowed) {
		// Writes the Y slot for the given orientation.
		SharedPreferenceUtil.setIntValue(context, OneKeyCleanUpPositionY
				+ orientation, allowed);
	}

	private static final String NEED_RESET_SYNC_TIME = "needResetSyncTime";

	public static void setNeedResetSyncTime(Context context, boolean enabled) {
		SharedPreferenceUtil.setBooleanValue(context, NEED_RESET_SYNC_TIME,
				enabled);
	}

	public static boolean getNeedResetSyncTime(Context context) {
		// Defaults to false, meaning no reset of the sync time is pending.
		return SharedPreferenceUtil.getBoolean(context, NEED_RESET_SYNC_TIME,
				false);
	}

	/**
	 * 孩子端是否是单独的包名
	 */
	public static void setIsSinglePackage(Context ctx, boolean value) {
		// Opens a preference file named by SinglePackageKey instead of going through
		// SharedPreferenceUtil's store. Readers of this flag must therefore open that same file
		// name.
		SharedPreferences share = ctx.getSharedPreferences(
				SinglePackageKey,
				SharedPreferenceUtil.MODE_READABLE_WRITEABLE);
		SharedPreferences.Editor editor = share.edit();
		editor.putBoolean(SinglePackageKey, value);
		// commit writes synchronously and returns a success boolean, which is ignored here.
		editor.commit();
	}

	private static final String SCREEN_LOCK_SHOW_APP = "screenLockShowApp";

	/**
	 * 在锁屏页面显示的应用
	 */
	public static void setScreenLockShowApp(Context context, String str) {
		SharedPreferenceUtil.setStringValue(context, SCREEN_LOCK_SHOW_APP, str);
	}

	public static String getScreenLockShowApp(Context context) {
		// Null when no lock-screen app list is stored.
		return SharedPreferenceUtil.getString(context, SCREEN_LOCK_SHOW_APP,
				null);
	}

	private static final String SCHOOL_ID = "school_id";

	public static int getSchoolId(Context context) {
		// Returns -1 when no school id has been saved.
		return SharedPreferenceUtil.getInt(context, SCHOOL_ID, -1);
	}

	public static void setSchoolId(Context context, int schoolId) {
		SharedPreferenceUtil.setIntValue(context, SCHOOL_ID, schoolId);
	}

	// 校园网站与软件管控模式
	private static final String SCHOOL_WEBSITE_CATEGORY_LIMIT = "schoolWebsiteCategoryLimit";
	private static final String SCHOOL_WEBSITE_MODE = "schoolWebsiteMode";
	private static final String SCHOOL_SOFT_MODE = "schoolSoftMode";

	public static void setSchoolWebsiteCategoryLimit(Context context,
			String category) {
		SharedPreferenceUtil.setStringValue(context,
				SCHOOL_WEBSITE_CATEGORY_LIMIT, category);
	}

	public static String getSchoolWebsiteCategoryLimit(Context context) {
		return SharedPreferenceUtil.getString(context,
				SCHOOL_WEBSITE_CATEGORY_LIMIT, null);
	}

	public static void setSchoolWebsiteMode(Context context, int mode) {
		SharedPreferenceUtil.setIntValue(context, SCHOOL_WEBSITE_MODE, mode);
	}

	public static int getSchoolWebsiteMode(Context context) {
		// School website and software modes both read as 0 when unset.
		return SharedPreferenceUtil.getInt(context, SCHOOL_WEBSITE_MODE, 0);
	}

	public static void setSchoolSoftMode(Context context, int mode) {
		SharedPreferenceUtil.setIntValue(context, SCHOOL_SOFT_MODE, mode);
	}

	public static int getSchoolSoftMode(Context context) {
		return SharedPreferenceUtil.getInt(context, SCHOOL_SOFT_MODE, 0);
	}

	// 电子围栏相关方法
	private static final String PRE_FENCE_STATE = "preFenceState";
	private static final String PRE_FENCE_EXECUTE_DATETIME = "preExecuteFenceDatetime";
	private static final String PRE_FENCE_OUT_INT_DATETIME = "preOutInFenceDatetime";

	public static void setPreFenceState(Context context, int mode) {
		SharedPreferenceUtil.setIntValue(context, PRE_FENCE_STATE, mode);
	}

	public static int getPreFenceState(Context context) {
		// A state that was never stored reads as 3, not 0.
		return SharedPreferenceUtil.getInt(context, PRE_FENCE_STATE, 3);
	}

	public static void setPreFenceExecuteDatetime(Context context,
			String datetime) {
		SharedPreferenceUtil.setStringValue(context,
				PRE_FENCE_EXECUTE_DATETIME, datetime);
	}

	public static String getPreFenceExecuteDatetime(Context context) {
		// Both fence datetimes default to null when no fence run or crossing has been recorded.
		return SharedPreferenceUtil.getString(context,
				PRE_FENCE_EXECUTE_DATETIME, null);
	}

	public static void setPreOutInExecuteDatetime(Context context,
			String datetime) {
		SharedPreferenceUtil.setStringValue(context, PRE_FENCE_OUT_INT_DATETIME,
				datetime);
	}

	public static String getPreOutInExecuteDatetime(Context context) {
		return SharedPreferenceUtil.getString(context,
				PRE_FENCE_OUT_INT_DATETIME, null);
	}

	// 一键清理弹框提醒是否提醒
	private static final String OneKeyCleanUp = "oneKeyCleanUp";
	/**
	 * The X and Y position constants are key prefixes; the orientation number is appended to them
	 * to form the stored key.
	 */
	private static final String OneKeyCleanUpPositionX = "oneKeyCleanUpPositionX";
	private static final String OneKeyCleanUpPositionY = "oneKeyCleanUpPositionY";

	private static final String HolidayNotifyLastID = "HolidayNotifyLastID";

	// 首次开启启动器用户引导界面类型，0：第一次开启，未开启；1：第一次开启，已开启
	private static final String LauncherGuidePage = "LauncherGuidePage";

	private static final String SCREEN_LOCK_MODE_SILENT = "modeSilent";
	private static final String SCREEN_LOCK_MUTE = "lockMute";
	private static final String SCREEN_LOCK_MULTIMEDIA = "screenLockMultiMedia";
	private static final String SCREEN_LOCK_RING_MODE = "screenLockRingMode";
	private static final String SCREEN_LOCK_ALARM_VALUE = "screenLockAlarmValue";
	private static final String SCREEN_LOCK_RING_VALUE = "screenLockRingValue";
	private static final String SCREEN_LOCK_SHOW_MORE = "showMore";

	private static final String MANUALLY_UNLOCK_DATETIME = "manuallyUnlockDatetime";// 保存手动解锁、次数
	private static final String TIME_PERIOD_END_TIME = "timePeriodEndTime";// 保存时间段时间
	private static final String NEW_SOFT_ENABLE = "newSoftEnable";
	private static final String ONEKEY_LOCK_TIME = "oneKeyLockTime";// 保存一键上锁时间
	private static final String ONEKEY_UNLOCK_TIME = "oneKeyUnlockTime";// 保存一键解锁时间
	private static final String ONEKEY_CONNECT_TIME = "oneKeyConnectTime";// 保存一键联网时间
	private static final String ONEKEY_DISCONNECT_TIME = "oneKeyDisconnectTime";// 保存一键断网时间

	private static final String DEVICE_STATUS = "deviceStatus";// 服务器教师端上锁开机状态
	// 用户引导页是否使用过
	private static final String guideIsUsed = "GuideIsUsed";

	private static final String KEY_LASTEST_SPACE_LOCATION = "lastestSpaceLoc";
	private static final String KEY_LASTEST_EXECUTE_CHILD_LOCATION = "latestExecuteLoc";

	private static final String SCHOOL_LAST_GET_TIME = "schoolLastGetTime";
	private static final String HOLIDAY_LAST_GET_TIME = "holidayLastGetTime";
	private static final String LEAVE_LAST_GET_TIME = "leaveLastGetTime";
	/**
	 * These short key strings share one preference store with every other key here, so a new key
	 * must not reuse them.
	 */
	private static final String EXECUTE_LOCK = "lock";
	private static final String EXECUTE_DISCONNECT = "disconnect";
	private static final String KEY_WEBSITE_PUSH_ALARM = "webPushAlarm";
	private static final String KEY_SOFT_NOT_APPROVED = "notApproved";
	private static final String KEY_WEBSITE_LIMIT_TYPE = "webtypelimit";

	private static final String SCHOOL_PURVIEW_COURSEWARE = "courseware";
	private static final String SCHOOL_PURVIEW_HOMEWORK = "homework";
	private static final String SCHOOL_PURVIEW_SCORE = "score";

	private static final String SCREEN_LOCK_VIEWPAGER_HEIGHT = "screenLockViewPagerHeight";

	private static final String SYNC_SPACING = "syncSpacing";
	private static final String SYNC_PENDING = "syncPending";

	private static final String PRE_SYNCH_FAILURE_TIME = "preSynchFailureTime";
	private static final String PRE_GET_ANNOUNCEMENT = "preGetAnnouncement";
	private static final String PRE_HEARD_TIME = "preHeardTime";

	/**
	 * Name of the separate preference file read by getLowVersionUserIsLogin.
	 */
	private static final String LOW_VERSION_SP_FILENAME = "exitSp";
	private static final String LOW_VERSION_EXIT = "exit";
	private static final String LOW_VERSION_UPGRADE_CHECK = "lowVersionUpgradeCheck";

	private static final String TIME_PERIOD_ENABLED = "timePeriodEnable";// 控制时间段开关
	private static final String REMIND_ALARM_SWITCH = "remindAlarmSwitch";// 提醒页面滑动开关报警
	private static final String LOCATION_AMAP_SWITCH = "locationAmapSwitch";// 定位监控轨迹开关
	private static final String LOCATION_LOCATION_SWITCH = "locationLocationSwitch";// 位置历史轨迹开关
	private static final String UPLOAD_STATUS = "uploadStatus";// 是否与家长同步状态
	private static final String DEVICE_HEAD_IMAGE = "device_head_image";
	private static final String FORCED_OPEN_NET = "forcedOpenNet";
	private static final String WisdomStrategyStartActivity = "WisdomStrategyStartActivity";
	private static final String LAST_VISIT_WEBSITE = "lastVisitWebsite"; // 上一次的访问的网址
	private static final String LAST_VISIT_ALLOWED = "lastVisitAllowed"; // 上一次的访问的限制情况
	private static final String NEED_EXCUTE_TIME_STRATEGY = "needExcuteTimeStrategy";

	private static final String LOGIN_DATE = "login_date";
	private static final String CAN_TO_RECOVERY = "canToRecovery";
	private static final String DEVICE_STATE_UPLOAD = "deviceStateUpload";
	private static final String DEVICE_STATE_UPLOAD_UNLOCK = "deviceStateUploadUnlock";
	private static final String DEVICE_STATE_UPLOAD_MODE = "deviceStateUploadMode";
	private static final String DEVICE_STATE_UPLOAD_SHUTDOWN = "deviceStateUploadShutdown";
	private static final String DEVICE_STATE_UPLOAD_BOOT = "deviceStateUploadBoot";
	/**
	 * Key for the int OEM index used by getOemTypeIndex and setOemTypeIndex.
	 */
	private static final String oemType = "oemType";

	private static final String PHONE_IMSI = "phone_imsi";
	private static final String IsShowLauncher = "IsShowLauncher";
	private static final String WISDOM = "wisdom";
	private static final String RECOVER_RING_MODE = "recover_ring_mode";
	private static final String SYS_SETTING_BY_LW = "sys_setting_by_lw";
	private static final String BLACK_MODEL = "black_model";

	public static void setSmsSendAMouth(Context context,int value){
		// Stores the int unchanged.
		SharedPreferenceUtil.setIntValue(context ,SmsSendAMouth, value);
	}
	
	public static int getSmsSendAMouth(Context context){
		// Returns -1 when nothing has been stored.
		return SharedPreferenceUtil.getInt(context, SmsSendAMouth, -1);
	}
	private static final String SmsSendAMouth = "SmsSend";
	/**
	 * 存储短信上报是否已经成功
	 */
	public static void setSmsSendIsSucess(Context context,boolean value){
		SharedPreferenceUtil.setBooleanValue(context , SmsSendIsSucess, value);
	}
	
	public static boolean getSmsSendIsSucess(Context context){
		// Defaults to false until an SMS report succeeds and is marked.
		return SharedPreferenceUtil.getBoolean(context, SmsSendIsSucess, false);
	}
	private static final String SmsSendIsSucess = "SmsSendIsSucess";

	/**
	 * 前一次已执行发送的短信设置
	 */
	private static final String PRE_EXECUTE_SMS = "preExecuteSms";
	public static String getPreExecuteSms(Context context){
		// Returns null when no previously executed SMS setting has been saved.
		return SharedPreferenceUtil.getString(context, PRE_EXECUTE_SMS, null);
	}
	
	public static void setPreExecuteSms(Context context, String sms){
		SharedPreferenceUtil.setStringValue(context, PRE_EXECUTE_SMS, sms);
	}
	
	
	public static boolean getCanToRecovery(Context context) {
		// The recovery flag and the device-state upload flags below all default to false.
		return SharedPreferenceUtil.getBoolean(context, CAN_TO_RECOVERY, false);
	}

	public static void setCanToRecovery(Context context, boolean flag) {
		SharedPreferenceUtil.setBooleanValue(context, CAN_TO_RECOVERY, flag);
	}

	public static boolean getDeviceStateUpload(Context context) {
		return SharedPreferenceUtil
				.getBoolean(context, DEVICE_STATE_UPLOAD, false);
	}

	public static void setDeviceStateUpload(Context context, boolean flag) {
		SharedPreferenceUtil.setBooleanValue(context, DEVICE_STATE_UPLOAD, flag);
	}

	public static boolean getDeviceStateUploadUnlock(Context context) {
		return SharedPreferenceUtil.getBoolean(context,
				DEVICE_STATE_UPLOAD_UNLOCK, false);
	}

	public static void setDeviceStateUploadUnlock(Context context, boolean flag) {
		SharedPreferenceUtil.setBooleanValue(context,
				DEVICE_STATE_UPLOAD_UNLOCK, flag);
	}

	public static int getDeviceStateUploadMode(Context context) {
		// The upload mode is an int and reads as -1 when unset, unlike the boolean upload flags
		// beside it.
		return SharedPreferenceUtil.getInt(context, DEVICE_STATE_UPLOAD_MODE,
				-1);
	}

	public static void setDeviceStateUploadMode(Context context, int flag) {
		SharedPreferenceUtil.setIntValue(context, DEVICE_STATE_UPLOAD_MODE,
				flag);
	}

	public static boolean getDeviceStateUploadShutdown(Context context) {
		return SharedPreferenceUtil.getBoolean(context,
				DEVICE_STATE_UPLOAD_SHUTDOWN, false);
	}

	public static void setDeviceStateUploadShutdown(Context context,
			boolean flag) {
		SharedPreferenceUtil.setBooleanValue(context,
				DEVICE_STATE_UPLOAD_SHUTDOWN, flag);
	}

	public static boolean getDeviceStateUploadBoot(Context context) {
		return SharedPreferenceUtil.getBoolean(context,
				DEVICE_STATE_UPLOAD_BOOT, false);
	}

	public static void setDeviceStateUploadBoot(Context context, boolean flag) {
		SharedPreferenceUtil.setBooleanValue(context, DEVICE_STATE_UPLOAD_BOOT,
				flag);
	}

	public static int getScreenLockViewPagerHeight(Context context) {
		// 40 is taken off on every read, including the default. With nothing stored, 1080 - 40
		// returns 1040. With 800 stored, the result is 760.
		return SharedPreferenceUtil.getInt(context,
				SCREEN_LOCK_VIEWPAGER_HEIGHT, 1080) - 40;
	}

	public static void setScreenLockViewPagerHeight(Context context, int height) {
		// The height is stored raw, without the 40 offset. Writing back a value read from the
		// getter therefore shrinks it by 40 on each round trip, for example 800, then 760, then
		// 720.
		SharedPreferenceUtil.setIntValue(context,
				SCREEN_LOCK_VIEWPAGER_HEIGHT, height);
	}

	public static int getSyncSpacing(Context context) {
		// Returns 60 when no spacing has been stored.
		return SharedPreferenceUtil.getInt(context, SYNC_SPACING, 60);
	}

	public static void setSyncSpacing(Context context, int spacing) {
		SharedPreferenceUtil.setIntValue(context, SYNC_SPACING, spacing);
	}

	public static boolean getSyncDatePending(Context context) {
		// Defaults to false, meaning no sync is pending.
		return SharedPreferenceUtil.getBoolean(context, SYNC_PENDING, false);
	}

	public static void setSyncDatePending(Context context, boolean flag) {
		SharedPreferenceUtil.setBooleanValue(context, SYNC_PENDING, flag);
	}

	public static int getWisdom(Context context) {
		// Returns 0 when nothing is stored.
		return SharedPreferenceUtil.getInt(context, WISDOM, 0);
	}

	public static void setWisdom(Context context, int wisdom) {
		SharedPreferenceUtil.setIntValue(context, WISDOM, wisdom);
	}

	public static void setRecoverRingMode(Context context, boolean mode) {
		SharedPreferenceUtil.setBooleanValue(context, RECOVER_RING_MODE, mode);
	}

	public static boolean getRecoverRingMode(Context context) {
		// The recover-ring-mode and system-setting flags default to false.
		return SharedPreferenceUtil.getBoolean(context, RECOVER_RING_MODE,
				false);
	}

	public static void setSysSettingFromLw(Context context, boolean flag) {
		SharedPreferenceUtil.setBooleanValue(context, SYS_SETTING_BY_LW, flag);
	}

	public static boolean getSysSettingFromLw(Context context) {
		return SharedPreferenceUtil.getBoolean(context, SYS_SETTING_BY_LW,
				false);
	}

	private static final String OPEN_NETWORK = "openNetwork";

	public static void setOpenNetwork(Context context, boolean flag) {
		SharedPreferenceUtil.setBooleanValue(context, OPEN_NETWORK, flag);
	}

	public static boolean isOpenNetwork(Context context) {
		// Network opening reads as false when unset.
		return SharedPreferenceUtil.getBoolean(context, OPEN_NETWORK, false);
	}

	private static final String RESCAN_APPLICATION = "rescan_application";

	public static void setRescanApplication(Context context, boolean flag) {
		SharedPreferenceUtil.setBooleanValue(context, RESCAN_APPLICATION, flag);
	}

	public static boolean getRescanApplication(Context context) {
		// Defaults to false, so no rescan of applications is requested unless flagged.
		return SharedPreferenceUtil.getBoolean(context, RESCAN_APPLICATION,
				false);
	}

	private static final String GREEN_TIP = "greenTip"; // 绿色上网规则超出时的提醒

	public static void setGreenTip(Context context, String content) {
		SharedPreferenceUtil.setStringValue(context, GREEN_TIP, content);
	}

	public static String getGreenTip(Context context) {
		// Returns null when no tip text has been saved.
		return SharedPreferenceUtil.getString(context, GREEN_TIP, null);
	}

	private static final String CONFIRM_AUDIT_LIST = "confirm_audit_list";

	public static void setConfirmAuditAppList(Context context, String value) {
		SharedPreferenceUtil
				.setStringValue(context, CONFIRM_AUDIT_LIST, value);
	}

	public static String getConfirmAuditAppList(Context context) {
		// Returns an empty string when no audit app list has been saved.
		return SharedPreferenceUtil.getString(context, CONFIRM_AUDIT_LIST, "");
	}

	// 位置历史轨迹保存最后一次的上传时间
	private static final String PRE_LOCATION_HISTORY_EXECUTE_DATETIME = "preExecuteLocationHistoryDatetime";

	public static void setPreLocationHistoryExecuteDatetime(Context context,
			String datetime) {
		SharedPreferenceUtil.setStringValue(context,
				PRE_LOCATION_HISTORY_EXECUTE_DATETIME, datetime);
	}

	public static String getPreLocationHistoryExecuteDatetime(Context context) {
		// Returns null when no location history upload has been recorded.
		return SharedPreferenceUtil.getString(context,
				PRE_LOCATION_HISTORY_EXECUTE_DATETIME, null);
	}

	// 位置历史轨迹上传开关
	public static void setLocationHistorySwitch(Context context, boolean enabled) {
		// Stored under LOCATION_LOCATION_SWITCH, which is separate from the key behind
		// setLocationAmapSwitch.
		SharedPreferenceUtil.setBooleanValue(context, LOCATION_LOCATION_SWITCH,
				enabled);
	}

	public static boolean getLocationHistorySwitch(Context context) {
		return SharedPreferenceUtil
				.getBoolean(context, LOCATION_LOCATION_SWITCH, false);
	}

}
