/*
 * Manages holiday rows that carry enable, beginDatetime, endDatetime and serviceId columns. Dates
 * are turned into text with DateTimeUtil.dateConvertDateTimeString and compared as strings against
 * the stored columns. Lookups by date, by range, by next start and by serviceId all go through
 * query2, and those that declare throws Exception pass query errors up to the caller.
 * saveOrUpdateByServiceId looks the serviceId up first, then calls addHolidayEntity or
 * updateByServiceId, and those writers print their own errors and return 0.
 */
package com.melsarel.child.dao;

import android.content.Context;

import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.child.entity.HolidayEntity;

import java.util.Date;
import java.util.List;

/**
 * 节假日配置
 */
public class HolidayDao extends AbstractDataBaseDao<HolidayEntity>{
	
	/**
	 * 表名
	 */
	private static String tableName = HolidayEntity.class.getSimpleName();

	public HolidayDao(Context context) {
		super(tableName, context);
	}

	/**
	 * 添加节假日配置信息
	 * @param holidayEntityList
	 */
	public void addHolidayListToDB(List<HolidayEntity> holidayEntityList) {
		try {
			// A failure is only printed, and the caller gets no result either way.
			this.addAll(holidayEntityList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 获取节假日列表
	 * @return 
	 */
	public List<HolidayEntity> getHolidayList(){
		List<HolidayEntity> holidayEntities = null;
		try {
			// Returns every row, or null if query2 throws.
			holidayEntities = this.query2(null, null, null, null, null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return holidayEntities;
	}

	/**
	 * 根据日期获取节日配置信息
	 * @param date
	 * @return
	 * @throws Exception
	 */
	public HolidayEntity getHolidayEntityByDate(Date date) throws Exception {
		String dateStr = DateTimeUtil.dateConvertDateTimeString(date);
		return this.getHolidayEntityByDateString(dateStr);
	}
	
	
	/**
	 * 根据日期获取节假日配置信息
	 * @param date
	 * @return
	 * @throws Exception
	 */
	public HolidayEntity getHolidayEntityByDateString(String date) throws Exception{
		HolidayEntity entity = null;
		List<HolidayEntity> holidayEntities = null;
		// A holiday is active when it is enabled and begin <= date < end. If several rows overlap,
		// only the first returned is used.
		holidayEntities = this.query2(
				null,
				"enable = 1 AND beginDatetime <= ? AND endDatetime > ?",
				new String[]{date, date}, 
				null,
				null,
				null,
				null);
				
		
		if(holidayEntities != null && !holidayEntities.isEmpty()){
			entity = holidayEntities.get(0);
		}
		
		return entity;
	}

	/**
	 * 根据时间段获取重复的节假日配置
	 * @param startDate
	 * @param endDate
	 * @return
	 * @throws Exception
	 */
	public List<HolidayEntity> getHolidayEntitiesBetweenDate (Date startDate, Date endDate) throws Exception{
		List<HolidayEntity> entities = null;
		String startDateString = DateTimeUtil.dateConvertDateTimeString(startDate);
		// For example, with a range from day 1 to day 3, a holiday from day 0 to day 5 matches
		// through the third clause and one from day 2 to day 6 matches through the first.
		String endDateString = DateTimeUtil.dateConvertDateTimeString(endDate);
		
		// Matches enabled rows that begin in [start, end), end strictly inside (start, end), or
		// start before start and end at or after end.
		entities = this.query2(
					null,
					"enable = 1 AND ((beginDatetime >= ? AND beginDatetime < ? ) OR (endDatetime > ? AND endDatetime < ?) OR (beginDatetime < ? AND endDatetime >= ?))",
					new String[]{startDateString, endDateString, startDateString, endDateString, startDateString, endDateString},
					null,
					null,
					null,
					null);
		
		// An empty result is turned into null, so callers only need to test for null.
		if(entities == null || entities.isEmpty()){
			entities = null;
		}
			
		return entities;
	}
	
	/**
	 * 获取下一次节假日
	 * @param date
	 * @return
	 * @throws Exception 
	 */
	public HolidayEntity getNextHolidayEntity(Date date) throws Exception{
		HolidayEntity entity = null;
		List<HolidayEntity> holidayEntities = null;
		// A holiday starting exactly at the given moment counts as next, because the test is >=.
		// Sorting by start with limit "0, 1" keeps only the earliest one.
		holidayEntities = this.query2(
				null,
				"enable = 1 AND beginDatetime >= ?",
				new String[]{DateTimeUtil.dateConvertDateTimeString(date)}, 
				null,
				null,
				"beginDatetime asc",
				"0, 1");
				
		
		if(holidayEntities != null && !holidayEntities.isEmpty()){
			entity = holidayEntities.get(0);
		}
		
		return entity;
	}
	
	/**
	 * 根据服务器id获取节假日记录
	 * @param serviceId
	 * @return
	 * @throws Exception
	 */
	public HolidayEntity getHolidayEntityByServiceId(int serviceId) throws Exception{
		HolidayEntity entity = null;
		List<HolidayEntity> holidayEntities = null;
		// Returns the first row with this serviceId, or null when there is none.
		holidayEntities = this.query2(
				null,
				"serviceId=?",
				new String[]{String.valueOf(serviceId)}, 
				null,
				null,
				null,
				null);
				
		
		if(holidayEntities != null && !holidayEntities.isEmpty()){
			entity = holidayEntities.get(0);
		}
		
		return entity;
	}
	
	/**
	 * 添加节假日设置
	 * @param holidayEntity
	 * @return
	 */
	public int addHolidayEntity(HolidayEntity holidayEntity){
		int ret = 0;
		try {
			// The row id from add is narrowed to int; a failure leaves 0.
			ret = (int) this.add(holidayEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 根据服务器id更新节假日设置
	 * @param holidayEntity
	 * @return
	 */
	public int updateByServiceId(HolidayEntity holidayEntity){
		int ret = 0;
		try {
			// Every row with the entity's serviceId is overwritten. Returns 0 if the update
			// throws.
			ret = this.update(holidayEntity, "serviceId=" + holidayEntity.getServiceId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * 根据服务器id判断是否已有此节假日设置，保存或更新
	 * @param holidayEntity
	 * @return
	 */
	public int saveOrUpdateByServiceId(HolidayEntity holidayEntity) throws Exception{
		int ret = 0;
		// If this lookup throws, the exception leaves the method before any insert or update runs.
		HolidayEntity entityDB = this.getHolidayEntityByServiceId(holidayEntity.getServiceId());
		if(entityDB == null){ //数据库无该服务器id的节假日设置
			ret = this.addHolidayEntity(holidayEntity);
		}else{
			ret = this.updateByServiceId(holidayEntity);
		}
		return ret;
	}
	
	/**
	 * 根据服务器id删除节假日设置
	 * @param serviceId
	 * @return
	 */
	public int deleteByServiceId(int serviceId){
		int ret = 0;
		try {
			// Deletes without a prior lookup. Returns what delete gives, or 0 on failure.
			ret = this.delete("serviceId=" + serviceId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * 根据时间段获取节假日设置（用于一键离家时需要判断是否有重复节假日是否在一键离家时间末尾）
	 * @param start
	 * @param end
	 * @return
	 * @throws Exception 
	 */
	public List<HolidayEntity> getHolidayEntitiesForOnekey(Date start, Date end) throws Exception{
		String selection = null;
		List<HolidayEntity> entities = null;
		String startString = DateTimeUtil.dateConvertDateTimeString(start);
		String endString = DateTimeUtil.dateConvertDateTimeString(end);
		StringBuilder sb = new StringBuilder();
		// The text built here is ENABLE = 1 AND ((BEGINDATETIME >= 'start' AND BEGINDATETIME <
		// 'end') OR (ENDDATETIME >= 'start' AND ENDDATETIME < 'end')). It matches rows that begin
		// or end inside [start, end). Unlike getHolidayEntitiesBetweenDate, it has no clause for a
		// row that spans the whole range.
		sb.append("ENABLE = 1 AND ((");
		sb.append("BEGINDATETIME >= ").append("'" + startString + "'");
		sb.append(" AND ").append("BEGINDATETIME").append(" < ").append("'" + endString + "'");
		sb.append(") OR (").append("ENDDATETIME").append(" >= ").append("'" + startString + "'");
		sb.append(" AND ").append("ENDDATETIME").append(" < ").append("'" + endString + "'");
		sb.append("))");
		selection = sb.toString();
		//这里暂不提供参数传递方式（传String类型数组表示时间参数）
		entities = this.query2(
				null,
				selection,
				null,
				null,
				null,
				"beginDatetime asc",
				null);
		// Results are sorted by start time, and an empty result is returned as it is rather than
		// turned into null.
		return entities;
	}
	
}
