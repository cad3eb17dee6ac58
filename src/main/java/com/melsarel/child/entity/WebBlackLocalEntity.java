/*
 * Stores one blacklisted URL, which is read from the JSON key url into blackUrl.
 */
package com.melsarel.child.entity;

import com.google.gson.annotations.SerializedName;
import com.melsarel.base.utils.database.AbstractBaseModel;

/**
 * 网址黑名单
 */
public class WebBlackLocalEntity extends AbstractBaseModel {
	@SerializedName("url")
	private String blackUrl;
	
	
	public String getBlackUrl() {
		return blackUrl;
	}


	public void setBlackUrl(String blackUrl) {
		this.blackUrl = blackUrl;
	}


	/**
	 * Prefixes the URL with the blacklist label, so x.com prints as 黑名单:x.com and an unset URL
	 * prints as 黑名单:null.
	 */
	@Override
	public String toString() {
		return "黑名单:" + blackUrl;
	}
	
}
