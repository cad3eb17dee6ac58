package com.melsarel.child.entity;

import com.melsarel.base.utils.database.AbstractBaseModel;
import com.melsarel.base.utils.database.PrimaryKey;

/**
 * 家庭时间规则（TimeFamilyDao）：weekday 为星期（0 为周日），startTime、endTime 为 HH:mm，opts 为管控方式（1 锁屏、2 断网、3 锁屏断网）。
 */
public class TimeFamilyEntity extends AbstractBaseModel {

	private static final long serialVersionUID = 1L;

	@PrimaryKey
	private int id;
	private int weekday;
	private String startTime;
	private String endTime;
	private int opts;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getWeekday() {
		return weekday;
	}

	public void setWeekday(int weekday) {
		this.weekday = weekday;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getOpts() {
		return opts;
	}

	public void setOpts(int opts) {
		this.opts = opts;
	}
}
