/*
 * Models web browsing records in two shapes. WebRecordEntity is the element type of this
 * CommonListEntity, and WebRecordAddEntity is the smaller record sent to the server. Both map
 * their fields to snake_case JSON keys through SerializedName. The key type holds a String type
 * name in a listed record but an int type id in an upload record, so the two records cannot share
 * a parser for that field.
 */
package com.melsarel.child.entity;

import com.google.gson.annotations.SerializedName;
import com.melsarel.library.entity.CommonListEntity;

import java.io.Serializable;

/**
 * 网络浏览记录
 * 
 */
public class WebRecordListEntity extends CommonListEntity<WebRecordListEntity.WebRecordEntity>{

	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Declared as a non-static inner class, so every instance needs an enclosing
	 * WebRecordListEntity, for example list.new WebRecordEntity(url, name, time).
	 */
	public class WebRecordEntity implements Serializable{

		private static final long serialVersionUID = 1L;
		@SerializedName("url")
		private String url;
		@SerializedName("name")
		private String name;
		@SerializedName("visit_time")
		private String VisitedTime;
		@SerializedName("type")
		private String typeName;
		@SerializedName("num")
		private int visitedNumber;
		@SerializedName("allowed")
		private int allowed;
		@SerializedName("is_black")
		private int isBlack;
		
		/**
		 * Sets only the url, the name and the visit time. typeName stays null, and visitedNumber,
		 * allowed and isBlack stay 0 until their setters run.
		 */
		public WebRecordEntity(String url, String name, String visitedTime) {
			super();
			this.url = url;
			this.name = name;
			VisitedTime = visitedTime;
		}
		public String getUrl() {
			return url;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getVisitedTime() {
			return VisitedTime;
		}
		public void setVisitedTime(String visitedTime) {
			VisitedTime = visitedTime;
		}
		public String getTypeName() {
			return typeName;
		}
		public void setTypeName(String typeName) {
			this.typeName = typeName;
		}
		public int getVisitedNumber() {
			return visitedNumber;
		}
		public void setVisitedNumber(int visitedNumber) {
			this.visitedNumber = visitedNumber;
		}
		public int getAllowed() {
			return allowed;
		}
		public void setAllowed(int allowed) {
			this.allowed = allowed;
		}
		public int getIsBlack() {
			return isBlack;
		}
		public void setIsBlack(int isBlack) {
			this.isBlack = isBlack;
		}
		
		
	}
	
	//上传服务器的网络浏览记录
	public static class WebRecordAddEntity{
		
		@SerializedName("url")
		private String url;
		@SerializedName("allowed")
		private int allowed;
		@SerializedName("visit_time")
		private String VisitedTime;
		@SerializedName("type")
		private int typeId;//类型
		/**
		 * Uses the same JSON key, prevent_id, as WebsiteInterceptInfo's preventTypeId, and both
		 * are ints.
		 */
		@SerializedName("prevent_id")
		private int preventTypeId;//阻止类型
		
		public String getUrl() {
			return url;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		public int getAllowed() {
			return allowed;
		}
		public void setAllowed(int allowed) {
			this.allowed = allowed;
		}
		public String getVisitedTime() {
			return VisitedTime;
		}
		public void setVisitedTime(String visitedTime) {
			VisitedTime = visitedTime;
		}
		public int getTypeId() {
			return typeId;
		}
		public void setTypeId(int typeId) {
			this.typeId = typeId;
		}
		public int getPreventTypeId() {
			return preventTypeId;
		}
		public void setPreventTypeId(int preventTypeId) {
			this.preventTypeId = preventTypeId;
		}
		/**
		 * Prints only url, allowed and VisitedTime; typeId and preventTypeId are left out of the
		 * output.
		 */
		@Override
		public String toString() {
			return "WebRecordAddEntity [url=" + url + ", allowed=" + allowed
					+ ", VisitedTime=" + VisitedTime + "]";
		}
		
	}
	

}
