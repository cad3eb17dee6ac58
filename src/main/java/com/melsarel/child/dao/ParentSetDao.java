/*
 * Keeps one parent-settings record. getParentSetEntity returns the first row or null.
 * updateParentSetEntity and saveLocatioinConfig both read that row first, then update it by its
 * stored id or insert a new one when none exists. saveLocatioinConfig copies only the location
 * spacing, switch and type onto the stored row.
 */
package com.melsarel.child.dao;

import android.content.Context;

import com.melsarel.child.entity.LocationConfigEntity;
import com.melsarel.child.entity.ParentSetEntity;

import java.util.List;

/**
 * 家长配置信息本地数据库操作类
 */
public class ParentSetDao extends AbstractDataBaseDao<ParentSetEntity>{
	
	private static final String tableName = ParentSetEntity.class.getSimpleName();
	
	public ParentSetDao(Context context) {
		super(tableName, context);
	} 
	
	public ParentSetEntity getParentSetEntity(){
		List<ParentSetEntity> entities = null;
		try {
			// A query error is printed and null is returned, the same as for an empty table.
			entities = this.query(null, null, null, null, null, null, null);
			if(entities != null && !entities.isEmpty()){
				return entities.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 更新家长配置
	 * @param parentSetEntity
	 * @return
	 */
	public long updateParentSetEntity(ParentSetEntity parentSetEntity){
		// Stays -1 when the chosen update or add throws.
		long result = -1l;
		ParentSetEntity parentSetEntityDB = this.getParentSetEntity();
		if(parentSetEntityDB != null){
			try {
				// The update targets the stored row's id, not any id carried by the passed entity.
				result = this.update(parentSetEntity, " id = "+parentSetEntityDB.getId());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			try {
				result = this.add(parentSetEntity);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * 保存定位配置信息
	 * @param locationConfigEntity
	 */
	public int saveLocatioinConfig(LocationConfigEntity locationConfigEntity){
		int ret = 0;
		ParentSetEntity parentSetEntityDB = this.getParentSetEntity();
		if(parentSetEntityDB != null){ //数据库存在家长配置信息
			// Only these three location fields change, and every other setting in the stored row
			// is written back unchanged.
			parentSetEntityDB.setLocationSpacing(locationConfigEntity.getLocationSpacingTime());
			parentSetEntityDB.setLocationSwitch(locationConfigEntity.getLocationSwitch());
			parentSetEntityDB.setLocationType(locationConfigEntity.getLocationType());
			try {
				ret = this.update(parentSetEntityDB,"id="+ parentSetEntityDB.getId());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			// With no stored row, a new entity is created, so its fields other than the three
			// location values keep whatever ParentSetEntity starts with.
			parentSetEntityDB = new ParentSetEntity(); //数据库无家长配置信息
			parentSetEntityDB.setLocationSpacing(locationConfigEntity.getLocationSpacingTime());
			parentSetEntityDB.setLocationSwitch(locationConfigEntity.getLocationSwitch());
			parentSetEntityDB.setLocationType(locationConfigEntity.getLocationType());	
			try {
				// The row id from add is narrowed to int; a failure leaves 0.
				ret = (int) this.add(parentSetEntityDB);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
}
