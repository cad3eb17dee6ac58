/*
 * Reads the location-history record as the first row of its table, returning null when the query
 * yields no rows or null.
 */
package com.melsarel.child.dao;

import android.content.Context;

import com.melsarel.child.entity.LocationAmapHistoryEntity;

import java.util.List;

/**
 * 数据库操作类
 */
public class LocationAmapHistoryDao extends AbstractDataBaseDao<LocationAmapHistoryEntity>{
	
	private static final String tableName = LocationAmapHistoryEntity.class.getSimpleName();
	
	public LocationAmapHistoryDao(Context context) {
		super(tableName, context);
	} 
	
	/**
	 * 查询历史
	 * @return LocationAmapHistoryEntity
	 */
	public LocationAmapHistoryEntity getEntity() {
		LocationAmapHistoryEntity entity = null;
		// With no selection or ordering, any extra rows are ignored, and the first one returned is
		// used.
		List<LocationAmapHistoryEntity> list = this.query(null, null, null, null, null, null, null);
		if(list != null && !list.isEmpty()){
			entity = list.get(0);
		}
		return entity;
	}
}
