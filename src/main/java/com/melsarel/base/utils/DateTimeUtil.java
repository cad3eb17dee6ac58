package com.melsarel.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间转换。日期时间串一律是 "yyyy-MM-dd HH:mm:ss"（定长，按字符串比较即按时间比较），日期串是 "yyyy-MM-dd"。
 */
public class DateTimeUtil {

	private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	private static final String DATE_FORMAT = "yyyy-MM-dd";

	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	/**
	 * Date 转 "yyyy-MM-dd HH:mm:ss"
	 */
	public static String dateConvertDateTimeString(Date date) {
		return convertDateToString(date, DATE_TIME_FORMAT);
	}

	/**
	 * Date 转 "yyyy-MM-dd"
	 */
	public static String dateConvertDateString(Date date) {
		return convertDateToString(date, DATE_FORMAT);
	}

	/**
	 * "yyyy-MM-dd HH:mm:ss" 转 Date，格式不符时返回 null
	 */
	public static Date stringConvertDateTime(String dateTime) {
		return convertStringToDate(dateTime, DATE_TIME_FORMAT);
	}

	public static String convertDateToString(Date date, String format) {
		if (date == null) {
			return null;
		}
		return new SimpleDateFormat(format, Locale.US).format(date);
	}

	/**
	 * 按格式解析字符串开头的部分，如 "yyyy-MM-dd" 可解析 "2016-05-01 10:00:00"；失败返回 null
	 */
	public static Date convertStringToDate(String str, String format) {
		if (StringUtil.isEmpty(str)) {
			return null;
		}
		try {
			return new SimpleDateFormat(format, Locale.US).parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Date millisecondsConvertDate(long milliseconds) {
		return new Date(milliseconds);
	}

	/**
	 * 当前时间按格式输出
	 */
	public static String getNowTime(String format) {
		return convertDateToString(new Date(), format);
	}

	/**
	 * 当前时间按格式输出
	 */
	public static String getDateTimeByFormat(String format) {
		return getNowTime(format);
	}

	/**
	 * 毫秒时间按格式输出
	 */
	public static String getTimeByFormat(long milliseconds, String format) {
		return convertDateToString(new Date(milliseconds), format);
	}

	/**
	 * 当前月份（1 到 12）
	 */
	public static int getThisMonth() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	/**
	 * 两个毫秒时间相差是否超过指定秒数
	 */
	public static boolean offTimeInterval(long startMillis, long endMillis, long seconds) {
		return Math.abs(endMillis - startMillis) > seconds * 1000;
	}

	/**
	 * 从 startDate 到 endDate 是否正好相隔 days 天。两者只取开头的日期 "yyyy-MM-dd"，任一无法解析时返回 false。
	 */
	public static boolean computeTwoDaysWithInSpecified(String startDate, String endDate, int days) {
		Date start = convertStringToDate(startDate, DATE_FORMAT);
		Date end = convertStringToDate(endDate, DATE_FORMAT);
		if (start == null || end == null) {
			return false;
		}
		// 四舍五入，避开夏令时带来的 ±1 小时
		long between = Math.round((end.getTime() - start.getTime()) / (double) DAY_MILLIS);
		return between == days;
	}
}
