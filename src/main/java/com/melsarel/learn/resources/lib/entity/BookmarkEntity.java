package com.melsarel.learn.resources.lib.entity;

import com.melsarel.base.utils.database.AbstractBaseModel;

/**
 * 
 * @Description: 书签实体类
 * 
 */

public class BookmarkEntity extends AbstractBaseModel {

	private int id;
	/**
	 * The local id of the book (BookEntity.id).
	 */
	private int bookId;
	/**
	 * Names of the outline and unit the bookmark points to; the unit may be null.
	 */
	private String outline;
	private String unit;
	/**
	 * Stored as milliseconds in text form; BookmarkDao hands it out as a formatted date.
	 */
	private String addDatetime;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getBookId() {
		return bookId;
	}
	public void setBookId(int bookId) {
		this.bookId = bookId;
	}
	public String getOutline() {
		return outline;
	}
	public void setOutline(String outline) {
		this.outline = outline;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getAddDatetime() {
		return addDatetime;
	}
	public void setAddDatetime(String addDatetime) {
		this.addDatetime = addDatetime;
	}

}
