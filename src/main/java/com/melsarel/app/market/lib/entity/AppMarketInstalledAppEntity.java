package com.melsarel.app.market.lib.entity;

import java.io.Serializable;

/**
 * 手机上已安装的应用；有新版本时还带市场上的新版本信息（版本、安装包地址、图标、更新说明）
 */
public class AppMarketInstalledAppEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String packageName;
	private String title;
	/** 大小，如 1.5MB */
	private String size;
	/** 已安装的版本 */
	private String currentVersionCode;
	/** 市场上的版本 */
	private String versionCode;
	private String apkUrl;
	private String iconUrl;
	private String updateDesc;
	/** 列表中是否展开更新说明 */
	private boolean isExpand;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getCurrentVersionCode() {
		return currentVersionCode;
	}

	public void setCurrentVersionCode(String currentVersionCode) {
		this.currentVersionCode = currentVersionCode;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public String getApkUrl() {
		return apkUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getUpdateDesc() {
		return updateDesc;
	}

	public boolean getIsExpand() {
		return isExpand;
	}

	public void setIsExpand(boolean isExpand) {
		this.isExpand = isExpand;
	}
}
