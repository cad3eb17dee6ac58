/*
 * Holds what is known about one website: its URL, its name, a numeric type id and the type's name,
 * each read from its own JSON key.
 */
package com.melsarel.child.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 网址查询信息
 * 
 */
public class WebsiteQueryInfo {
	
	/** 未知类型id **/
	private static final int UNKNOWN_TYPE_ID = 0;

	/** 网址URL */
	@SerializedName("url")
	private String websiteUrl;

	/** 网址名称 */
	@SerializedName("name")
	private String websiteName;

	/** 网址类型ID，默认未知类型 */
	@SerializedName("type")
	private int webType = UNKNOWN_TYPE_ID;

	/** 网址类型名称 */
	@SerializedName("type_name")
	private String webTypeName;

	public String getWebsiteUrl() {
		return websiteUrl;
	}

	public void setWebsiteUrl(String websiteUrl) {
		this.websiteUrl = websiteUrl;
	}

	public String getWebsiteName() {
		return websiteName;
	}

	public void setWebsiteName(String websiteName) {
		this.websiteName = websiteName;
	}

	/**
	 * Returns UNKNOWN_TYPE_ID, which is 0, until setWebType runs or a type value is read in, so 0
	 * means the type is unknown.
	 */
	public int getWebType() {
		return webType;
	}

	public void setWebType(int webType) {
		this.webType = webType;
	}

	/**
	 * webTypeName has no default value, so it stays null when no type_name is supplied, even
	 * though webType then reads 0.
	 */
	public String getWebTypeName() {
		return webTypeName;
	}

	public void setWebTypeName(String webTypeName) {
		this.webTypeName = webTypeName;
	}

}
