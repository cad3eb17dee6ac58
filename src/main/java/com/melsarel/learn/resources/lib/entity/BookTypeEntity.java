/*
 * Holds one book type as a database model: an integer id and the type name in simplified Chinese,
 * English and traditional Chinese, each read and written only through plain getters and setters.
 */
package com.melsarel.learn.resources.lib.entity;

import com.melsarel.base.utils.database.AbstractBaseModel;

/**
 * 
 * @Description: 在DB中存放书本的类型
 * 
 */

public class BookTypeEntity extends AbstractBaseModel {
	
	/**
	 * Identifier of the type; unlike SubjectEntity, no field here carries the PrimaryKey
	 * annotation.
	 */
	private int id;
	/**
	 * 类型名称的简体中文
	 */
	private String nameChs;
	/**
	 * 类型名称的英语
	 */
	private String nameEnu;
	/**
	 * 类型名称的繁体中文
	 */
	private String nameCht;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getNameChs() {
		return nameChs;
	}
	public void setNameChs(String nameChs) {
		this.nameChs = nameChs;
	}
	public String getNameEnu() {
		return nameEnu;
	}
	public void setNameEnu(String nameEnu) {
		this.nameEnu = nameEnu;
	}
	public String getNameCht() {
		return nameCht;
	}
	public void setNameCht(String nameCht) {
		this.nameCht = nameCht;
	}
	
}
