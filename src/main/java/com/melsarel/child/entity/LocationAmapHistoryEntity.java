package com.melsarel.child.entity;

import com.melsarel.base.utils.database.AbstractBaseModel;
import com.melsarel.base.utils.database.PrimaryKey;

/**
 * 历史轨迹设置（LocationAmapHistoryDao）：开关、定位间隔（分钟），生效的星期和时间段。
 */
public class LocationAmapHistoryEntity extends AbstractBaseModel {

	private static final long serialVersionUID = 1L;

	@PrimaryKey
	private int id;
	private int state;
	private int spacing;
	private int timeType;
	private String weekType;
	private String startTime;
	private String endTime;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getSpacing() {
		return spacing;
	}

	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	public void setTimeType(int timeType) {
		this.timeType = timeType;
	}

	public void setWeekType(String weekType) {
		this.weekType = weekType;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
