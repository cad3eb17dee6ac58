/*
 * Stores one whitelisted URL in whiteUrl, built on the AbstractBaseModel base from the database
 * utilities.
 */
package com.melsarel.child.entity;

import com.melsarel.base.utils.database.AbstractBaseModel;

/**
 * 网址白名单
 */
public class WebWhiteLocalEntity extends AbstractBaseModel{
	
	private String whiteUrl;
	
	
	public String getWhiteUrl() {
		return whiteUrl;
	}


	public void setWhiteUrl(String whiteUrl) {
		this.whiteUrl = whiteUrl;
	}


	/**
	 * Prefixes the URL with the whitelist label, so an unset URL prints as 白名单:null.
	 */
	@Override
	public String toString() {
		return "白名单:" + whiteUrl;
	}
	
}
