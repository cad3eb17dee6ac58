/*
 * Stores fare and account values through SharedPreferenceUtil, with one static getter and setter
 * per key held in the private constants, so each getter reads the same key string its setter
 * writes. The class keeps no state of its own: every call passes the Context and key straight to
 * SharedPreferenceUtil. Getters supply their own defaults for keys that were never written.
 */
package com.melsarel.library.util;

import android.content.Context;

import com.melsarel.base.utils.SharedPreferenceUtil;

public class FareSharedPreference {
	/**
	 * These strings are the stored key names, so changing one leaves values saved under the old
	 * name unreachable.
	 */
	private static final String FARE_EXPIRE_DATE = "fareExpireDate";
	private static final String FARE_STATE = "fareSate";
	private static final String FEE_TYPE = "feeType";
	private static final String MEAL_TYPE = "mealType";
	private static final String PACKAGE_TYPE = "packageType";
	private static final String OWNER = "owner";
	private static final String REGISTER_DATE = "register_date";
	/**
	 * 获取资费过期时间
	 * @param context
	 * @return
	 */
	public static String getFareExpireDate(Context context) {
		// Returns null when no expire date has been stored, so callers must handle null.
		return SharedPreferenceUtil.getString(context, FARE_EXPIRE_DATE, null);
	}

	public static void setFareExpireDate(Context context, String fareExpireDate) {
		SharedPreferenceUtil.setStringValue(context,FARE_EXPIRE_DATE, fareExpireDate);
	}
	/**
	 * 获取资费状态
	 * @param context
	 * @return
	 */
	public static int getFareState(Context context) {
		// Defaults to 1 when no fare state has been stored.
		return SharedPreferenceUtil.getInt(context, FARE_STATE, 1);
	}

	public static void setFareState(Context context, int state) {
		SharedPreferenceUtil.setIntValue(context, FARE_STATE, state);
	}
	/**
	 * 获取付费类型
	 * @param context
	 * @return
	 */
	public static int getFeeType(Context context) {
		// Defaults to 1, like the fare state.
		return SharedPreferenceUtil.getInt(context, FEE_TYPE, 1);
	}

	public static void setFeeType(Context context, int state) {
		SharedPreferenceUtil.setIntValue(context, FEE_TYPE, state);
	}
	/**
	 * 获取套餐类型名称
	 * @param context
	 * @return
	 */
	public static String getMealType(Context context) {
		return SharedPreferenceUtil.getString(context, MEAL_TYPE, null);
	}

	public static void setMealType(Context context, String mealType) {
		SharedPreferenceUtil.setStringValue(context,MEAL_TYPE, mealType);
	}
	/**
	 * 获取套餐类型
	 * @param context
	 * @return
	 */
	public static int getPackageType(Context context) {
		// Defaults to 2, unlike the fare state and fee type, which default to 1.
		return SharedPreferenceUtil.getInt(context, PACKAGE_TYPE, 2);
	}

	public static void setPackageType(Context context, int packageType) {
		SharedPreferenceUtil.setIntValue(context, PACKAGE_TYPE, packageType);
	}

	public static void setOwner(Context context, int owner) {
		SharedPreferenceUtil.setIntValue(context, OWNER, owner);
	}
	/**
	 * 注册时间
	 * @param context
	 * @return
	 */
	public static String getRegisterDate(Context context) {
		// Returns null until setRegisterDate has stored a value.
		return SharedPreferenceUtil.getString(context, REGISTER_DATE, null);
	}
	
	public static void setRegisterDate(Context context, String registerDate) {
		SharedPreferenceUtil.setStringValue(context, REGISTER_DATE, registerDate);
	}
	
}
