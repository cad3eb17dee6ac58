/*
 * Gives access to the BookmarkInfoEntity table: it lists bookmarks for one book name, adds a
 * bookmark and deletes one by id. Every exception is printed and swallowed.
 */
package com.lanveno.study.dao;

import android.content.Context;

import com.lanveno.study.entity.BookmarkInfoEntity;

import java.util.List;

/**
 * 书签信息的数据库访问对象
 */
public class BookmarkDatabaseDao extends AbstractDataBaseDao<BookmarkInfoEntity> {
	private static final String tableName = BookmarkInfoEntity.class.getSimpleName();

	public BookmarkDatabaseDao(Context context) {
		super(tableName, context);

	}

	/** 根据bname读取相应的书签数据
	 * 
	 * @param bname
	 * @return
	 */
	public List<BookmarkInfoEntity> getBookmark(String[] bname) {
		List<BookmarkInfoEntity> bookmarkInfoList = null;
		try {
			// The array's single element binds the ? placeholder, and null is returned if the
			// query throws.
			bookmarkInfoList = query(null, "BOOKNAME=?", bname, null,
					null, null, null);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bookmarkInfoList;
	}
	
	/** 增加书签
	 * 
	 * @param b
	 * @return
	 */
	public int addBookmark(BookmarkInfoEntity b) {
		int result = 0;

		try {
			// The add result is narrowed to int, and 0 also means that add threw.
			result = (int) add(b);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/** 删除书签
	 * 
	 * @param id
	 */
	public void deleteBookmark(int id) {
		try {
			delete("id=" + id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
