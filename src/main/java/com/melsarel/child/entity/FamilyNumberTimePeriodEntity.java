package com.melsarel.child.entity;

import com.melsarel.base.utils.database.AbstractBaseModel;

/**
 * 亲情号码可呼入的时间段：星期（如 "1,2,3,4,5"，0 为星期日）和起止时间（"HH:mm"）。
 */
public class FamilyNumberTimePeriodEntity extends AbstractBaseModel {

	private static final long serialVersionUID = 1L;

	private int id;

	private String week;

	private String beginTime;

	private String endTime;

	/** 1 启用，0 禁用 */
	private int enable;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}
}
