package com.melsarel.library.entity;

import com.melsarel.base.utils.database.AbstractBaseModel;

/**
 * 桌面上的一项（应用、文件夹、小部件）的公共信息
 */
public class ItemInfo extends AbstractBaseModel {
	private static final long serialVersionUID = 1L;

	/** 数据库中的编号 */
	public long id = -1;
	/** 项目类型 */
	public int itemType;
	/** 横向占用的格数 */
	public int spanX = 1;
	/** 纵向占用的格数 */
	public int spanY = 1;
}
