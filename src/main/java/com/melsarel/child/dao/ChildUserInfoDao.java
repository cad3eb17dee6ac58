/*
 * Keeps one child-profile record: getEntity reads the first row of the table, and
 * saveOrUpdateEntity uses that read to decide between updating and inserting.
 */
package com.melsarel.child.dao;

import android.content.Context;

import com.melsarel.child.entity.ChildUserInfoEntity;

import java.util.List;

/**
 * 孩子个人信息本地数据库操作类
 *
 */
public class ChildUserInfoDao extends AbstractDataBaseDao<ChildUserInfoEntity>{
	
	private static final String tableName = ChildUserInfoEntity.class.getSimpleName();
	
	public ChildUserInfoDao(Context context) {
		super(tableName, context);
	} 
	
	
	/**
	 * 添加或更新孩子个人信息
	 * @param entity
	 * @return
	 */
	public int saveOrUpdateEntity(ChildUserInfoEntity entity){
		int ret = 0;
		ChildUserInfoEntity entityDB = this.getEntity();
		try{
			if(entityDB != null){
				// The clause " id > -1" matches every row whose id is above -1, so the update
				// writes the given entity over all stored rows.
				ret = this.update(entity," id > -1");
			}else{
				ret = (int) this.add(entity);
			}
		}catch(Exception e){
			// Any failure, in the update or in the insert, is printed and reported as 0.
			e.printStackTrace();
			ret = 0;
		}
		return ret;
	}
	
	/**
	 * 获得孩子个人信息
	 * @return
	 */
	public ChildUserInfoEntity getEntity(){
		ChildUserInfoEntity entity = null;
		List<ChildUserInfoEntity> entities = null;
		// All-null arguments select every row with no ordering, and only the first row returned is
		// used.
		entities = this.query(null, null, null, null, null, null, null);
		if(entities != null && !entities.isEmpty()){
			entity = entities.get(0);
		}
		return entity;
	}
	
	
}
