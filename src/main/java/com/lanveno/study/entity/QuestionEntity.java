package com.lanveno.study.entity;

/**
 * 练习题：题目、答案和解析。
 */
public class QuestionEntity {

	private String content;
	private String answer;
	private String description;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
