package com.melsarel.learn.resources.lib.entity;

import com.melsarel.base.utils.database.AbstractBaseModel;

/**
 * 
 * @Description: 年级实体类
 * 
 */

public class GradeEntity extends AbstractBaseModel {

	/**
	 * The grade's pos in grade.xml.
	 */
	private int id;
	/**
	 * Stored as a string resource name; GradeDao hands out the localized text.
	 */
	private String name;
	/**
	 * The id of the level the grade belongs to (parentPos in grade.xml).
	 */
	private int parent;
	/**
	 * The simplified Chinese name, sent as the grade filter of a book list request.
	 */
	private String chinese;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getParent() {
		return parent;
	}
	public void setParent(int parent) {
		this.parent = parent;
	}
	public String getChinese() {
		return chinese;
	}
	public void setChinese(String chinese) {
		this.chinese = chinese;
	}

}
