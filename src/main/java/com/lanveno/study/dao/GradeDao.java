/*
 * Gives access to the GradeEntity table: it reads grades that match a STATE value, adds and
 * updates grades, and clears the whole table. Exceptions are printed and swallowed, except in
 * clearGrade.
 */
package com.lanveno.study.dao;

import android.content.Context;

import com.lanveno.study.entity.GradeEntity;

import java.util.List;

/**
 * 获取当前班级数据访问对象
 */
public class GradeDao extends AbstractDataBaseDao<GradeEntity> {
	private static final String tableName = GradeEntity.class.getSimpleName();// 获取gradeEntity对象表名

	public GradeDao(Context context) {
		super(tableName, context);

	}

	/**根据当前班级状态读取班级列表
	 * 
	 * @param state
	 * @return
	 */
	public List<GradeEntity> getGrade(String[] state) {
		
		List<GradeEntity> gradeList = null;
		try {
			// The state array supplies the one argument for STATE=?, and null is returned if the
			// query throws.
			gradeList = query(null, "STATE=?", state, null, null,
					null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gradeList;
	}
	
	/** 增加班级列表
	 * 
	 * @param g
	 * @return
	 */
	public int addGrade(GradeEntity g){
		int result = 0;
		
		try {
			result = (int) add(g);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/** 更新班级
	 * 
	 * @param g
	 * @param id
	 * @return
	 */
	public int updateGrade(GradeEntity g, int id){
		
		int result = 0;
		try {
			result = super.update(g, "id="+id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/** 清除当前班级
	 * 
	 */
	public void clearGrade() {
		// Calls the inherited clear with no catch, so its exceptions reach the caller.
		super.clear();
	}
}
