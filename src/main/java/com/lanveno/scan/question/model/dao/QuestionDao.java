/*
 * Database access for the table named "QuestionEntity", adding only that table name to the
 * behaviour inherited from DBDataSource.
 */
package com.lanveno.scan.question.model.dao;

import android.content.Context;

import com.lanveno.scan.lib.data.local.DBDataSource;
import com.lanveno.scan.question.model.QuestionEntity;

public class QuestionDao extends DBDataSource<QuestionEntity>{
    private static final String tableName = QuestionEntity.class.getSimpleName();

    /**
     * 建立数据库访问对象
     * @param context Context 调用者上下文
     */
    public QuestionDao(Context context) {
        super(tableName, context);
    }
}
