/*
 * Lists every book level ordered by id and replaces each stored name, which is a string resource
 * name, with its localised text.
 */
package com.melsarel.learn.resources.lib.dao;

import android.content.Context;

import com.melsarel.learn.resources.lib.entity.BookLevelEntity;

import java.util.List;

/**
 * 教材级别 DAO层 
 */
public class BookLevelDao extends LearnAbstractDataBaseDao<BookLevelEntity>{
	
	private static final String tableName = BookLevelEntity.class.getSimpleName();

	public BookLevelDao(Context context) {
		super(tableName, context);
	}
	
	public List<BookLevelEntity> getAllBookLevelEntities(Context context){
		// The condition id > -1 selects every row with a non-negative id, in ascending id order.
		List<BookLevelEntity> list = query(null, "id > ?", new String[] { String.valueOf(-1)}, null, null, "id asc", null);
		if(list != null){
			for (BookLevelEntity subjectEntity : list) {
				// An unknown resource name makes getIdentifier return 0, and getString then
				// throws.
				String subjectName = context.getResources().getString(context.getResources().getIdentifier(
						subjectEntity.getName(), "string", context.getPackageName()));
				subjectEntity.setName(subjectName);
			}
		}
		return list;
	}

}
