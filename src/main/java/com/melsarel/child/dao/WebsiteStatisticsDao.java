package com.melsarel.child.dao;

import android.content.Context;

import com.melsarel.child.entity.WebsiteStatisticsEntity;

/**
 * 网站访问记录
 */
public class WebsiteStatisticsDao extends AbstractDataBaseDao<WebsiteStatisticsEntity> {

	private static final String tableName = WebsiteStatisticsEntity.class.getSimpleName();

	public WebsiteStatisticsDao(Context context) {
		super(tableName, context);
	}
}
