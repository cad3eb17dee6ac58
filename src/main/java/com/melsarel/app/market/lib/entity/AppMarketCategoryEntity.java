package com.melsarel.app.market.lib.entity;

import java.io.Serializable;

/**
 * 应用市场的一个分类（也是桌面预置文件夹的分类）
 */
public class AppMarketCategoryEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String title;
	private String iconUrl;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getIconUrl() {
		return iconUrl;
	}
}
