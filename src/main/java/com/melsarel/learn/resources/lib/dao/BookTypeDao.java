/*
 * Gives generic access to the BookTypeEntity table in the shared learning database, with no
 * methods of its own.
 */
package com.melsarel.learn.resources.lib.dao;

import android.content.Context;

import com.melsarel.learn.resources.lib.entity.BookTypeEntity;

/**
 * 教材类别 DAO层 
 */
public class BookTypeDao extends LearnAbstractDataBaseDao<BookTypeEntity> {

	private static final String tableName = BookTypeEntity.class.getSimpleName();

	public BookTypeDao(Context context) {
		super(tableName, context);
	}
}
