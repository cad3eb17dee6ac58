package com.melsarel.child.dao;

import android.content.Context;

import com.melsarel.child.entity.TimeSchoolEntity;

/**
 * 在校时间段
 */
public class TimeSchoolDao extends AbstractDataBaseDao<TimeSchoolEntity> {

	private static final String tableName = TimeSchoolEntity.class.getSimpleName();

	public TimeSchoolDao(Context context) {
		super(tableName, context);
	}
}
