/*
 * Gives access to the ExperimentInfoEntity table: it lists all rows, adds one, updates one by its
 * own id and fetches one by id. Each method catches and prints exceptions and returns null or 0 on
 * failure.
 */
package com.lanveno.study.dao;

import android.content.Context;

import com.lanveno.study.entity.ExperimentInfoEntity;

import java.util.List;

/**
 * Experiment数据访问对象
 */
public class ExperimentInfoDao extends AbstractDataBaseDao<ExperimentInfoEntity> {
	private static final String tableName = ExperimentInfoEntity.class.getSimpleName();

	public ExperimentInfoDao(Context context) {
		super(tableName, context);

	}
	/**筛选全部的实验
	 * @return
	 */
	public List<ExperimentInfoEntity> getExperimentList() {
		
		List<ExperimentInfoEntity> bookInfoList = null;
		try {
			bookInfoList = query(null, null, null, null, null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bookInfoList;
	}
	
	
	/** 增加实验信息
	 * 
	 * @param experimentInfoEntity
	 * @return
	 */
	public int addExperimentInfoEntity(ExperimentInfoEntity experimentInfoEntity) {
		int result = 0;
		try {
			result = (int) add(experimentInfoEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 更新数据
	 * 
	 * @param experimentInfoEntity
	 */
	public int updateById(ExperimentInfoEntity experimentInfoEntity) {
		int result = 0;
		try {
			// The selection comes from the entity's own id, so the entity must carry the id of the
			// row it overwrites.
			result = update(experimentInfoEntity, "id="
					+ experimentInfoEntity.getId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**根据id读取数据
	 * 
	 * @param name
	 * @return
	 */
	public ExperimentInfoEntity getById(int name) {
		try {
			// The int parameter holds the row id and is converted to text for the ? binding. The
			// first match is returned, or null when nothing matches or the query throws.
			List<ExperimentInfoEntity> temp = query(null, "id=?",
					new String[] { name + "" }, null, null, null, null);
			if (temp != null && !temp.isEmpty()) {
				return temp.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}
}
