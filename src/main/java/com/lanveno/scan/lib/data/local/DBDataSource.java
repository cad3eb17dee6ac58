/*
 * Generic DAO base for the local "scan.db" database at version 1. Every instance uses one static
 * DBConfig, whatever table name it is given. The model class list handed to that config starts
 * empty.
 */
package com.lanveno.scan.lib.data.local;

import android.content.Context;

import com.melsarel.base.utils.database.AbstractBaseModel;
import com.melsarel.base.utils.database.DBConfig;
import com.melsarel.base.utils.database.DataBaseDao;

import java.io.Serializable;
import java.util.ArrayList;

public class DBDataSource<T extends AbstractBaseModel> extends DataBaseDao<T, Serializable> {
    private static final String DB_NAME = "scan.db";
    private static final int DB_VERSION = 1;
    private static ArrayList<Class<? extends AbstractBaseModel>> mBeanList = new ArrayList<Class<? extends AbstractBaseModel>>();
    private static DBConfig config = new DBConfig(DBDataSource.DB_NAME, DBDataSource.DB_VERSION, mBeanList);

    public DBDataSource(String tableName, Context context) {
        super(tableName, context, config);
    }
}
