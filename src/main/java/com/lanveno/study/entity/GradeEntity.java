package com.lanveno.study.entity;

import com.melsarel.base.utils.database.AbstractBaseModel;

/**
 * 年级：study.db 中的年级表，state 为学段（LOW 小学、MID 初中、HEI 高中）。
 */
public class GradeEntity extends AbstractBaseModel {

	private static final long serialVersionUID = 1L;

	public static final String STATE_LOW = "LOW";
	public static final String STATE_MID = "MID";
	public static final String STATE_HEI = "HEI";

	private int id;
	private int gradeId;
	private String gradeName;
	private String state;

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

	public void setState(String state) {
		this.state = state;
	}
}
