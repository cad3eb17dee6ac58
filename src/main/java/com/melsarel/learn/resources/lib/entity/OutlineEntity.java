package com.melsarel.learn.resources.lib.entity;

import java.util.ArrayList;

/**
 * 
 * @Description: 课本目录实体类
 * 
 */

public class OutlineEntity {

	private String name;
	/**
	 * The outline's file, relative to the book's index file: a unit list or a page of its own.
	 * Empty for an outline that only holds child outlines.
	 */
	private String path;
	/**
	 * Empty, not null, when the outline has no children: the reader walks the children of each
	 * outline when it looks one up by name.
	 */
	private ArrayList<OutlineEntity> childOutlines = new ArrayList<OutlineEntity>();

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
	public ArrayList<OutlineEntity> getChildOutlines() {
		return childOutlines;
	}
	public void setChildOutlines(ArrayList<OutlineEntity> childOutlines) {
		this.childOutlines = childOutlines;
	}

}
