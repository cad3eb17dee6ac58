package com.lanveno.study.entity;

import com.melsarel.base.utils.database.AbstractBaseModel;

/**
 * 书籍阅读进度，按书名（bookName）存取。
 */
public class BookProgressEntity extends AbstractBaseModel {

	private static final long serialVersionUID = 1L;

	private int id;
	private String bookName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBookName() {
		return bookName;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}
}
