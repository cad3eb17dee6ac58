package com.melsarel.child.dao;

import android.content.Context;

import com.melsarel.child.entity.WebKeywordsLocalEntity;

/**
 * 本地网址关键字
 */
public class WebKeywordsLocalDao extends AbstractDataBaseDao<WebKeywordsLocalEntity> {

	private static final String tableName = WebKeywordsLocalEntity.class.getSimpleName();

	public WebKeywordsLocalDao(Context context) {
		super(tableName, context);
	}
}
