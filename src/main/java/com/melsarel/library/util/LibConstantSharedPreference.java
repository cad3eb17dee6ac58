/*
 * Wraps SharedPreferenceUtil with one static getter and setter per stored setting, each pair
 * reading and writing the same key so that values persist across process restarts. The class holds
 * no state of its own. Every call goes through the passed Context to the shared store, and a
 * getter called before its setter returns a fixed default chosen per key, for example "-1" for the
 * user id, 1 for the version counters and a string resource for server addresses. A few methods
 * add logic on top: setAgeGroup raises a change flag when the value differs, isBind derives a
 * boolean from the bind id, and getIsGuardian turns an int flag into a boolean.
 */
package com.melsarel.library.util;

import android.content.Context;

import com.melsarel.base.utils.SharedPreferenceUtil;
import com.melsarel.library.R;

public class LibConstantSharedPreference {

    /**
     * Key strings for the store; getters look values up by these exact strings, so changing one
     * makes values already saved under the old string unreachable.
     */
    private static final String DEVICE_LIST_INFO = "deviceListInfo";
    private static final String isGDTelecom="IsGDTelecom";
    private static final String DeviceID="DeviceID";
    private static final String SysDefaultSmsPackageName="SysDefaultSmsPackageName";
    private static final String ParentNodeOemType="ParentNodeOemType";
    private static final String BusinessVersion="BusinessVersion";
    private static final String Mark="mark";
    private static final String ageGroup="ageGroup";
    private static final String ageGroupChange="ageGroupChange";
    private static final String ACCOUNT_VERSION = "accountVersion";
    private static final String LOGIN_PARENT_NOT_EXIT = "parent_not_exit";
    private static final String PARENT_USERNAME = "parentUserName";
    private static final String PARENT_PWD = "parentPwd";
    /**
     * These are the only values getGDTelecom returns; setGDTelecom stores whichever int it is
     * given under the IsGDTelecom key.
     */
    public static final int notGDTelecom = 0;
    public static final int GDTelecom = 1;
    
    /**
     * Possible values for the parent node oem type; YouthType is also what getParentNodeOemType
     * returns when nothing has been stored.
     */
    public static final int ChildType = 0;
    public static final int YouthType = 1;
    
    private static final String LWMACHINE_FROM = "lwMachine_from";
    
    private static final String BIND_EMAIL = "bindEmail";
    private static final String BIND_ID = "bindId";
    private static final String parentLoginUserName = "ParentLoginUserName";
    private static final String userIsLogin = "UserIsLogin";
    private static final String userNeedActivate = "UserNeedActivate";
    private static final String teacherIsLogin = "teacherIsLogin";
    
    private static final String NEWS_LOADED = "news_load_complete";
     
	private static final String oemType="oemType";
	private static final String SERVICE_ADDRESS_PUSH = "serviceAddressPush";
    private static final String SERVICE_ADDRESS_IC = "serviceAddress";
    private static final String SERVICE_ADDRESS_IC_PORT = "serviceAddressPort";
    private static final String SERVICE_PORT_PUSH = "servicePushPort";
    private static final String USER_ID = "user_id";
    private static final String TipDateTime = "TipDateTime";
    private static final String TipMode = "TipMode";
    private static final String SERVICE_TIME = "serviceTime";
    private static final String GET_SERVICE_TIMEMILLIS = "getServiceTimeMillis";
    private static final String PRE_TIME_TICK_TIMEMILLIS = "preTimetickTimemillis";
    private static final String IS_LOGIN_REMINDED = "isLoginReminded";
    private static final String KEY_FARE_META = "fareMeta";
    private static final String RELOAD_FARE = "reloadFare";
    
    private static final String FARE_ISREMINDER = "fare_is_reminder";
    
    private static final String PRODUCT_VERSION = "productVersion";
    private static final String LOGIN_CLIENT_TYPE = "login_client_type";
    
    private static final String YXT_GZ_START_ACTION = "yxtGzStartAction";
    
    private static final String INVITE_OR_SHARE = "invite_or_share";
    
    private static final String BIND_PHONE = "bind_phone";
    
    private static final String NICK_NAME = "nick_name";

    /**
     * Public, unlike most keys here, so code outside this class can name the same key that
     * setIsGuardian and getIsGuardian use.
     */
    public static final String IS_GUARDIAN = "is_guardian";
    
    public static void setNewsLoaded(Context context, boolean isLoaded){
    	SharedPreferenceUtil.setBooleanValue(context, NEWS_LOADED, isLoaded);
    }
    
    public static boolean getNewsLoaded(Context context){
    	// Defaults to true, so before the first setNewsLoaded call the news counts as already
    	// loaded.
    	return SharedPreferenceUtil.getBoolean(context, NEWS_LOADED, true);
    }
    
    public static void setUserIsLogin(Context mContext,boolean isLogin){
    	SharedPreferenceUtil.setBooleanValue(mContext, userIsLogin, isLogin);
    }
    
    public static boolean getUserIsLogin(Context mContext){
    	// Defaults to false, so a fresh install reads as logged out until setUserIsLogin(ctx,
    	// true) is called.
    	return SharedPreferenceUtil.getBoolean(mContext, userIsLogin, false);
    }
    
    public static void setUserID(Context mContext,String userID){
    	SharedPreferenceUtil.setStringValue(mContext, USER_ID, userID);
    }
    
    public static String getUserID(Context mContext){
    	// Returns the string "-1" when no id has been stored, so a missing user is told apart by
    	// that sentinel rather than by null or an empty string.
    	return SharedPreferenceUtil.getString(mContext, USER_ID, "-1");
    }
    
    public static void setUserNeedActivate(Context mContext,boolean isActivate){
    	SharedPreferenceUtil.setBooleanValue(mContext, userNeedActivate, isActivate);
    }
    
    public static boolean getUserNeedActivate(Context mContext){
    	return SharedPreferenceUtil.getBoolean(mContext, userNeedActivate, false);
    }
    
    public static void setTeacherIsLogin(Context mContext,boolean isLogin){
    	SharedPreferenceUtil.setBooleanValue(mContext, teacherIsLogin, isLogin);
    }
    
    public static boolean getTeacherIsLogin(Context mContext){
    	return SharedPreferenceUtil.getBoolean(mContext, teacherIsLogin, false);
    }
    
    
    /**
     * Returns the stored bind id, or -1 when no device is bound.
     */
    public static int getBindId(Context mContext) {
        return SharedPreferenceUtil.getInt(mContext, BIND_ID, -1);
    }

    public static void setBindId(Context context, int bindId) {
        SharedPreferenceUtil.setIntValue(context, BIND_ID, bindId);
    }
    public static boolean isBind(Context mContext){
    	// Only a strictly positive id counts as bound: the default -1, a stored 0 or any negative
    	// id all give false, while a stored 5 gives true.
    	return getBindId(mContext) > 0;
    }

    public static void setVersion(Context context, int version) {
        // The general version is stored under the key "mark", not under a name matching the
        // method, and getVersion returns 1 until it is set.
        SharedPreferenceUtil.setIntValue(context, Mark, version);
    }

    public static int getVersion(Context context) {
        return SharedPreferenceUtil.getInt(context, Mark, 1);
    }
    public static int getBusinessVersion(Context context) {
        return SharedPreferenceUtil.getInt(context, BusinessVersion, 1);
    }
    public static void setBusinessVersion(Context context, int businessversion) {
        SharedPreferenceUtil.setIntValue(context, BusinessVersion, businessversion);
    }
    
    public static void setServiceTime(Context ctx, String sysTime) {
    	SharedPreferenceUtil.setStringValue(ctx, SERVICE_TIME, sysTime);
    }
    public static String getServiceTime(Context ctx) {
        // An empty string means no server time has been saved yet.
        return SharedPreferenceUtil.getString(ctx, SERVICE_TIME, "");
    }
    
    public static void setGetServiceTimeMillis(Context ctx, long serviceTimeMillis) {
        // getGetServiceTimeMillis returns 0 when nothing has been saved, so a stored 0 cannot be
        // told apart from "never set".
        SharedPreferenceUtil.setLongValue(ctx, GET_SERVICE_TIMEMILLIS, serviceTimeMillis);
    }
    
    public static long getGetServiceTimeMillis(Context ctx) {
        return SharedPreferenceUtil.getLong(ctx, GET_SERVICE_TIMEMILLIS, 0L);
    }
    
    public static void setPreTimetickTimemillis(Context ctx, long serviceTimeMillis) {
    	SharedPreferenceUtil.setLongValue(ctx, PRE_TIME_TICK_TIMEMILLIS, serviceTimeMillis);
    }
    
    public static long getPreTimetickTimemillis(Context ctx) {
    	return SharedPreferenceUtil.getLong(ctx, PRE_TIME_TICK_TIMEMILLIS, 0L);
    }
    
    public static void setDeviceID(Context mContext, String deviceID) {
        SharedPreferenceUtil.setStringValue(mContext, DeviceID, deviceID);
    }
    public static String getDeviceID(Context mContext) {
        return SharedPreferenceUtil.getString(mContext, DeviceID, "");
    }
    
	public static int getGDTelecom(Context mContext,String oemType){
		// Nothing is read from storage here; the result depends only on oemType, and only the
		// exact, case-sensitive "GDDX" gives GDTelecom, while null or any other string gives
		// notGDTelecom.
		return "GDDX".equals(oemType) ? GDTelecom : notGDTelecom;
	}
    public static void setGDTelecom(Context mContext, int gdTelecomFlag) {
        SharedPreferenceUtil.setIntValue(mContext, isGDTelecom, gdTelecomFlag);
    }
    public static int getOemTypeIndex(Context mContext) {
    	// Returns -1 when no index has been stored.
    	int OemTypeIndex = SharedPreferenceUtil.getInt(mContext, oemType, -1);
        return OemTypeIndex;
    }
    
    public static void setOemTypeIndex(Context mContext, int OemIndex) {
        SharedPreferenceUtil.setIntValue(mContext, oemType, OemIndex);
    }
    public static void setAgeGroup(Context mContext,int ageGroup){
    	// The stored group (default 1) must be read before it is overwritten, or the two values
    	// would always match. Example: stored 1 and new 0 sets the change flag to 1; stored 1 and
    	// new 1 leaves the flag as it was. This method only ever sets the flag to 1; clearing it
    	// takes an explicit setAgeGroupChange(ctx, 0).
    	if (ageGroup!=getAgeGroup(mContext)) {
			setAgeGroupChange(mContext, 1);
		}
    	// The class-qualified name is required because the parameter ageGroup shadows the key
    	// constant; unqualified, the int parameter would be chosen and the call would not compile.
    	SharedPreferenceUtil.setIntValue(mContext, LibConstantSharedPreference.ageGroup, ageGroup);
    }
    
    public static void setAgeGroupChange(Context mContext,int ageGroupChangeFlag){
    	SharedPreferenceUtil.setIntValue(mContext, ageGroupChange, ageGroupChangeFlag);
    }
    public static int getAgeGroupChange(Context mContext){
    	// Returns 0 when unset, so no change is reported until setAgeGroup sees a different value.
    	return SharedPreferenceUtil.getInt(mContext, ageGroupChange, 0);
    }
    
    public static int getAgeGroup(Context mContext) {
        // Returns 1 when unset, which is also the baseline setAgeGroup compares against on its
        // first call.
        return SharedPreferenceUtil
                .getInt(mContext, LibConstantSharedPreference.ageGroup, 1);
    }
    
    public static void setLoginReminded(Context context, boolean isReminded) {
        SharedPreferenceUtil.setBooleanValue(context, IS_LOGIN_REMINDED, isReminded);
    }
    
    public static boolean getLoginReminded(Context context) {
        return SharedPreferenceUtil.getBoolean(context, IS_LOGIN_REMINDED, false);
    }
    
    public static void setParentExit(Context context, boolean isExit) {
        SharedPreferenceUtil.setBooleanValue(context, LOGIN_PARENT_NOT_EXIT, isExit);
    }
    
    public static boolean getParentExit(Context context) {
        // Defaults to true when nothing has been stored.
        return SharedPreferenceUtil.getBoolean(context, LOGIN_PARENT_NOT_EXIT, true);
    }
    public static void setParentUserName(Context mContext, String parentUserName) {
        SharedPreferenceUtil.setStringValue(mContext, PARENT_USERNAME, parentUserName);
    }
    public static String getParentUserName(Context mContext) {
        // Returns an empty string, not null, when no name has been saved.
        return SharedPreferenceUtil.getString(mContext, PARENT_USERNAME, "");
    }
    
    public static String getParentPwd(Context mContext) {
        return SharedPreferenceUtil.getString(mContext, PARENT_PWD, "");
    }
    
    public static void setParentPwd(Context context, String parentPwd) {
        SharedPreferenceUtil.setStringValue(context, PARENT_PWD, parentPwd);
    }
    
    public static void setIsReminder(Context ctx, boolean isReminder) {
    	SharedPreferenceUtil.setBooleanValue(ctx, FARE_ISREMINDER, isReminder);
    }
    
    public static boolean getIsReminder(Context ctx) {
        return SharedPreferenceUtil.getBoolean(ctx, FARE_ISREMINDER, false);
    }
    
    public static void setTeacherUserName(Context mContext, String userName) {
        // The teacher name and password use inline key literals. The public TEACHER_USER_NAME and
        // TEACHER_PWD constants hold the same strings, so both must change together or reads and
        // writes will use two different keys.
        SharedPreferenceUtil.setStringValue(mContext,  "teacher_user_name", userName);
    }
    
    public static String getTeacherUserName(Context context) {
        // Returns null rather than an empty string when unset, unlike the parent name getters.
        return SharedPreferenceUtil.getString(context, "teacher_user_name", null);
    }
    
    public static final String TEACHER_USER_NAME = "teacher_user_name";
    
    public static void setTeacherPwd(Context mContext, String pwd) {
        SharedPreferenceUtil.setStringValue(mContext,  "teacher_pwd", pwd);
    }
    public static String getTeacherPwd(Context context) {
        return SharedPreferenceUtil.getString(context, "teacher_pwd", null);
    }
    
    public static final String TEACHER_PWD = "teacher_pwd";
    
    public static void setProductVersion(Context context, int version) {
        SharedPreferenceUtil.setIntValue(context, PRODUCT_VERSION, version);
    }
    
    public static int getProductVersion(Context context) {
        // Returns 0 when unset, while getVersion, getBusinessVersion and getAccountVersion default
        // to 1.
        return SharedPreferenceUtil.getInt(context, PRODUCT_VERSION, 0);
    }
    
    public static void setLoginClientType(Context context, int type) {
        SharedPreferenceUtil.setIntValue(context, LOGIN_CLIENT_TYPE, type);
    }
    public static int getLoginClientType(Context context) {
        return SharedPreferenceUtil.getInt(context, LOGIN_CLIENT_TYPE, 0);
    }
    public static void setYxtGzStartAction(Context context, String intentAction) {
        SharedPreferenceUtil.setStringValue(context, YXT_GZ_START_ACTION, intentAction);
    }
    public static String getYxtGzStartAction(Context context) {
        // Falls back to a fixed intent action string when none has been stored.
        return SharedPreferenceUtil.getString(context, YXT_GZ_START_ACTION, "com.lanveno.lssw.child.strong");
    }
    public static void setParentLoginUserName(Context mContext, String userName) {
        SharedPreferenceUtil.setStringValue(mContext,  parentLoginUserName, userName);
    }
    public static String getParentLoginUserName(Context mContext) {
        return SharedPreferenceUtil.getString(mContext, parentLoginUserName, "");
    }
    
    public static int getAccountVersion(Context context) {
        return SharedPreferenceUtil.getInt(context, ACCOUNT_VERSION, 1);
    }
    public static void setAccountVersion(Context context, int version) {
        SharedPreferenceUtil.setIntValue(context, ACCOUNT_VERSION, version);
    }
    
    public static int getInviteOrShare(Context context) {
        // Returns 1 when nothing has been stored.
        return SharedPreferenceUtil.getInt(context, INVITE_OR_SHARE, 1);
    }
    public static void setInviteOrShare(Context context, int inviteOrShare) {
        SharedPreferenceUtil.setIntValue(context, INVITE_OR_SHARE, inviteOrShare);
    }
    
    public static void setFareMeta(Context context, String fareMeta) {
        SharedPreferenceUtil.setStringValue(context, KEY_FARE_META, fareMeta);
    }
    
    public static String getFareMeta(Context context) {
        // The null default lets a caller tell "no fare data cached" apart from a stored empty
        // string.
        return SharedPreferenceUtil.getString(context, KEY_FARE_META, null);
    }
    
    public static String getBindPhone(Context mContext) {
        return SharedPreferenceUtil.getString(mContext, BIND_PHONE, "");
    }
    
    public static void setBindPhone(Context context, String bindPhone) {
        SharedPreferenceUtil.setStringValue(context, BIND_PHONE, bindPhone);
    }
    
    public static String getDeviceListInfo(Context context) {
        // Returns null when no device list has been saved.
        return SharedPreferenceUtil.getString(context, DEVICE_LIST_INFO, null);
    }
    
    public static void setDeviceListInfo(Context context, String deviceListInfo) {
        SharedPreferenceUtil.setStringValue(context, DEVICE_LIST_INFO, deviceListInfo);
    }
    
    public static int getTipMode(Context context) {
        // Returns 1 when unset; getTipDateTime, by contrast, returns null when no time has been
        // saved.
        return SharedPreferenceUtil.getInt(context, TipMode, 1);
    }
    
    public static void setTipMode(Context context, int mode) {
        SharedPreferenceUtil.setIntValue(context, TipMode, mode);
    }
    
    public static void setTipDateTime(Context context, String datetime) {
        SharedPreferenceUtil.setStringValue(context, TipDateTime, datetime);
    }
    
    public static String getTipDateTime(Context context) {
        return SharedPreferenceUtil.getString(context, TipDateTime, null);
    }
    
    public static String getNickName(Context context) {
        return SharedPreferenceUtil.getString(context, NICK_NAME, "");
    }
    
    public static void setNickName(Context context, String nickName) {
        SharedPreferenceUtil.setStringValue(context, NICK_NAME, nickName);
    }
    
    public static String getServiceAddressIc(Context context){
		// The default is read from a string resource on every call, even when an address is
		// stored, because Java evaluates the argument before getString runs.
		String serviceAddressIc = SharedPreferenceUtil.getString(context, SERVICE_ADDRESS_IC, context.getString(R.string.str_ic_address));
		return serviceAddressIc;
	}
    
	public static void setServiceAddressIc(Context context, String serviceAddressIc) {
		SharedPreferenceUtil.setStringValue(context, SERVICE_ADDRESS_IC, serviceAddressIc);
	}
	
	public static void setServiceAddressPush(Context context, String serviceAddressPush) {
		SharedPreferenceUtil.setStringValue(context, SERVICE_ADDRESS_PUSH, serviceAddressPush);
	}

	public static String getServiceAddressPush(Context context) {
		return SharedPreferenceUtil.getString(context, SERVICE_ADDRESS_PUSH, context.getString(R.string.str_push_address));
	}

	public static int getServicePortPush(Context context) {
		// Integer.parseInt on the port resource runs before the stored value is looked up, so a
		// resource that is not a number throws NumberFormatException even when a port has been
		// saved.
		return SharedPreferenceUtil.getInt(context, SERVICE_PORT_PUSH, Integer.parseInt(context.getString(R.string.str_push_port)));
	}
	
	public static int getParentNodeOemType(Context context) {
        // Returns YouthType (1) when no type has been stored.
        return SharedPreferenceUtil.getInt(context, ParentNodeOemType, YouthType);
    }
    
    public static void setParentNodeOemType(Context context, int type) {
        SharedPreferenceUtil.setIntValue(context, ParentNodeOemType, type);
    }
	
	public static void setReloadFare(Context context, boolean mode) {
        SharedPreferenceUtil.setBooleanValue(context, RELOAD_FARE, mode);
    }
	
	public static boolean getReloadFare(Context context) {
        return SharedPreferenceUtil.getBoolean(context, RELOAD_FARE, false);
    }
	
	public static void setSysDefaultSmsPackageName(Context context, String packageName) {
        SharedPreferenceUtil.setStringValue(context, SysDefaultSmsPackageName, packageName);
    }
	
	public static String getSysDefaultSmsPackageName(Context context) {
        // Returns null when no package name has been recorded.
        return SharedPreferenceUtil.getString(context, SysDefaultSmsPackageName, null);
    }
	
	
	public static void setLwMachineFrom(Context context, String from) {
        SharedPreferenceUtil.setStringValue(context, LWMACHINE_FROM, from);
    }
	
	public static String getLwMachineFrom(Context context) {
        return SharedPreferenceUtil.getString(context, LWMACHINE_FROM, "");
    }
	
	public static void setIsGuardian(Context context, int isGuardian) {
		SharedPreferenceUtil.setIntValue(context, IS_GUARDIAN, isGuardian);
    }
	
	/**
	 * Returns true when the stored flag is 0, which is also the default.
	 */
	public static boolean getIsGuardian(Context context) {
        	// The flag is stored as an int but read as a boolean, so any nonzero value written by
        	// setIsGuardian, such as 1 or -1, makes this return false.
        	int isGuardian = SharedPreferenceUtil.getInt(context,IS_GUARDIAN, 0);
        	return isGuardian == 0;
    }
    
}
