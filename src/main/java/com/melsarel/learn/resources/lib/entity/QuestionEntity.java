package com.melsarel.learn.resources.lib.entity;

import java.util.ArrayList;

/**
 * 
 * @Description: 试题实体类
 * 
 */

public class QuestionEntity {

	private String name;
	/**
	 * BookInfo.QUESTION_TYPE_*: 1 single choice, 3 judge, 5 fill in the blank, 6 question and
	 * answer.
	 */
	private int type;
	private String content;
	private String answer;
	private String description;
	/**
	 * The answer the reader gave, kept while the questions are shown.
	 */
	private String beforeAnswer;
	private ArrayList<ChoiceQuestionEntity> choiceQuestionEntities = new ArrayList<ChoiceQuestionEntity>();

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
	public String getBeforeAnswer() {
		return beforeAnswer;
	}
	public void setBeforeAnswer(String beforeAnswer) {
		this.beforeAnswer = beforeAnswer;
	}
	public ArrayList<ChoiceQuestionEntity> getChoiceQuestionEntities() {
		return choiceQuestionEntities;
	}
	public void setChoiceQuestionEntities(ArrayList<ChoiceQuestionEntity> choiceQuestionEntities) {
		this.choiceQuestionEntities = choiceQuestionEntities;
	}

}
