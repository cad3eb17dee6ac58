package com.lanveno.study.entity;

/**
 * 二级目录：名称和课时文件路径。
 */
public class ContentsChildEntity {

	private String name;
	private String path;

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
}
