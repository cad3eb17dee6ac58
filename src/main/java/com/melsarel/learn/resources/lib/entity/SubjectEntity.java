/*
 * Holds one subject as a database model with its id tagged as primary key, plus a display name, a
 * simplified-Chinese name, a removal flag and a string flag, all exposed through plain accessors.
 */
package com.melsarel.learn.resources.lib.entity;

import com.melsarel.base.utils.database.AbstractBaseModel;
import com.melsarel.base.utils.database.PrimaryKey;

/**
 * 
 * @Description: 科目实体类
 * 
 */

public class SubjectEntity extends AbstractBaseModel {
	
	/**
	 * This simplified-Chinese name is what BookstoreFactory sends as the subject filter to the
	 * book list service.
	 */
	private String Chinese; //简体
	/**
	 * BookInfo defines 1 as not removable and 0 as removable.
	 */
	private int allowRemove; //是否允许删除当前科目
	private String have; //是否有电子教辅
	
	@PrimaryKey
	private int id;
	
	private String name;
	public String getChinese() {
		return Chinese;
	}
	public void setChinese(String chinese) {
		// The field name starts with a capital letter, so the lowercase parameter does not shadow
		// it and no this prefix is needed.
		Chinese = chinese;
	}
	public String getHave() {
		return have;
	}
	public void setHave(String have) {
		this.have = have;
	}
	public int getAllowRemove() {
		return allowRemove;
	}
	public void setAllowRemove(int allowRemove) {
		this.allowRemove = allowRemove;
	}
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
	
}
