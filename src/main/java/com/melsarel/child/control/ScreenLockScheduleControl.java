package com.melsarel.child.control;

import android.content.Context;

import com.melsarel.child.dao.TimeSchoolDao;
import com.melsarel.child.entity.TimeSchoolEntity;
import com.melsarel.library.util.LibCommonUtil;

import java.util.List;

/**
 * 锁屏课程表：按星期列出在校时间段，以及当前所在的时间段。课程表的页按 arr_simple_weekday 从周日开始，
 * 与时间段的 week 一样以 0 为周日。
 */
public class ScreenLockScheduleControl {

	/** 星期 week（0 为周日）的在校时间段，按开始时间排序 */
	public List<TimeSchoolEntity> getSchoolSchedule(Context context, int week) {
		return new TimeSchoolDao(context).query(null, "enable = 1 and week = ?", new String[] { String.valueOf(week) },
				null, null, "beginTime asc", null);
	}

	/** 按服务器时间当前所在的在校时间段，不在时间段内时为 null */
	public TimeSchoolEntity getCurrentTimeSchool(Context context) {
		return new TimeSchoolDao(context).getTimeSchoolEntityByDate(LibCommonUtil.getServiceTimeOfLocal(context));
	}
}
