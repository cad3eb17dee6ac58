package com.melsarel.child.dao;

import android.content.Context;

import com.melsarel.child.entity.TimeSchoolEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 在校时间段
 */
public class TimeSchoolDao extends AbstractDataBaseDao<TimeSchoolEntity> {

	private static final String tableName = TimeSchoolEntity.class.getSimpleName();

	public TimeSchoolDao(Context context) {
		super(tableName, context);
	}

	/** 给定时间所在的在校时间段（开始时间含、结束时间不含），不在时间段内时为 null */
	public TimeSchoolEntity getTimeSchoolEntityByDate(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		String time = new SimpleDateFormat("HH:mm", Locale.US).format(date);
		List<TimeSchoolEntity> list = query(null, "enable = 1 and week = ? and beginTime <= ? and endTime > ?",
				new String[] { String.valueOf(calendar.get(Calendar.DAY_OF_WEEK) - 1), time, time }, null, null,
				"beginTime asc", null);
		return list.isEmpty() ? null : list.get(0);
	}
}
