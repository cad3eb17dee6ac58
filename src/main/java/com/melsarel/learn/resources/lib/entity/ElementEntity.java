package com.melsarel.learn.resources.lib.entity;

/**
 * 
 * @Description: 书城筛选栏的一项：显示的名称及其筛选值
 * 
 */

public class ElementEntity {

	private String name;
	/**
	 * The filter value (a grade's or subject's Chinese name).
	 */
	private Object data;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Object getData() {
		return data;
	}
	public void setData(Object data) {
		this.data = data;
	}

}
