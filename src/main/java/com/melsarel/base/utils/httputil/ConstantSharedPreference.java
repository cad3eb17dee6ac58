/*
 * Static accessors over SharedPreferenceUtil for a request counter, the crypt key, an sn-android
 * value, the token and a first-login flag. Each key is fixed here, and each getter supplies its
 * own default when nothing is stored.
 */
package com.melsarel.base.utils.httputil;

import android.content.Context;

import com.melsarel.base.utils.SharedPreferenceUtil;

public class ConstantSharedPreference {
    
	private static final String Id = "id";
	private final static String PasswordCryptkey = "password_crypt_key";
	private final static String SN_ANDROID = "sn-android";
	private final static String Token = "token";
	private final static String FIRST_LOGIN = "firstLogin";
	
	/**
	 * Reads, increments and stores the counter in separate calls, so on a fresh install the first
	 * call returns "1". Concurrent callers need outside locking to get distinct ids.
	 */
	public static String getIdentityId(Context mContext){
		int id = getId(mContext);
		id++;
		setId(mContext, id);
		return id+"";
	}

	public static void setId(Context mContext, int id){
		SharedPreferenceUtil.setIntValue(mContext, Id, id);
	}
	
	private static int getId(Context mContext){
		return SharedPreferenceUtil.getInt(mContext, Id, 0);
	}

	/**
	 * The parameter shadows the key constant, so the key must stay class-qualified; unqualified,
	 * the value would be stored under itself.
	 */
	public static void setPasswordCryptkey(Context mContext, String PasswordCryptkey){
		SharedPreferenceUtil.setStringValue(mContext, ConstantSharedPreference.PasswordCryptkey, PasswordCryptkey);
	}

	public static String getPasswordCryptkey(Context mContext){
		return SharedPreferenceUtil.getString(mContext, PasswordCryptkey, "");
	}

	public static void setSnAndroid(Context mContext, String snAndroid){
		SharedPreferenceUtil.setStringValue(mContext, SN_ANDROID, snAndroid);
	}

	public static String getSnAndroid(Context mContext){
		return SharedPreferenceUtil.getString(mContext, SN_ANDROID, "sn-android-client");
	}

	/**
	 * Same shadowing as the crypt key: the qualified name is the key.
	 */
	public static void setTokenStringValue(Context mContext, String Token){
		SharedPreferenceUtil.setStringValue(mContext, ConstantSharedPreference.Token, Token);
	}

	public static String getTokenStringValue(Context mContext){
		return SharedPreferenceUtil.getString(mContext, Token, "");
	}

	/**
	 * Stays true until setFirstLogin stores false.
	 */
	public static boolean getFirstLogin(Context context) {
		return SharedPreferenceUtil.getBoolean(context, FIRST_LOGIN, true);
	}

	public static void setFirstLogin(Context context, boolean isFirst) {
		SharedPreferenceUtil.setBooleanValue(context, FIRST_LOGIN, isFirst);
	}

}
