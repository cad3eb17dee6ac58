package com.melsarel.library.entity;

import com.google.gson.annotations.SerializedName;
import com.melsarel.base.utils.database.AbstractBaseModel;

/**
 * 家长（亲情）号码，及其可呼入的星期和时间段（"HH:mm"）
 */
public class FamilyNumberEntity extends AbstractBaseModel {
	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private String number;
	private int type;
	@SerializedName("begin_time")
	private String beginTime;
	@SerializedName("end_time")
	private String endTime;
	private String week;
	private int enable;
	private boolean checked;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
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

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}
