/*
 * Reads grade rows, which form a two-level tree linked by a parent field: top-level rows are
 * marked by parentPos -1, and their children are found by parent id and have their names
 * localised.
 */
package com.melsarel.learn.resources.lib.dao;

import android.content.Context;
import android.content.res.Resources;

import com.melsarel.learn.resources.lib.entity.GradeEntity;

import java.util.List;

/**
 * 班级 DAO层 
 * 
 */
public class GradeDao extends LearnAbstractDataBaseDao<GradeEntity>{
	
	private static final String tableName = GradeEntity.class.getSimpleName();
	
	public GradeDao(Context context) {
		super(tableName, context);
	}
	
	/**
	 * 获得所有年级信息（一级标签）
	 * @param context
	 */
	public List<GradeEntity> getAllParentGradeEntities(Context context){
		// Returns top-level rows with the highest pos first; the names stay as stored and are not
		// resolved to resources.
		List<GradeEntity> list = query(null, "parentPos = -1", null, null, null, "pos desc", "");
		return list;
	}
	
	/**
	 * 根据二级标签id查班级
	 * @param context
	 * @param level 二级标签id
	 * @return  list
	 */
	public List<GradeEntity> getGradeEntitiesByLevelId(Context context, int level){
		// Children are matched on the parent column and sorted by ascending id.
		List<GradeEntity> list = query(null, "parent = " + level, null, null, null, "id asc", "");
		if(list != null){
			String classesName;
			Resources resources = context.getResources();
			String packageName = context.getPackageName();
			for (GradeEntity gradeEntity : list) {
				// Each stored name is a string resource name; getString throws if no such resource
				// exists.
				classesName = resources.getString(resources.getIdentifier(
						gradeEntity.getName(), "string", packageName));
				gradeEntity.setName(classesName);
			}
		}
		return list;
	}
	
	/**
	 * 查询信息
	 * @return	返回查询到的信息
	 */
	public GradeEntity getGradeEntityById(int id){
		GradeEntity gradeEntity = null;
		// The id is joined straight into the selection; the first match is returned, or null when
		// there is none.
		List<GradeEntity> gradeEntities = query(null, "id = " + id, null, null, null, null, null);
		if(gradeEntities != null && gradeEntities.isEmpty() == false){
			gradeEntity = gradeEntities.get(0);
		}
		return gradeEntity;
	}
	
}
