/*
 * Stores time-period rows with beginTime, endTime and week columns. getEntities reads all rows and
 * addEntities bulk-inserts them. isTimePeriod reduces a Date to its HH:mm text and a weekday
 * digit, then reports whether any row covers that moment.
 */
package com.melsarel.child.dao;

import android.content.Context;

import com.melsarel.child.entity.FamilyNumberTimePeriodEntity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 家长号码黑名单时间段配置本地数据库操作类
 * 
 */
public class FamilyNumberTimePeriodDao extends
		AbstractDataBaseDao<FamilyNumberTimePeriodEntity> {

	/**
	 * 表名
	 */
	private static final String tableName = FamilyNumberTimePeriodEntity.class
			.getSimpleName();

	public FamilyNumberTimePeriodDao(Context context) {
		super(tableName, context);
	}

	/**
	 * 获取家长号码黑名单时间段配置列表
	 * 
	 * @return
	 */
	public List<FamilyNumberTimePeriodEntity> getEntities() {
		List<FamilyNumberTimePeriodEntity> entities = this.query(null, null,
				null, null, null, null, null);
		return entities;
	}

	/**
	 * 批量添加家长号码黑名单时间段配置
	 * 
	 * @param entities
	 * @return int
	 */
	public int addEntities(List<FamilyNumberTimePeriodEntity> entities) {
		int ret = 0;
		try {
			// Returns the count from addAll, or 0 if it throws.
			ret = this.addAll(entities);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 获取给定时间(date)是否在时间段内 
	 * @param number
	 * @param date
	 * @return
	 * 
	 */
	public boolean isTimePeriod(String number, Date date){
		boolean ret = false;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY); 
		int minute = calendar.get(Calendar.MINUTE);
		// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives
		// 0 for Sunday through 6 for Saturday.
		int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		
		String timeString = getStrHourMinute(hourOfDay, minute);
		
		// The week column is matched with LIKE '%d%', so a stored value such as "135" matches days
		// 1, 3 and 5. The time part is begin-inclusive and end-exclusive on HH:mm text.
		List<FamilyNumberTimePeriodEntity> entities = query(
				null, "beginTime <= '" + timeString + "' and endTime > '" + timeString +
				"' and week like'%" + week + "%'", 
				null, null, null, null, null);
		
		if(entities != null && !entities.isEmpty()){
			ret = true;
		}
		return ret;
	}
	
	/**
	 * 根据小时和分钟获取时间字符串
	 * @param hourOfDay
	 * @param minute
	 * @return
	 */
	private String getStrHourMinute(int hourOfDay, int minute){
		// For example (9, 0) becomes "09:00", which keeps text comparison in step with clock
		// order.
		String mStr = String.valueOf(minute);
		String hStr = String.valueOf(hourOfDay);
		
		if(hourOfDay < 10){
			hStr = "0" + hStr;
		}
		if(minute < 10){
			mStr = "0" + minute;
		}
		
		return hStr + ":" + mStr;
	}
	
}
