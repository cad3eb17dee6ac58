package com.melsarel.child.dao;

import android.content.Context;

import com.melsarel.child.entity.WebBlackLocalEntity;

/**
 * 本地网址黑名单
 */
public class WebBlackLocalDao extends AbstractDataBaseDao<WebBlackLocalEntity> {

	private static final String tableName = WebBlackLocalEntity.class.getSimpleName();

	public WebBlackLocalDao(Context context) {
		super(tableName, context);
	}
}
