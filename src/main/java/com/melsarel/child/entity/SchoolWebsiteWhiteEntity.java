/*
 * Holds one school website whitelist entry as a URL plus a URL class string, built on the
 * AbstractBaseModel base from the database utilities.
 */
package com.melsarel.child.entity;

import com.melsarel.base.utils.database.AbstractBaseModel;

public class SchoolWebsiteWhiteEntity extends AbstractBaseModel{
	
	private String url;
	
	private String urlClass;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrlClass() {
		return urlClass;
	}

	public void setUrlClass(String urlClass) {
		this.urlClass = urlClass;
	}

}
