/*
 * Stores and reads launcher flags and counters through SharedPreferenceUtil, one key string per
 * setting. Each setter writes its value, and the matching getter supplies a default when the key
 * has never been written. No method here reads one setting to decide another, so callers own any
 * ordering, such as DeskScreenUtil clearing the first-desk-screen flag after its one-time layout
 * change.
 */
package com.pelmetia.txtw.launcher.util;

import android.content.Context;

import com.melsarel.base.utils.SharedPreferenceUtil;

public class LauncherConstantSharedPreference {

	/**
	 * Each constant is the literal key kept in preferences, so editing a string (for example
	 * "reflashDesk") leaves values written under the old key unread, and the getter falls back to
	 * its default. The public keys can also be reached by name from other classes.
	 */
	private static final String AppCount = "appCount";
	private static final String appIsLoading = "AppIsLoading";
	public static final String deleteDatabase = "deleteDatabase";
	public static final String marketCount = "marketCount";
	public static final String messageCount = "messageCount";
	private static final String isRandomEffect = "RandomEffect";
	private static final String KEY_DRAWER_SORT_WAY = "drawerSortWay";
	private static final String FirstRunLauncherOnCreate = "FirstRunLauncherOnCreate";
	private static final String UserDelBibleStudySate = "UserDelBibleStudySate";
	private static final String UserDelApkMarketSate = "UserDelApkMarketSate";
	private static final String UserDelWisdomTeach = "UserDelWisdomTeach";
	private static final String UserDelMessageCenter = "UserDelMessageCenter";
	private static final String UpdatePreAppInfo = "UpdatePreAppInfo";
	private static final String isDownloadCount = "isDownloadCount";
	private static final String firstDeskScreen = "firstDeskScreen";
	private static final String ReflashDesk = "reflashDesk";
	public static final String isRestartMdesk = "isRestartMdesk";
	private static final String KEY_FILTER_APP_COUNT = "isFilterAppCount";
	public static final int satrtRuning = 1;
	public static final int runing = 2;
	public static final int runFinsh = 3;

	// 是否删除数据库
	public static void setDeleteDatabase(Context mContext, int deleteDatabase1) {

		// Overwrites any earlier value under this key.
		SharedPreferenceUtil.setIntValue(mContext, deleteDatabase,
				deleteDatabase1);
	}

	public static int getIsDeleteDatabase(Context mContext) {

		// Returns 0 when the key has never been written.
		return SharedPreferenceUtil.getInt(mContext, deleteDatabase, 0);
	}

	// marketCount
	public static void setMarketCount(Context mContext, int marketCount1) {

		// Stored as an int, so a caller that adds to the count must read it first with
		// getMarketCount and then write the sum back.
		SharedPreferenceUtil.setIntValue(mContext, marketCount, marketCount1);
	}

	public static int getMarketCount(Context mContext) {

		return SharedPreferenceUtil.getInt(mContext, marketCount, 0);

	}

	// messageCount
	public static void setMessageCount(Context mContext, int messageCount1) {

		// Same read-then-write rule as the market count, under its own key.
		SharedPreferenceUtil.setIntValue(mContext, messageCount, messageCount1);
	}

	public static int getMessageCount(Context mContext) {

		return SharedPreferenceUtil.getInt(mContext, messageCount, 0);

	}

	public static void setApplicationCount(Context mContext,
			int applicationCount) {
		SharedPreferenceUtil
				.setIntValue(mContext, AppCount, applicationCount);
	}

	public static int getApplicationCount(Context context) {
		// Defaults to 0 before setApplicationCount has ever run.
		return SharedPreferenceUtil.getInt(context, AppCount, 0);
	}

	public static void setAppIsLoading(Context mContext, int isLoadingApp) {
		SharedPreferenceUtil.setIntValue(mContext, appIsLoading, isLoadingApp);
	}

	public static int getAppIsLoading(Context context) {
		// Defaults to 1 rather than 0, so a fresh install reads 1 until setAppIsLoading writes
		// another value.
		return SharedPreferenceUtil.getInt(context, appIsLoading, 1);
	}

	/**
	 * 是否随机桌面特效
	 */
	public static void setIsRandomEffect(Context context, int isRandomEffect1) {
		SharedPreferenceUtil.setIntValue(context, isRandomEffect, isRandomEffect1);
	}

	public static int getIsRandomEffect(Context context) {
		// Defaults to -1, so an unset key reads differently from a stored 0 or 1.
		return SharedPreferenceUtil.getInt(context, isRandomEffect, -1);
	}
	/**
	 * 保存抽屉列表的排列方式
	 * @param context
	 * @param value
	 */
	public static void setDrawerSortWay(Context context ,int value){
		// Any int is accepted; this class does not check it against a set of known sort modes.
		SharedPreferenceUtil.setIntValue(context, KEY_DRAWER_SORT_WAY,value);
	}
	/**
	 * 获取抽屉列表的排列唉方式
	 * @param context
	 */
	public static int getDrawerSortWay(Context context){
		// Returns 0 when no sort way has been saved.
		return SharedPreferenceUtil.getInt(context,KEY_DRAWER_SORT_WAY,0);
	}

	/***
	 * 是否第一次启动launcher
	 * @param mContext
	 * @param isFirst
	 */
	public static void setFirstRunLauncherOnCreate(Context mContext,int isFirst){
		SharedPreferenceUtil.setIntValue(mContext,FirstRunLauncherOnCreate,isFirst);
	}
	public static int getIsFirstRunLauncherOnCreate(Context mContext){
		// Returns 0 when the flag has never been written, so callers see a fresh install as 0.
		return SharedPreferenceUtil.getInt(mContext,FirstRunLauncherOnCreate,0);
	}

	public static int getIsRestartMdesk(Context mContext){

		// Uses the public key isRestartMdesk and returns 0 when it is unset.
		return SharedPreferenceUtil.getInt(mContext, isRestartMdesk, 0);
	}

	public static void setIsRestartMdesk(Context mContext,int isRestartMdesk1){
		SharedPreferenceUtil.setIntValue(mContext, isRestartMdesk, isRestartMdesk1);
	}

	public static void setUserDelBibleStudySate(Context mContext,boolean state){

		// Each of the boolean user-deletion flags below defaults to false, so a missing key reads
		// as "not deleted".
		SharedPreferenceUtil.setBooleanValue(mContext, UserDelBibleStudySate, state);
	}
	public static boolean getUserDelBibleStudySate(Context mContext){
		return  SharedPreferenceUtil.getBoolean(mContext, UserDelBibleStudySate, false);
	}

	public static void setUserDelApkMarketSate(Context mContext ,boolean state){

		SharedPreferenceUtil.setBooleanValue(mContext, UserDelApkMarketSate, state);
	}

	public static boolean getUserDelApkMarketSate(Context mContext){

		return  SharedPreferenceUtil.getBoolean(mContext, UserDelApkMarketSate, false);
	}
	public static void setUserDelWisdomTeach(Context mContext ,boolean state){

		SharedPreferenceUtil.setBooleanValue(mContext, UserDelWisdomTeach, state);
	}

	public static boolean getUserDelWisdomTeach(Context mContext){

		return  SharedPreferenceUtil.getBoolean(mContext, UserDelWisdomTeach, false);
	}

	public static void setUserDelMessageCenter(Context mContext,boolean state){
		// Writes under the UserDelMessageCenter key, separate from the message count above.
		SharedPreferenceUtil.setBooleanValue(mContext, UserDelMessageCenter, state);
	}

	public static boolean getUserDelMessageCenter(Context mContext){
		return  SharedPreferenceUtil.getBoolean(mContext, UserDelMessageCenter, false);
    }


	public static void setUpdatePreAppInfo(Context mContext,boolean state){

		// Stored as a boolean; getUpdatePreAppInfo returns false until this has been set to true.
		SharedPreferenceUtil.setBooleanValue(mContext, UpdatePreAppInfo, state);
	}

	public static boolean getUpdatePreAppInfo(Context mContext){

		return  SharedPreferenceUtil.getBoolean(mContext, UpdatePreAppInfo, false);
	}


	//是否刷新应用推荐下载次数
	public static void setIsDownloadCount(Context mContext,boolean state){

		// Defaults to false when read, so the refresh stays off until set to true here.
		SharedPreferenceUtil.setBooleanValue(mContext, isDownloadCount, state);
	}
	public static boolean getIsDownloadCount(Context mContext){

		return  SharedPreferenceUtil.getBoolean(mContext, isDownloadCount, false);
	}
	/**
	 * 执行过一次，就不再执行
	 */
	public static void setFirstDeskScreen(Context mContext,boolean state){

		SharedPreferenceUtil.setBooleanValue(mContext, firstDeskScreen, state);
	}

	public static boolean getFirstDeskScreen(Context mContext){

		// Defaults to true, so the first read on a fresh install is true;
		// DeskScreenUtil.setRowsPortrait depends on this to run its body once and then writes
		// false.
		return  SharedPreferenceUtil.getBoolean(mContext, firstDeskScreen, true);
	}

	public static void setIsReflashDesk(Context mContext,boolean state){

		SharedPreferenceUtil.setBooleanValue(mContext, ReflashDesk, state);
	}

	public static boolean getIsReflashDesk(Context mContext){

		// Returns false until setIsReflashDesk stores true.
		return  SharedPreferenceUtil.getBoolean(mContext, ReflashDesk, false);
	}

	public static void setFilterAppCount(Context mContext, int filterAppCount) {
		SharedPreferenceUtil.setIntValue(mContext, KEY_FILTER_APP_COUNT, filterAppCount);
	}

	public static int getFilterAppCount(Context mContext) {
		// Returns 0 when no filter count has been saved.
		return SharedPreferenceUtil.getInt(mContext, KEY_FILTER_APP_COUNT, 0);
	}
}
