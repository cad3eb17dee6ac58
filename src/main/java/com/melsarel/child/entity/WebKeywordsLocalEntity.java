/*
 * Stores one web keyword, which is read from the JSON key keyword into webKeywords.
 */
package com.melsarel.child.entity;

import com.google.gson.annotations.SerializedName;
import com.melsarel.base.utils.database.AbstractBaseModel;

/**
 * 网络关键词
 */
public class WebKeywordsLocalEntity extends AbstractBaseModel{
	@SerializedName("keyword")
	private String webKeywords;
	
	
	public String getWebKeywords() {
		return webKeywords;
	}


	public void setWebKeywords(String webKeywords) {
		this.webKeywords = webKeywords;
	}


	/**
	 * Prefixes the keyword with its label, so an unset keyword prints as 关键字:null.
	 */
	@Override
	public String toString() {
		return "关键字:" + webKeywords;
	}
	
}
