/*
 * Shared base for the study DAOs. Each subclass passes its table name and a Context, and all of
 * them use one static DBConfig that names the study.db database at version 3 together with the
 * registered entity class list.
 */
package com.lanveno.study.dao;

import android.content.Context;

import com.lanveno.study.entity.BookInfoEntity;
import com.lanveno.study.entity.BookProgressEntity;
import com.lanveno.study.entity.BookmarkInfoEntity;
import com.lanveno.study.entity.ExperimentInfoEntity;
import com.lanveno.study.entity.GradeEntity;
import com.lanveno.study.entity.ZipInfoEntity;
import com.melsarel.base.utils.database.AbstractBaseModel;
import com.melsarel.base.utils.database.DBConfig;
import com.melsarel.base.utils.database.DataBaseDao;

import java.io.Serializable;
import java.util.ArrayList;

public class AbstractDataBaseDao<T extends AbstractBaseModel> extends DataBaseDao<T, Serializable> {
	private static final String DB_NAME = "study.db";
	private static final int DB_VERSION = 3;
	/**
	 * Static initializers run in text order. As a result, config is built holding this list while
	 * it is still empty, and the static block below adds the six entity classes afterwards, before
	 * any constructor can run.
	 */
	static ArrayList<Class<? extends AbstractBaseModel>> mBeanList = new ArrayList<Class<? extends AbstractBaseModel>>();
	static DBConfig config = new DBConfig(DB_NAME, DB_VERSION, mBeanList);
	
	public static ArrayList<Class<? extends AbstractBaseModel>> getmBeanList() {
		return mBeanList;
	}
	static {
		mBeanList.add(ExperimentInfoEntity.class);
		mBeanList.add(BookInfoEntity.class);
		mBeanList.add(GradeEntity.class);
		mBeanList.add(BookmarkInfoEntity.class);
		mBeanList.add(BookProgressEntity.class);
		mBeanList.add(ZipInfoEntity.class);
	}
	public AbstractDataBaseDao(String tableName, Context context) {
		super(tableName, context,config);
	}
}
