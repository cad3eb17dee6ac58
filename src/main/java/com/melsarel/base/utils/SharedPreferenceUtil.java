package com.melsarel.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences 读写。不带文件名的方法用应用的默认文件，带 name 的方法用该名称的文件。
 */
public class SharedPreferenceUtil {

	/**
	 * 供 getSharedPreferences 使用的读写模式。Android 7.0 起不再允许 MODE_WORLD_READABLE 和
	 * MODE_WORLD_WRITEABLE（会抛出 SecurityException），所以这里是应用自己可读写的 MODE_PRIVATE。
	 */
	public static final int MODE_READABLE_WRITEABLE = Context.MODE_PRIVATE;

	private static SharedPreferences getPreferences(Context context, String name) {
		if (name == null) {
			return PreferenceManager.getDefaultSharedPreferences(context);
		}
		return context.getSharedPreferences(name, MODE_READABLE_WRITEABLE);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return getBoolean(context, null, key, defValue);
	}

	public static boolean getBoolean(Context context, String name, String key, boolean defValue) {
		return getPreferences(context, name).getBoolean(key, defValue);
	}

	public static void setBooleanValue(Context context, String key, boolean value) {
		setBooleanValue(context, null, key, value);
	}

	public static void setBooleanValue(Context context, String name, String key, boolean value) {
		getPreferences(context, name).edit().putBoolean(key, value).commit();
	}

	public static int getInt(Context context, String key, int defValue) {
		return getInt(context, null, key, defValue);
	}

	public static int getInt(Context context, String name, String key, int defValue) {
		return getPreferences(context, name).getInt(key, defValue);
	}

	public static void setIntValue(Context context, String key, int value) {
		setIntValue(context, null, key, value);
	}

	public static void setIntValue(Context context, String name, String key, int value) {
		getPreferences(context, name).edit().putInt(key, value).commit();
	}

	public static String getString(Context context, String key, String defValue) {
		return getString(context, null, key, defValue);
	}

	public static String getString(Context context, String name, String key, String defValue) {
		return getPreferences(context, name).getString(key, defValue);
	}

	public static void setStringValue(Context context, String key, String value) {
		setStringValue(context, null, key, value);
	}

	public static void setStringValue(Context context, String name, String key, String value) {
		getPreferences(context, name).edit().putString(key, value).commit();
	}

	public static long getLong(Context context, String key, long defValue) {
		return getPreferences(context, null).getLong(key, defValue);
	}

	public static void setLongValue(Context context, String key, long value) {
		getPreferences(context, null).edit().putLong(key, value).commit();
	}

	public static boolean contain(Context context, String key) {
		return getPreferences(context, null).contains(key);
	}

	public static void remove(Context context, String key) {
		getPreferences(context, null).edit().remove(key).commit();
	}

	/**
	 * 清空一个文件中的全部值
	 * @param name 文件名，null 为默认文件
	 */
	public static void removeAll(Context context, String name) {
		getPreferences(context, name).edit().clear().commit();
	}
}
