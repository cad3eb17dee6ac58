/*
 * Gives access to the ZipInfoEntity table: it reads zip records by book name, adds one and updates
 * one by id. Any exception is printed, and null or 0 is returned in its place.
 */
package com.lanveno.study.dao;

import android.content.Context;

import com.lanveno.study.entity.ZipInfoEntity;

import java.util.List;

/**
 * 书籍压缩包信息数据访问对象
 */
public class ZipInfoDao extends AbstractDataBaseDao<ZipInfoEntity> {
private static final String tableName = ZipInfoEntity.class.getSimpleName();
	
	public ZipInfoDao(Context context) {
		super(tableName, context);

	}

	/** 据bname读取相应的压缩包信息
	 * 
	 * @param bname
	 * @return
	 */
	public List<ZipInfoEntity> getZipInfo(String bname) {

		List<ZipInfoEntity> zipList = null;
		try {
			// Unlike the bookmark and progress lookups, this method takes the name as a plain
			// string and wraps it in a one-element array here.
			zipList = this.query(null, "BOOKNAME=?", new String[] {bname} ,
					null, null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return zipList;
	}
	
	/** 增加压缩包
	 * 
	 * @param ze
	 * @return
	 */
	public int addZipInfo(ZipInfoEntity ze) {
		int result = 0;
		
		try {
			result = (int) super.add(ze);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/** 更新压缩包
	 * 
	 * @param ze
	 * @param id
	 * @return
	 */
	public int updateZipInfo(ZipInfoEntity ze,int id) {
		int result = 0;
		
		try {
			result = super.update(ze, "id="+id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
