package com.melsarel.child.entity;

/**
 * 当前需要执行的时间段（TimePeriodControl.getNeedExecuteStrategy）：obj 为请假、放假、在校或家庭时间段的实体，
 * mode 为它的管控方式（TimeStrategy 的时间状态：0 不管控、1 锁屏、2 断网、3 锁屏断网），beginDatetime、endDatetime
 * 为这次时间段的开始、结束时间（yyyy-MM-dd HH:mm:ss）。
 */
public class ExecuteTimeStrategyEntity {

	private Object obj;
	private int mode;
	private String beginDatetime;
	private String endDatetime;

	public ExecuteTimeStrategyEntity(Object obj, int mode, String beginDatetime, String endDatetime) {
		this.obj = obj;
		this.mode = mode;
		this.beginDatetime = beginDatetime;
		this.endDatetime = endDatetime;
	}

	public Object getObj() {
		return obj;
	}

	public int getMode() {
		return mode;
	}

	public String getBeginDatetime() {
		return beginDatetime;
	}

	public String getEndDatetime() {
		return endDatetime;
	}
}
