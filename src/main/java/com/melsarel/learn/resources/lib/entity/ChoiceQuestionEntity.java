package com.melsarel.learn.resources.lib.entity;

/**
 * 
 * @Description: 选择题的一个选项
 * 
 */

public class ChoiceQuestionEntity {

	/**
	 * The option's letter, compared with the question's answer.
	 */
	private String item;
	private String content;

	public String getItem() {
		return item;
	}
	public void setItem(String item) {
		this.item = item;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}

}
