package com.melsarel.child.dao;

import android.content.Context;

import com.melsarel.child.entity.WebWhiteLocalEntity;

/**
 * 本地网址白名单
 */
public class WebWhiteLocalDao extends AbstractDataBaseDao<WebWhiteLocalEntity> {

	private static final String tableName = WebWhiteLocalEntity.class.getSimpleName();

	public WebWhiteLocalDao(Context context) {
		super(tableName, context);
	}
}
