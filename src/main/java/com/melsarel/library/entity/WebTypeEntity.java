package com.melsarel.library.entity;

/**
 * 网址分类及是否允许访问
 */
public class WebTypeEntity {

	private int id;
	private int allowed;

	public int getId() {
		return id;
	}

	public int getAllowed() {
		return allowed;
	}

}
