/*
 * Gives every DAO in this package one shared database configuration, the file learn.db at version
 * 1, with six entity classes registered as its tables.
 */
package com.melsarel.learn.resources.lib.dao;

import android.content.Context;

import com.melsarel.base.utils.database.AbstractBaseModel;
import com.melsarel.base.utils.database.DBConfig;
import com.melsarel.base.utils.database.DataBaseDao;
import com.melsarel.learn.resources.lib.entity.BookEntity;
import com.melsarel.learn.resources.lib.entity.BookLevelEntity;
import com.melsarel.learn.resources.lib.entity.BookTypeEntity;
import com.melsarel.learn.resources.lib.entity.BookmarkEntity;
import com.melsarel.learn.resources.lib.entity.GradeEntity;
import com.melsarel.learn.resources.lib.entity.SubjectEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**   
 * 学习资源数据库的公共 DAO 基类
 */  
public class LearnAbstractDataBaseDao<T extends AbstractBaseModel> extends DataBaseDao<T, Serializable>
{
	private static final String DB_NAME = "learn.db";

	private static final int DB_VERSION = 1;

	/**
	 * Declared before config because static fields initialise in textual order; config receives
	 * this list before the static block below fills it.
	 */
	static ArrayList<Class<? extends AbstractBaseModel>> mBeanList = new ArrayList<Class<? extends AbstractBaseModel>>();

	static DBConfig config = new DBConfig(DB_NAME, DB_VERSION, mBeanList);

	static
	{
		// The registration order here is the order in which the six entity classes appear in the
		// list.
		mBeanList.add(BookEntity.class);
		mBeanList.add(BookLevelEntity.class);
		mBeanList.add(BookmarkEntity.class);
		mBeanList.add(BookTypeEntity.class);
		mBeanList.add(SubjectEntity.class);
		mBeanList.add(GradeEntity.class);
	}

	/**
	 * Each subclass passes its table name, and all subclasses share the one static config.
	 */
	public LearnAbstractDataBaseDao(String tablename, Context context)
	{
		super(tablename, context, config);
	}


}
