package com.lanveno.study.entity;

/**
 * 书城的年级：isGrade 不为 null 的是学段标题行，其余是可选的年级。
 */
public class BookGradeEntity {

	private int gradeId;
	private String gradeName;
	private Boolean isGrade;

	public int getGradeId() {
		return gradeId;
	}

	public void setGradeId(int gradeId) {
		this.gradeId = gradeId;
	}

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public Boolean getIsGrade() {
		return isGrade;
	}

	public void setIsGrade(Boolean isGrade) {
		this.isGrade = isGrade;
	}
}
