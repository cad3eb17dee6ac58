package com.lanveno.study.entity;

import com.melsarel.base.utils.database.AbstractBaseModel;

/**
 * 书籍阅读进度，按书名（bookName）存取。
 */
public class BookProgressEntity extends AbstractBaseModel {

	private static final long serialVersionUID = 1L;

	private int id;
	private String bookName;
}
