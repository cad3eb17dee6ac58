package com.melsarel.library.util;

import android.content.Context;

import com.melsarel.base.utils.SharedPreferenceUtil;
import com.melsarel.library.R;

/**
 * 渠道（OEM）信息及套餐开通的功能状态。<br>
 * 各键都以 "oem_" 开头，不与 LibConstantSharedPreference 等其他类的键（如 int 型的 "oemType"）重复。
 * 功能状态 1 为开通，0 为未开通。
 */
public class OemConstantSharedPreference {

	private static final String OEM_TYPE = "oem_type";
	private static final String OEM_NAME = "oem_name";
	private static final String LICENCE_ADDRESS = "oem_licence_address";
	private static final String FARE_DATE = "oem_fare_date";
	private static final String DUTY_AGREEMENT = "oem_duty_agreement";
	private static final String ORDER_INFO = "oem_order_info";
	private static final String OPERATORS = "oem_operators";
	private static final String COMPANY = "oem_company";
	private static final String COMPANY_ADDRESS = "oem_company_address";
	private static final String FAMILY_ADDRESS = "oem_family_address";
	private static final String SCHOOL_ADDRESS = "oem_school_address";
	private static final String WEIBO_ADDRESS = "oem_weibo_address";
	private static final String WEIXIN_ADDRESS = "oem_weixin_address";
	private static final String OEM_STATE = "oem_state";
	private static final String ONE_KEY_NAME = "oem_one_key_name";
	private static final String ORDER_CONTENT = "oem_order_content";
	private static final String ORDER_PHONE = "oem_order_phone";
	private static final String CLIENT_DOWNLOAD_PATH = "oem_client_download_path";
	private static final String INVITE_FRIEND_URL = "oem_invite_friend_url";
	private static final String SHARE_FRIEND_URL = "oem_share_friend_url";
	private static final String LOAD_OEM_DETAIL_COMPLETE = "oem_load_detail_complete";
	private static final String OLD_DESK_STATE = "oem_old_desk_state";

	/** 套餐功能状态的键，FareJsonParse 按服务端的功能参数写入 */
	public static final String HAVE_DESK_STATE = "oem_have_desk";
	public static final String HAVE_EXIT_STATE = "oem_have_exit";
	public static final String APK_MARKET_STATE = "oem_apk_market";
	public static final String APK_RECOMMEND_STATE = "oem_apk_recommend";
	public static final String BIBLE_STUDY_STATE = "oem_bible_study";
	public static final String TOUCH_READING_STATE = "oem_touch_reading";
	public static final String CHINESE_READING_STATE = "oem_chinese_reading";
	public static final String AUDIO_TUTORIALS_STATE = "oem_audio_tutorials";
	public static final String SIMULATION_STATE = "oem_simulation";
	public static final String CLASSICAL_TOURS_STATE = "oem_classical_tours";
	public static final String LW_YOUSHI_STATE = "oem_lw_youshi";
	public static final String WISDOM_TEACHING_STATE = "oem_wisdom_teaching";
	public static final String MSG_NOTICE_STATE = "oem_msg_notice";

	private static final String[] ALL_KEYS = { OEM_TYPE, OEM_NAME, LICENCE_ADDRESS, FARE_DATE, DUTY_AGREEMENT, ORDER_INFO,
			OPERATORS, COMPANY, COMPANY_ADDRESS, FAMILY_ADDRESS, SCHOOL_ADDRESS, WEIBO_ADDRESS, WEIXIN_ADDRESS, OEM_STATE,
			ONE_KEY_NAME, ORDER_CONTENT, ORDER_PHONE, CLIENT_DOWNLOAD_PATH, INVITE_FRIEND_URL, SHARE_FRIEND_URL,
			LOAD_OEM_DETAIL_COMPLETE, OLD_DESK_STATE, HAVE_DESK_STATE, HAVE_EXIT_STATE, APK_MARKET_STATE,
			APK_RECOMMEND_STATE, BIBLE_STUDY_STATE, TOUCH_READING_STATE, CHINESE_READING_STATE, AUDIO_TUTORIALS_STATE,
			SIMULATION_STATE, CLASSICAL_TOURS_STATE, LW_YOUSHI_STATE, WISDOM_TEACHING_STATE, MSG_NOTICE_STATE };

	/**
	 * 安装包自带的渠道类型
	 */
	public static String getApkOemType(Context context) {
		return context.getString(R.string.str_oem_type);
	}

	/**
	 * 服务端下发的渠道类型，未下发时为安装包自带的渠道类型
	 */
	public static String getOemType(Context context) {
		return SharedPreferenceUtil.getString(context, OEM_TYPE, getApkOemType(context));
	}

	public static void setOemType(Context context, String oemType) {
		SharedPreferenceUtil.setStringValue(context, OEM_TYPE, oemType);
	}

	public static String getOemName(Context context) {
		return SharedPreferenceUtil.getString(context, OEM_NAME, context.getString(R.string.application_name));
	}

	public static void setOemName(Context context, String oemName) {
		SharedPreferenceUtil.setStringValue(context, OEM_NAME, oemName);
	}

	/**
	 * 用户协议地址
	 */
	public static String getLicenceAddress(Context context) {
		return SharedPreferenceUtil.getString(context, LICENCE_ADDRESS, context.getString(R.string.str_company_licence_net));
	}

	public static void setLicenceAddress(Context context, String licenceAddress) {
		SharedPreferenceUtil.setStringValue(context, LICENCE_ADDRESS, licenceAddress);
	}

	/**
	 * 资费到期前提醒的天数
	 */
	public static void setFareDate(Context context, int days) {
		SharedPreferenceUtil.setIntValue(context, FARE_DATE, days);
	}

	public static void setDutyAgreement(Context context, String dutyAgreement) {
		SharedPreferenceUtil.setStringValue(context, DUTY_AGREEMENT, dutyAgreement);
	}

	/**
	 * 订购说明
	 */
	public static String getOrderInfo(Context context) {
		return SharedPreferenceUtil.getString(context, ORDER_INFO, context.getString(R.string.str_order_desc));
	}

	public static void setOrderInfo(Context context, String orderInfo) {
		SharedPreferenceUtil.setStringValue(context, ORDER_INFO, orderInfo);
	}

	public static void setOperators(Context context, String operators) {
		SharedPreferenceUtil.setStringValue(context, OPERATORS, operators);
	}

	/**
	 * 技术支持公司
	 */
	public static String getCompany(Context context) {
		return SharedPreferenceUtil.getString(context, COMPANY, context.getString(R.string.str_technical_support_company));
	}

	public static void setCompany(Context context, String company) {
		SharedPreferenceUtil.setStringValue(context, COMPANY, company);
	}

	public static void setCompanyAddress(Context context, String companyAddress) {
		SharedPreferenceUtil.setStringValue(context, COMPANY_ADDRESS, companyAddress);
	}

	public static void setFamilyAddress(Context context, String familyAddress) {
		SharedPreferenceUtil.setStringValue(context, FAMILY_ADDRESS, familyAddress);
	}

	public static void setSchoolAddress(Context context, String schoolAddress) {
		SharedPreferenceUtil.setStringValue(context, SCHOOL_ADDRESS, schoolAddress);
	}

	public static void setWeiboAddress(Context context, String weiboAddress) {
		SharedPreferenceUtil.setStringValue(context, WEIBO_ADDRESS, weiboAddress);
	}

	public static void setWeixinAddress(Context context, String weixinAddress) {
		SharedPreferenceUtil.setStringValue(context, WEIXIN_ADDRESS, weixinAddress);
	}

	public static void setOemSate(Context context, int state) {
		SharedPreferenceUtil.setIntValue(context, OEM_STATE, state);
	}

	public static void setOneKeyName(Context context, String oneKeyName) {
		SharedPreferenceUtil.setStringValue(context, ONE_KEY_NAME, oneKeyName);
	}

	/**
	 * 短信订购的指令内容，未下发时为 null
	 */
	public static String getOrderContent(Context context) {
		return SharedPreferenceUtil.getString(context, ORDER_CONTENT, null);
	}

	public static void setOrderContent(Context context, String orderContent) {
		SharedPreferenceUtil.setStringValue(context, ORDER_CONTENT, orderContent);
	}

	/**
	 * 短信订购的号码，未下发时为 null
	 */
	public static String getOrderPhone(Context context) {
		return SharedPreferenceUtil.getString(context, ORDER_PHONE, null);
	}

	public static void setOrderPhone(Context context, String orderPhone) {
		SharedPreferenceUtil.setStringValue(context, ORDER_PHONE, orderPhone);
	}

	/**
	 * 家长端下载地址
	 */
	public static String getClentDownLoadPath(Context context) {
		return SharedPreferenceUtil.getString(context, CLIENT_DOWNLOAD_PATH, "");
	}

	public static void setClentDownLoadPath(Context context, String path) {
		SharedPreferenceUtil.setStringValue(context, CLIENT_DOWNLOAD_PATH, path);
	}

	public static String getInviteFriendUrl(Context context) {
		return SharedPreferenceUtil.getString(context, INVITE_FRIEND_URL, context.getString(R.string.str_invite_friend_path));
	}

	public static void setInviteFriendUrl(Context context, String url) {
		SharedPreferenceUtil.setStringValue(context, INVITE_FRIEND_URL, url);
	}

	public static String getShareFriendUrl(Context context) {
		return SharedPreferenceUtil.getString(context, SHARE_FRIEND_URL, context.getString(R.string.str_share_friend_path));
	}

	public static void setShareFriendUrl(Context context, String url) {
		SharedPreferenceUtil.setStringValue(context, SHARE_FRIEND_URL, url);
	}

	/**
	 * 渠道和套餐信息是否已加载完成
	 */
	public static boolean getLoadOemDetailComplete(Context context) {
		return SharedPreferenceUtil.getBoolean(context, LOAD_OEM_DETAIL_COMPLETE, false);
	}

	public static void setLoadOemDetailComplete(Context context, boolean complete) {
		SharedPreferenceUtil.setBooleanValue(context, LOAD_OEM_DETAIL_COMPLETE, complete);
	}

	/**
	 * 上一次生效的桌面状态，与 getHaveDeskSate 不同时需重启桌面
	 */
	public static int getOldDeskState(Context context) {
		return SharedPreferenceUtil.getInt(context, OLD_DESK_STATE, 0);
	}

	public static void setOldDeskState(Context context, int state) {
		SharedPreferenceUtil.setIntValue(context, OLD_DESK_STATE, state);
	}

	/**
	 * 写入一项套餐功能状态
	 */
	public static void setFunctionState(Context context, String key, int state) {
		SharedPreferenceUtil.setIntValue(context, key, state);
	}

	/** 是否使用桌面 */
	public static int getHaveDeskSate(Context context) {
		return SharedPreferenceUtil.getInt(context, HAVE_DESK_STATE, 0);
	}

	/** 是否允许退出 */
	public static int getHaveExitSate(Context context) {
		return SharedPreferenceUtil.getInt(context, HAVE_EXIT_STATE, 0);
	}

	public static int getApkMarketSate(Context context) {
		return SharedPreferenceUtil.getInt(context, APK_MARKET_STATE, 0);
	}

	/**
	 * @param defaultState 服务端未下发时返回的值
	 */
	public static int getApkRecommendSate(Context context, int defaultState) {
		return SharedPreferenceUtil.getInt(context, APK_RECOMMEND_STATE, defaultState);
	}

	/**
	 * @param defaultState 服务端未下发时返回的值
	 */
	public static int getBibleStudySate(Context context, int defaultState) {
		return SharedPreferenceUtil.getInt(context, BIBLE_STUDY_STATE, defaultState);
	}

	public static int getTouchReading(Context context) {
		return SharedPreferenceUtil.getInt(context, TOUCH_READING_STATE, 0);
	}

	public static int getChineseReading(Context context) {
		return SharedPreferenceUtil.getInt(context, CHINESE_READING_STATE, 0);
	}

	public static int getAudioTutorialsState(Context context) {
		return SharedPreferenceUtil.getInt(context, AUDIO_TUTORIALS_STATE, 0);
	}

	public static int getSimulationState(Context context) {
		return SharedPreferenceUtil.getInt(context, SIMULATION_STATE, 0);
	}

	public static int getClassicalToursState(Context context) {
		return SharedPreferenceUtil.getInt(context, CLASSICAL_TOURS_STATE, 0);
	}

	public static int getLwYoushi(Context context) {
		return SharedPreferenceUtil.getInt(context, LW_YOUSHI_STATE, 0);
	}

	/** 智慧教学（学校套餐） */
	public static int getWisdomTeachingSate(Context context) {
		return SharedPreferenceUtil.getInt(context, WISDOM_TEACHING_STATE, 0);
	}

	public static void setWisdomTeachingSate(Context context, int state) {
		SharedPreferenceUtil.setIntValue(context, WISDOM_TEACHING_STATE, state);
	}

	/** 消息通知（学校套餐） */
	public static int getMsgNoticeSate(Context context) {
		return SharedPreferenceUtil.getInt(context, MSG_NOTICE_STATE, 0);
	}

	public static void setMsgNoticeSate(Context context, int state) {
		SharedPreferenceUtil.setIntValue(context, MSG_NOTICE_STATE, state);
	}

	/**
	 * 清除所有渠道信息和功能状态
	 */
	public static void cleanAll(Context context) {
		for (String key : ALL_KEYS) {
			SharedPreferenceUtil.remove(context, key);
		}
	}
}
