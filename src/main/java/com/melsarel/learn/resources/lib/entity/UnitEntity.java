package com.melsarel.learn.resources.lib.entity;

/**
 * 
 * @Description: 单元实体类
 * 
 */

public class UnitEntity {

	private String name;
	/**
	 * The unit's file, relative to the directory of its outline's file.
	 */
	private String path;
	/**
	 * "html" or "question" (BookReaderControl.CONTEXT_TYPE_*).
	 */
	private String type;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}

}
