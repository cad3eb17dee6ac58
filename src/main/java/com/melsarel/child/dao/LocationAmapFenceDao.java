/*
 * Reads the fence record as the first row of its table. It returns null when the query yields no
 * rows or null.
 */
package com.melsarel.child.dao;

import android.content.Context;

import com.melsarel.child.entity.LocationAmapFenceEntity;

import java.util.List;

/**
 * 数据库操作类
 */
public class LocationAmapFenceDao extends AbstractDataBaseDao<LocationAmapFenceEntity>{
	
	private static final String tableName = LocationAmapFenceEntity.class.getSimpleName();
	
	public LocationAmapFenceDao(Context context) {
		super(tableName, context);
	} 
	
	/**
	 * 查询围栏
	 * @return LocationAmapFenceEntity
	 */
	public LocationAmapFenceEntity getEntity() {
		LocationAmapFenceEntity entity = null;
		// No ordering is given, so if several rows exist, the one taken first is whatever the
		// database returns first.
		List<LocationAmapFenceEntity> list = this.query(null, null, null, null, null, null, null);
		if(list != null && !list.isEmpty()){
			entity = list.get(0);
		}
		return entity;
	}
}
