package com.melsarel.app.market.lib.entity;

import com.melsarel.base.utils.database.AbstractBaseModel;

/**
 * 应用市场的一个专题，缓存在 txtw_market.db 的同名表中
 */
public class AppMarketSubjectEntity extends AbstractBaseModel {

	private static final long serialVersionUID = 1L;

	private int id;
	private String title;
	private String iconUrl;
}
