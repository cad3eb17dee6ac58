package com.melsarel.library.entity;

/**
 * Plain holder for a user's bound phone and email, registration and expiry dates, and package
 * name, with no serialization annotations on any field. Both dates are kept as strings, so nothing
 * here checks the yyyy-MM-dd form or compares them.
 */
public class UserInfoEntity {
	private String bindPhoneNum;                                    //绑定的手机号码
	private String bindEmail;                                       //绑定的email
	private String rgtTime;                                         //注册时间yyyy-MM-dd
	private String expandTime;                                      //到期时间yyyy-MM-dd
	private String packageName;               //套餐名

	public String getBindPhoneNum() {
		return bindPhoneNum;
	}
	public void setBindPhoneNum(String bindPhoneNum) {
		this.bindPhoneNum = bindPhoneNum;
	}
	public String getBindEmail() {
		return bindEmail;
	}
	public void setBindEmail(String bindEmail) {
		this.bindEmail = bindEmail;
	}
	public String getRgtTime() {
		return rgtTime;
	}
	public void setRgtTime(String rgtTime) {
		this.rgtTime = rgtTime;
	}
	public String getExpandTime() {
		return expandTime;
	}
	public void setExpandTime(String expandTime) {
		this.expandTime = expandTime;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	@Override
	public String toString() {
		// Concatenates all five fields, and a null field prints as the text "null", e.g.
		// "bindEmail=null".
		return "UserInfoEntity [bindPhoneNum=" + bindPhoneNum + ", bindEmail="
				+ bindEmail + ", rgtTime=" + rgtTime + ", expandTime="
				+ expandTime + ", packageName=" + packageName + "]";
	}


}
