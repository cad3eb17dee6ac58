package com.melsarel.learn.resources.lib.entity;

import com.melsarel.base.utils.database.AbstractBaseModel;

/**
 * 
 * @Description: 教材级别实体类
 * 
 */

public class BookLevelEntity extends AbstractBaseModel {

	/**
	 * The level's pos in level.xml; the grades of a level name it as their parent.
	 */
	private int id;
	/**
	 * Stored as a string resource name; BookLevelDao hands out the localized text.
	 */
	private String name;
	/**
	 * The simplified Chinese name, sent as the level filter of a book list request.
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
	public String getChinese() {
		return chinese;
	}
	public void setChinese(String chinese) {
		this.chinese = chinese;
	}

}
