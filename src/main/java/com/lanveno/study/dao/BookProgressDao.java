/*
 * Gives access to the BookProgressEntity table: it reads rows by book name, adds rows, and updates
 * and deletes rows by id. Any exception is printed and swallowed, so callers get null or 0
 * instead.
 */
package com.lanveno.study.dao;

import android.content.Context;

import com.lanveno.study.entity.BookProgressEntity;

import java.util.List;

/**
 * 书籍进度数据访问对象
 */
public class BookProgressDao extends AbstractDataBaseDao<BookProgressEntity> {
	private static final String tableName = BookProgressEntity.class.getSimpleName();

	public BookProgressDao(Context context) {
		super(tableName, context);

	}

	/** 根据bookName读取相应的bookProgress数据
	 * 
	 * @param bname
	 * @return
	 */
	public List<BookProgressEntity> getProgress(String[] bname) {
		
		List<BookProgressEntity> progressInfoList = null;
		try {
			// Expects bname to hold one element for the single ? placeholder; for example, pass
			// new String[]{name}.
			progressInfoList = query(null, "BOOKNAME=?", bname, null,
					null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return progressInfoList;
	}
	/**
	 * 删除数据
	 * @param id
	 */
	public void deleteProgress(int id) {
		
		try {
			// Deletes the row with this id. Errors are only printed.
			delete("id=" + id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/** 增加数据
	 * 
	 * @param p
	 * @return
	 */
	public int addProgress(BookProgressEntity p){
		int result = 0;
		
		try {
			result = (int) add(p);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/** 更新数据
	 * 
	 * @param p
	 * @param id
	 * @return
	 */
	public int updateProgress(BookProgressEntity p, int id){
		
		int result = 0;
		try {
			// Returns the count reported by update, or 0 when update throws.
			result = super.update(p, "id="+id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
}
