/*
 * Gson maps the JSON keys named in SerializedName onto the parent phone, child phone, password and
 * child grade fields, exposed only through getters and setters. A key absent from the JSON leaves
 * its string field null and the grade 0.
 */
package com.melsarel.library.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 用户绑定关系实体(广州人人通)
 *
 */
public class UserGzrrtEntity {

	@SerializedName("parent_mobile")
	private String parentMobile;                                   //家长手机号

	@SerializedName("child_mobile")
	private String childMobile;                                    //孩子手机号码

	@SerializedName("password")
	private String password;                                   //密码

	@SerializedName("child_grade")
	private int childGrade;                                 //孩子所在年级

	public String getParentMobile() {
		return parentMobile;
	}

	public void setParentMobile(String parentMobile) {
		this.parentMobile = parentMobile;
	}

	public String getChildMobile() {
		return childMobile;
	}

	public void setChildMobile(String childMobile) {
		this.childMobile = childMobile;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getChildGrade() {
		return childGrade;
	}

	public void setChildGrade(int childGrade) {
		this.childGrade = childGrade;
	}
	
}
