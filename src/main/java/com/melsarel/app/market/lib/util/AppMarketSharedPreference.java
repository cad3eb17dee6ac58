package com.melsarel.app.market.lib.util;

import android.content.Context;

import com.melsarel.base.utils.SharedPreferenceUtil;

/**
 * 应用市场的连接状态：服务器给的 token、是否已连接、返回数据的解密口令
 */
public class AppMarketSharedPreference {

	private static final String FILE_NAME = "app_market_config";
	private static final String TOKEN = "token";
	private static final String IS_CONNECTED = "isConnected";
	private static final String PASSWORD_CRYPTKEY = "passwordCryptkey";

	public static String getTokenStringValue(Context context) {
		return SharedPreferenceUtil.getString(context, FILE_NAME, TOKEN, "");
	}

	public static void setTokenStringValue(Context context, String token) {
		SharedPreferenceUtil.setStringValue(context, FILE_NAME, TOKEN, token);
	}

	public static boolean getIsConnected(Context context) {
		return SharedPreferenceUtil.getBoolean(context, FILE_NAME, IS_CONNECTED, false);
	}

	public static void setIsConnected(Context context, boolean isConnected) {
		SharedPreferenceUtil.setBooleanValue(context, FILE_NAME, IS_CONNECTED, isConnected);
	}

	public static String getPasswordCryptkey(Context context) {
		return SharedPreferenceUtil.getString(context, FILE_NAME, PASSWORD_CRYPTKEY, "");
	}
}
