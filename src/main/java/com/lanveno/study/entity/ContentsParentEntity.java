package com.lanveno.study.entity;

import java.util.List;

/**
 * 一级目录：contentLev 为 1 时本身就是课时（用 path），为 2 时课时在 list 中。
 */
public class ContentsParentEntity {

	private String name;
	private String path;
	private int contentLev;
	private List<ContentsChildEntity> list;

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

	public int getContentLev() {
		return contentLev;
	}

	public void setContentLev(int contentLev) {
		this.contentLev = contentLev;
	}

	public List<ContentsChildEntity> getList() {
		return list;
	}

	public void setList(List<ContentsChildEntity> list) {
		this.list = list;
	}
}
