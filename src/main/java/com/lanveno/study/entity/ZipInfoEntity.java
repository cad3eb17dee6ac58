package com.lanveno.study.entity;

import com.melsarel.base.utils.database.AbstractBaseModel;

/**
 * 书籍压缩包信息，按书名（bookName）存取。
 */
public class ZipInfoEntity extends AbstractBaseModel {

	private static final long serialVersionUID = 1L;

	private int id;
	private String bookName;
}
