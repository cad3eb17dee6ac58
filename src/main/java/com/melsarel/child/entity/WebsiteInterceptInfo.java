/*
 * Holds the result of checking a website against interception rules: an int permit flag, the
 * reason text, and two int ids tied to that reason. Each field reads a JSON key with a different
 * name: flag, remark, typeid and prevent_id.
 */
package com.melsarel.child.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 网址拦截信息
 * 
 *
 */
public class WebsiteInterceptInfo {

	/**拦截情况*/
	@SerializedName("flag")
	private int permit;
	/** 拦截原因 **/
	@SerializedName("remark")
	private String preventType;
	/**拦截原因对应类型id  */
	@SerializedName("typeid")
	private int typeId;
	/**拦截原因对应阻止id */
	@SerializedName("prevent_id")
	private int preventTypeId;
	
	public int getPermit() {
		return permit;
	}
	public void setPermit(int permit) {
		this.permit = permit;
	}
	public String getPreventType() {
		return preventType;
	}
	public void setPreventType(String preventType) {
		this.preventType = preventType;
	}
	public int getTypeId() {
		return typeId;
	}
	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}
	/**
	 * prevent_id is also the key that WebRecordAddEntity uses for its preventTypeId, so this value
	 * fits that field directly when an upload record is built.
	 */
	public int getPreventTypeId() {
		return preventTypeId;
	}
	public void setPreventTypeId(int preventTypeId) {
		this.preventTypeId = preventTypeId;
	}
	
}
