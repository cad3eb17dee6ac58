/*
 * Keeps one run-statistics row per package name and date. Callers look a row up, then insert it or
 * update it by id, and prune every date except the given one.
 */
package com.melsarel.child.dao;

import android.content.Context;

import com.melsarel.child.entity.AppRunStatisticsEntity;

import java.util.List;

/**
 * 应用运行使用情况数据操作实体类
 *
 */
public class AppRunStatisticsDao extends AbstractDataBaseDao<AppRunStatisticsEntity> {

	private static final String tableName = AppRunStatisticsEntity.class.getSimpleName();
	
	public AppRunStatisticsDao(Context mContext) {
		super(tableName, mContext);
	}

	/**
	 * 根据包名和日期获取实体
	 * @param packagename
	 * @param date
	 * @return 实体
	 */
	public AppRunStatisticsEntity getEntityByPackagename(String packagename, String date){
		List<AppRunStatisticsEntity> arsEntityList = null;
		// Both the package name and the date must match exactly; returns the first such row or
		// null.
		arsEntityList = query(null, "packagename = ? and date = ?", new String[]{packagename, date}, null, null, null, null);
		if(arsEntityList != null && !arsEntityList.isEmpty()){
			return arsEntityList.get(0);
		}else{
			return null;
		}
	}
	
	/**
	 *
	 * 添加一条数据
	 * 
	 * @param arsEntity
	 * @return
	 */
	public int addEntity(AppRunStatisticsEntity arsEntity) {
		// Returns -1 when the insert throws; otherwise returns the value from add, cast to int.
		int insertCount = -1;
		try {
			insertCount = (int) add(arsEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return insertCount;
	}

	/**
	 *
	 * 修改一条数据
	 * 
	 * @param arsEntity
	 * @return
	 */
	public int updateEntity(AppRunStatisticsEntity arsEntity) {
		int updateCount = -1;
		try {
			// The row is matched by the entity's id, so the entity must carry the id read from the
			// table.
			updateCount = update(arsEntity, "id=" + arsEntity.getId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return updateCount;
	}
	
	/**
	 * 获取所有数据
	 */
	public List<AppRunStatisticsEntity> getList(){
		List<AppRunStatisticsEntity> arsEntityList = null;
		arsEntityList = query(null, null, null, null, null, null, null);
		return arsEntityList;
	}
	
	/**
	 * 删除除当天数据以外的数据
	 * 
	 * @param date
	 * @return
	 */
	public int deleteOtherDay(String date) {
		int deleteCount = -1;
		try {
			// Keeps only rows whose date string equals the given one exactly, so the date must be
			// passed in the same format the rows were stored with.
			deleteCount = delete("date != " + "'" + date + "'");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deleteCount;
	}
	
}
