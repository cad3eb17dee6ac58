/*
 * Holds the string keys under which application-entry fields are stored and looked up.
 */
package com.melsarel.library.entity;

public class ApplicationInfoFieldEntity{
	/**
	 * None of these keys is final, so any code can reassign one, and every later reader then sees
	 * the new value.
	 */
	public static String SERIAL_NUM="serialNum";
	public static String SERVICE_ID="serviceId";
	public static String REVIEW_STATUS="reviewStatus";
	public static String DATE_TIME="datetime";
	public static String COUNTER="counter";
	public static String COUNTER_COLOR="ounterColor";

	/**
	 * Several values here, such as serviceId, serialNum, preRename, iconPackage, downloadUrl and
	 * imageUrl, are the same strings as the column names in LauncherSettings.BaseLauncherColumns.
	 * Both sets must stay in step.
	 */
	public static String TITLE="title";
	public static String INTENT="intent";
	public static String TYPE="type";
	public static String ICON="icon";
	public static String FILTERED="filtered";
	public static String CUSTOM_ICON="customIcon";

	public static String HASHCODE="hashCode";
	public static String ICON_PACKAGE="iconPackage";
	public static String CLASS_NAME="className";
	public static String DOWNLOAD_URL="downloadUrl";
	public static String IS_DEL="isDel";
	public static String HIT_COUNT="hitCount";
	public static String VERSION="version";
	public static String PATH="path";
	public static String DIR_PATH="dirPath";
	public static String IMAGE_URL="imageUrl";
	public static String IMAGE_INFO="imageInfo";
	public static String IMAGE_ID="imageId";
	public static String SORT_KEY="sortKey";
	public static String PRE_RENAME="preRename";
	public static String BIND_ID="bindId";
	//应用图标
	public static String ICON_RESOURCE="iconResource";
	//应用审核状态
	public static String REVIEW_STATUS_FAMILY="reviewStatusFamily";
}
