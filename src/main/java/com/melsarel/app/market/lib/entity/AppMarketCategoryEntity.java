package com.melsarel.app.market.lib.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 应用市场的应用分类（桌面预置文件夹按分类建立）
 */
public class AppMarketCategoryEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("id")
	private int id;
	@SerializedName("name")
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
