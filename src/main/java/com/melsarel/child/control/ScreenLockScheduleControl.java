package com.melsarel.child.control;

import android.content.Context;

import com.melsarel.child.dao.TimeSchoolDao;
import com.melsarel.child.entity.TimeSchoolEntity;
import com.melsarel.library.util.LibCommonUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 锁屏课程表：按星期列出在校时间段，以及当前所在的时间段。课程表的页从周一开始（arr_simple_weekday），
 * 时间段的 week 以 0 为周日。
 */
public class ScreenLockScheduleControl {

	/** 第 page 页（0 为周一）的在校时间段，按开始时间排序 */
	public List<TimeSchoolEntity> getSchoolSchedule(Context context, int page) {
		int week = (page + 1) % 7;
		return new TimeSchoolDao(context).query(null, "enable = 1 and week = ?", new String[] { String.valueOf(week) },
				null, null, "beginTime asc", null);
	}

	/** 按服务器时间当前所在的在校时间段，不在时间段内时为 null */
	public TimeSchoolEntity getCurrentTimeSchool(Context context) {
		Date now = LibCommonUtil.getServiceTimeOfLocal(context);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		String time = new SimpleDateFormat("HH:mm", Locale.US).format(now);
		List<TimeSchoolEntity> list = new TimeSchoolDao(context).query(null,
				"enable = 1 and week = ? and beginTime <= ? and endTime > ?",
				new String[] { String.valueOf(calendar.get(Calendar.DAY_OF_WEEK) - 1), time, time }, null, null, null, null);
		return list.isEmpty() ? null : list.get(0);
	}
}
