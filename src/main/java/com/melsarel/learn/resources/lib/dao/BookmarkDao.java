/*
 * Stores and reads bookmarks linked to a book through bookId, with deletes by bookmark id or by
 * book, and an insert that skips duplicates.
 */
package com.melsarel.learn.resources.lib.dao;

import android.content.Context;

import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.learn.resources.lib.entity.BookmarkEntity;

import java.util.List;

/**
 * 书签 DAO层 
 */
public class BookmarkDao extends LearnAbstractDataBaseDao<BookmarkEntity>{
	
	private static final String tableName = BookmarkEntity.class.getSimpleName();
	
	public BookmarkDao(Context context) {
		super(tableName, context);
	}
	
	/**
	 * 根据bookid查找书签
	 * @param bookId
	 */
	public List<BookmarkEntity> getBookmarkEntitiesByBookId(int bookId){
		// Rows come newest first; addDatetime is stored as a millisecond string and is replaced in
		// place with a formatted date string, so the string must parse as a long.
		List<BookmarkEntity> list = query(null, "bookId=" + bookId, null, null, null, "addDatetime desc", null);
		for(BookmarkEntity bookmarkEntity: list){
			bookmarkEntity.setAddDatetime(DateTimeUtil.dateConvertDateString(DateTimeUtil.millisecondsConvertDate(Long.valueOf(bookmarkEntity.getAddDatetime()))));
		}
		return list;
	}
	
	/**
	 * 删除书签数据
	 * @param id（id所对应的数据）
	 * @return 返回删除条件的条目数（条目）
	 */
	public int deleteBookmarkById(int id){
		int flag = -1;
		try{
			// The result stays -1 when delete throws.
			flag = delete("id=" + id);
		}
		catch (Exception e){
			e.printStackTrace();
		}
		return flag;
	}
	
	/**
	 * 清空书签数据
	 * @param bookId（bookId所对应的数据）
	 * @return 返回删除条件的条目数（条目）
	 */
	public int clearBookmark(int bookId){
		int flag = -1;
		try{
			// Removes every bookmark of the given book in one delete.
			flag = delete("bookId = " + bookId);
		}
		catch (Exception e){
			e.printStackTrace();
		}
		return flag;
	}
	
	/**
	 * 增加书签，已存在相同书签时返回 -1
	 * @param bookmarkEntity
	 */
	public int addBookmarkEntity(BookmarkEntity bookmarkEntity){
		int flag = -1;
		// A bookmark counts as a duplicate when outline, unit and bookId all match an existing
		// row; in that case nothing is added and -1 is returned.
		List<BookmarkEntity> bookmarkEntities = query(null, "outline=? AND unit=? AND bookId="
				+ bookmarkEntity.getBookId(), new String[] { String.valueOf(bookmarkEntity.getOutline()),
				String.valueOf(bookmarkEntity.getUnit()) }, null, null, null, null);
		if(bookmarkEntities == null || bookmarkEntities.isEmpty()){
			try{
				// The result is also -1 when add throws; otherwise it is add's long result
				// narrowed to int.
				flag = (int) add(bookmarkEntity);
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		return flag;
	}

}
