package com.lanveno.study.entity;

/**
 * 课时中的一个模块：名称、类型（1 课文、2 练习、3 动画）和文件路径。
 */
public class LessonContentEntity {

	public static final int TYPE_TEXT = 1;
	public static final int TYPE_TEST = 2;
	public static final int TYPE_FLASH = 3;

	private String name;
	private int type;
	private String path;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
