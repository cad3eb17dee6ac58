/*
 * Record of one application in the market, filled by Gson from server JSON: each @SerializedName
 * gives the JSON key for its field, and the class is marked Serializable. Getters and setters
 * expose every field directly, including the live screenshot list, and ScreenShots holds the url
 * of one screenshot.
 */
package com.melsarel.app.market.lib.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AppMarketApplicationEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	@SerializedName("id")
	private int id;                    
	@SerializedName("title")
	private String title;           
	@SerializedName("package_name")
	private String packageName;     
	/**
	 * size keeps the server's text, while the separate double sizeValue comes from key size2.
	 */
	@SerializedName("size")
	private String size;          
	@SerializedName("icon_url")
	private String iconUrl;       
	/**
	 * With no annotation, Gson maps this from a JSON key named ratings, the field's own name.
	 */
	private int ratings;                
	/**
	 * The value under key path is stored as apkUrl.
	 */
	@SerializedName("path")
	private String apkUrl;        
	@SerializedName("developers")
	private String developers;  
	@SerializedName("recom_sys")
	private int recomSys;           
	@SerializedName("recom_parent")
	private int recomParent;        
	@SerializedName("type_id")
	private int typeId;             
	@SerializedName("type")
	private String typeName;          
	@SerializedName("version_name")
	private String versionName;       
	@SerializedName("desc")
	private String desc;

	/**
	 * Each element of the screenshots array becomes a ScreenShots object. A missing key leaves
	 * this field null.
	 */
	@SerializedName("screenshots")
	private ArrayList<ScreenShots> screenShosts;

	@SerializedName("update_datetime")
	private String updateTime;
	/**
	 * The key starts with a capital I, so a lowercase installed_count in the JSON would not match
	 * and the count would stay 0.
	 */
	@SerializedName("Installed_count")
	private int installedCount;

	/**
	 * Flag constants sharing their prefixes with recomParent and recomSys. The setters accept any
	 * int and do not check against these values.
	 */
	public final static int PARENT_RECOMMEND = 1;
	public final static int PARENT_NOT_RECOMMEND = 0;

	public final static int SYSTEM_RECOMMEND = 1;
	@SerializedName("version_code")
	private String versionCode;
	@SerializedName("size2")
	private double sizeValue;
	
	/**
	 * Used by Gson or by callers that fill fields through setters; every field starts at 0, 0.0 or
	 * null.
	 */
	public AppMarketApplicationEntity() {
		super();

	}

	/**
	 * Sets only the ten listed values: pname, icon, path, recom_sys and recom_parent fill
	 * packageName, iconUrl, apkUrl, recomSys and recomParent. typeId, typeName, versionName, desc,
	 * the screenshot list, updateTime, installedCount, versionCode and sizeValue stay at their
	 * defaults.
	 */
	public AppMarketApplicationEntity(int id, String title, String pname, String size, String icon,
									  int ratings, String path, String developers, int recom_sys, int recom_parent) {
		super();
		this.id = id;
		this.title = title;
		this.packageName = pname;
		this.size = size;
		this.iconUrl = icon;
		this.ratings = ratings;
		this.apkUrl = path;
		this.developers = developers;
		this.recomSys = recom_sys;
		this.recomParent = recom_parent;

	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public int getRatings() {
		return ratings;
	}

	public void setRatings(int ratings) {
		this.ratings = ratings;
	}

	public String getApkUrl() {
		return apkUrl;
	}

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}

	public String getDevelopers() {
		return developers;
	}

	public void setDevelopers(String developers) {
		this.developers = developers;
	}

	public int getRecomSys() {
		return recomSys;
	}

	public void setRecomSys(int recomSys) {
		this.recomSys = recomSys;
	}

	public int getRecomParent() {
		return recomParent;
	}

	public void setRecomParent(int recomParent) {
		this.recomParent = recomParent;
	}

	public int getTypeId() {
		return typeId;
	}



	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public ArrayList<ScreenShots> getScreenShots() {
		return screenShosts;
	}

	public void setScreenShots(ArrayList<ScreenShots> screenShosts) {
		this.screenShosts = screenShosts;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public int getInstalledCount() {
		return installedCount;
	}

	public void setInstalledCount(int installedCount) {
		this.installedCount = installedCount;
	}

	/**
	 * Omits installedCount, versionCode and sizeValue, so two entities that differ only in those
	 * print the same text.
	 */
	@Override
	public String toString() {
		return "AppMarketApplicationEntity [id=" + id + ", title=" + title
				+ ", packageName=" + packageName + ", size=" + size
				+ ", iconUrl=" + iconUrl + ", ratings=" + ratings + ", apkUrl="
				+ apkUrl + ", developers=" + developers + ", recomSys="
				+ recomSys + ", recomParent=" + recomParent + ", typeId="
				+ typeId + ", typeName=" + typeName + ", versionName="
				+ versionName + ", desc=" + desc + ", screenShosts=" + screenShosts
				+ ", updateTime=" + updateTime + "]";
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public void setSizeValue(double sizeValue) {
		this.sizeValue = sizeValue;
	}

	public double getSizeValue() {
		return sizeValue;
	}

	/**
	 * Static, so Gson can create it without an enclosing entity. Its url comes from key
	 * screen_url.
	 */
	public static class ScreenShots{
		@SerializedName("screen_url")
		private String screenUrl;

		public String getScreenUrl() {
			return screenUrl;
		}

		public void setScreenUrl( String screenUrl ) {
			this.screenUrl = screenUrl;
		}
	}
}
