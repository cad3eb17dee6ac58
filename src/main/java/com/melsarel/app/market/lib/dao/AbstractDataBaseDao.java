/*
 * Base DAO that ties every subclass to one shared configuration: database file txtw_market.db,
 * version 1, and a static list of entity classes, here holding AppMarketSubjectEntity. Subclasses
 * supply only a table name and a Context.
 */
package com.melsarel.app.market.lib.dao;

import android.content.Context;

import com.melsarel.app.market.lib.entity.AppMarketSubjectEntity;
import com.melsarel.base.utils.database.AbstractBaseModel;
import com.melsarel.base.utils.database.DBConfig;
import com.melsarel.base.utils.database.DataBaseDao;

import java.io.Serializable;
import java.util.ArrayList;

public class AbstractDataBaseDao<T extends AbstractBaseModel> extends DataBaseDao<T, Serializable> {

	private static final String DB_NAME = "txtw_market.db";
	private static final int DB_VERSION = 1;
	static ArrayList<Class<? extends AbstractBaseModel>> mBeanList = new ArrayList<Class<? extends AbstractBaseModel>>();
	static DBConfig config = new DBConfig(DB_NAME, DB_VERSION,
			mBeanList);
	static {
		mBeanList.add( AppMarketSubjectEntity.class );
	}

	public AbstractDataBaseDao(String tableName, Context context) {
		super(tableName, context, config);
	}

	public static String getDbName() {
		return DB_NAME;
	}


}
