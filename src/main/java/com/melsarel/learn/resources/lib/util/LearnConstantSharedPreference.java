package com.melsarel.learn.resources.lib.util;

import android.content.Context;

import com.melsarel.base.utils.SharedPreferenceUtil;

/**
 * Stores whether the book data has been initialized, as one boolean preference.
 */
public class LearnConstantSharedPreference {

	private final static String BOOK_INIT = "bookInit";	// 书本初始化数据

	/**
	 * 
	 * @desc 设置图书当前初始化状态
	 */
	public static void setBookInit(Context context, boolean bookInit) {
		SharedPreferenceUtil.setBooleanValue(context, BOOK_INIT, bookInit);
	}

	/**
	 * 
	 * @desc 获取图书当前初始化状态
	 */
	public static boolean getBookInit(Context context) {
		// Reads false until setBookInit has stored a value.
		return SharedPreferenceUtil.getBoolean(context, BOOK_INIT, false);
	}
}
