package com.melsarel.child.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.melsarel.child.dao.HolidayDao;
import com.melsarel.child.dao.LeaveDao;
import com.melsarel.child.dao.TimeFamilyDao;
import com.melsarel.child.dao.TimeSchoolDao;
import com.melsarel.child.entity.ExecuteTimeStrategyEntity;
import com.melsarel.child.entity.HolidayEntity;
import com.melsarel.child.entity.LeaveEntity;
import com.melsarel.child.entity.TimeFamilyEntity;
import com.melsarel.child.entity.TimeSchoolEntity;
import com.melsarel.child.strategy.TimeStrategy;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.util.LibCommonUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间段：当前需要执行的时间段，以及下一次锁屏的时间。下一次锁屏时间变化时发 ACTION_NEXT_LOCK_TIME（datetime 为新的时间，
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

	/** 时间段同步后通知下一次锁屏的时间 */
	public static void sendNextLockTime(Context context) {
		Intent intent = new Intent(ACTION_NEXT_LOCK_TIME);
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_DATETIME, getLockInfo(context));
		context.sendBroadcast(intent);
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

	/**
	 * date 时需要执行的时间段，没有时为 null。请假、放假时不按在校和家庭时间段管控（管控方式为 0）；
	 * 其次是在校时间段（mode），再次是家庭时间段（opts，家庭时间段开关打开时）。
	 */
	public ExecuteTimeStrategyEntity getNeedExecuteStrategy(Context context, Date date) {
		LeaveEntity leave = new LeaveDao(context).getLeaveEntityByDate(date);
		if (leave != null) {
			return new ExecuteTimeStrategyEntity(leave, TimeStrategy.TIME_STATE_NORMAL, leave.getBeginDatetime(), leave.getEndDatetime());
		}
		try {
			HolidayEntity holiday = new HolidayDao(context).getHolidayEntityByDate(date);
			if (holiday != null) {
				return new ExecuteTimeStrategyEntity(holiday, TimeStrategy.TIME_STATE_NORMAL, holiday.getBeginDatetime(),
						holiday.getEndDatetime());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
		TimeSchoolEntity school = new TimeSchoolDao(context).getTimeSchoolEntityByDate(date);
		if (school != null) {
			return new ExecuteTimeStrategyEntity(school, school.getMode(), day + " " + school.getBeginTime() + ":00",
					day + " " + school.getEndTime() + ":00");
		}
		if (ChildConstantSharedPreference.getTimePeriodEnable(context)) {
			try {
				List<TimeFamilyEntity> families = new TimeFamilyDao(context).getTimeFamilyEntitiesByDate(date);
				if (!families.isEmpty()) {
					TimeFamilyEntity family = families.get(0);
					return new ExecuteTimeStrategyEntity(family, family.getOpts(), day + " " + family.getStartTime() + ":00",
							day + " " + family.getEndTime() + ":00");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
