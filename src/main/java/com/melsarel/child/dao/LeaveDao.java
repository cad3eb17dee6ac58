/*
 * Manages leave rows with enable, beginDatetime, endDatetime and serviceId columns. Dates become
 * text through DateTimeUtil and are compared as strings. It offers the same lookups as HolidayDao:
 * active at a date, overlapping a range, next to start, by serviceId, and for the one-key range.
 * saveOrUpdateByServiceId and deleteByServiceId both read by serviceId first and only then write.
 */
package com.melsarel.child.dao;

import android.content.Context;

import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.child.entity.LeaveEntity;

import java.util.Date;
import java.util.List;

/**
 * 假期配置
 */
public class LeaveDao extends AbstractDataBaseDao<LeaveEntity>{
	
	private static final String tableName = LeaveEntity.class.getSimpleName();
	
	public LeaveDao(Context context) {
		super(tableName, context);
	} 

	/**
	 * 根据日期获取假期配置信息
	 * @param date
	 * @return
	 */
	public LeaveEntity getLeaveEntityByDate(Date date) {
		String dateStr = DateTimeUtil.dateConvertDateTimeString(date);
		LeaveEntity entity = null;
		List<LeaveEntity> leaveEntities = null;	
		try {
			// A leave is active when it is enabled and begin <= date < end. Query errors are
			// printed and give null.
			leaveEntities = this.query2(
					null,
					"enable = 1 and beginDatetime <= ? AND endDatetime > ?",
					new String[]{dateStr, dateStr}, 
					null,
					null,
					null,
					null);
			if(leaveEntities != null && !leaveEntities.isEmpty()){
				entity = leaveEntities.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	
	}
	
	/**
	 * 根据时间段获取重复的假期配置
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public List<LeaveEntity> getLeaveEntitiesBetweenDate (Date startDate, Date endDate) {
		List<LeaveEntity> entities = null;
		String startDateString = DateTimeUtil.dateConvertDateTimeString(startDate);
		String endDateString = DateTimeUtil.dateConvertDateTimeString(endDate);
		try {
			// Each clause repeats enable = 1 because the OR groups are not wrapped in a shared
			// AND. The first clause uses <= end, so a leave beginning exactly at the range end
			// matches here, unlike the < used in HolidayDao.
			entities = this.query2(
					null,
					"(enable = 1 and beginDatetime >= ? AND beginDatetime <= ? ) OR (enable = 1 and endDatetime > ? AND endDatetime < ?) OR (enable = 1 and beginDatetime < ? AND endDatetime >= ?)",
					new String[]{startDateString, endDateString, startDateString, endDateString, startDateString, endDateString},
					null,
					null,
					null,
					null);
			// An empty result, a null result or an exception all end in the shared null return
			// below.
			if(entities != null && !entities.isEmpty()){
					return entities;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 获取下一次假期
	 * @param date
	 * @return
	 * @throws Exception 
	 */
	public LeaveEntity getNextLeaveEntity(Date date) throws Exception{
		LeaveEntity entity = null;
		List<LeaveEntity> leaveEntities = null;
		// The test is strictly after, so a leave beginning exactly at the given moment is not
		// treated as next. Only the earliest start is kept, through "0, 1".
		leaveEntities = this.query2(
				null,
				"enable = 1 and beginDatetime > ?",
				new String[]{DateTimeUtil.dateConvertDateTimeString(date)}, 
				null,
				null,
				"beginDatetime asc",
				"0, 1");		
		if(leaveEntities != null && !leaveEntities.isEmpty()){
			entity = leaveEntities.get(0);
		}
		return entity;
	}

	/**
	 * 根据服务器id获取假期设置
	 * @param serviceId
	 * @return
	 * @throws Exception
	 */
	public LeaveEntity getLeaveEntityByServiceId(int serviceId) throws Exception{
		LeaveEntity entity = null;
		List<LeaveEntity> leaveEntities = null;
		// Returns the first row with this serviceId, or null when there is none. Query errors
		// propagate.
		leaveEntities = this.query2(
				null,
				"serviceId=?",
				new String[]{String.valueOf(serviceId)}, 
				null,
				null,
				null,
				null);
		if(leaveEntities != null && !leaveEntities.isEmpty()){
			entity = leaveEntities.get(0);
		}
		return entity;
	}
	
	/**
	 * 添加假期设置
	 * @param leaveEntity
	 * @return
	 */
	public int addLeaveEntity(LeaveEntity leaveEntity){
		int ret = 0;
		try {
			ret = (int) this.add(leaveEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 根据服务器id更新假期设置
	 * @param leaveEntity
	 * @return
	 */
	public int updateByServiceId(LeaveEntity leaveEntity){
		int ret = 0;
		try {
			// Every row with this serviceId is overwritten. Returns 0 if the update throws.
			ret = this.update(leaveEntity, "serviceId=" +leaveEntity.getServiceId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * 根据服务器id判断是否已有此假期设置，保存或更新
	 * @param leaveEntity
	 * @return
	 */
	public int saveOrUpdateByServiceId(LeaveEntity leaveEntity) throws Exception{
		int ret = 0;
		// If this lookup throws, nothing is written and the exception reaches the caller.
		LeaveEntity entityDB = this.getLeaveEntityByServiceId(leaveEntity.getServiceId());
		if(entityDB == null){ //数据库无该服务器id的假期设置
			ret = this.addLeaveEntity(leaveEntity);
		}else{
			ret = this.updateByServiceId(leaveEntity);
		}
		return ret;
	}
	
	/**
	 * 根据服务器id删除假期设置
	 * @param serviceId
	 * @throws Exception 
	 */
	public int deleteByServiceId(int serviceId) throws Exception{
		int ret = 0;
		// When no local row has the serviceId, no delete is issued and 0 is returned. Lookup
		// errors propagate, while a failure in the delete itself is printed.
		LeaveEntity entityDB = this.getLeaveEntityByServiceId(serviceId);
		if(entityDB != null){ //在本地有假期记录
			try {
				ret = this.delete("serviceId=" + serviceId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	
	/**
	 * 根据时间段获取假期设置（用于一键离家时需要判断是否有重复假期是否在一键离家时间末尾）
	 * @param start
	 * @param end
	 * @return
	 * @throws Exception 
	 */
	public List<LeaveEntity> getLeaveEntitiesForOnekey(Date start, Date end) throws Exception{
		String selection = null;
		List<LeaveEntity> leaveEntities = null;
		String startString = DateTimeUtil.dateConvertDateTimeString(start);
		String endString = DateTimeUtil.dateConvertDateTimeString(end);
		StringBuilder sb = new StringBuilder();
		// Builds the same begin-in-range or end-in-range text as
		// HolidayDao.getHolidayEntitiesForOnekey, with both comparisons start-inclusive and
		// end-exclusive.
		sb.append("ENABLE = 1 AND ((");
		sb.append("BEGINDATETIME >= ").append("'" + startString + "'");
		sb.append(" AND ").append("BEGINDATETIME").append(" < ").append("'" + endString + "'");
		sb.append(") OR (").append("ENDDATETIME").append(" >= ").append("'" + startString + "'");
		sb.append(" AND ").append("ENDDATETIME").append(" < ").append("'" + endString + "'");
		sb.append("))");
		selection = sb.toString();
		//这里暂不提供参数传递方式（传String类型数组表示时间参数）
		leaveEntities = this.query2(
				null,
				selection,
				null,
				null,
				null,
				"beginDatetime asc",
				null);
		return leaveEntities;
	}
	

}
