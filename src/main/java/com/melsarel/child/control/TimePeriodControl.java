package com.melsarel.child.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.melsarel.child.dao.TimeSchoolDao;
import com.melsarel.child.entity.TimeSchoolEntity;
import com.melsarel.library.util.LibCommonUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间段：下一次锁屏的时间。下一次锁屏时间变化时发 ACTION_NEXT_LOCK_TIME（datetime 为新的时间，
 * 没有时为空），主界面据此显示。时间段的 week 以 0 为周日。
 */
public class TimePeriodControl {

	public static final String ACTION_NEXT_LOCK_TIME = "com.melsarel.child.control.TimePeriodControl.nextLockTime";

	public static final String EXTRA_DATETIME = "datetime";

	public static void register(Context context, BroadcastReceiver receiver) {
		context.registerReceiver(receiver, new IntentFilter(ACTION_NEXT_LOCK_TIME));
	}

	public static void unregister(Context context, BroadcastReceiver receiver) {
		context.unregisterReceiver(receiver);
	}

	/**
	 * 按服务器时间，今天还未开始的第一个在校时间段的开始时间（HH:mm），没有时为空
	 */
	public static String getLockInfo(Context context) {
		Date now = LibCommonUtil.getServiceTimeOfLocal(context);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		String time = new SimpleDateFormat("HH:mm", Locale.US).format(now);
		List<TimeSchoolEntity> list = new TimeSchoolDao(context).query(null, "enable = 1 and week = ? and beginTime > ?",
				new String[] { String.valueOf(calendar.get(Calendar.DAY_OF_WEEK) - 1), time }, null, null,
				"beginTime asc", "1");
		return list.isEmpty() ? "" : list.get(0).getBeginTime();
	}
}
