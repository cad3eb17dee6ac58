package com.melsarel.library.entity;

/**
 * 套餐价格：金额、货币单位、有效时长和时长单位
 */
public class OrderPriceEntity {

	private int amount;
	private int amountUnit;
	private int validTime;
	private int timeUnit;
	private int expandPid;
	private boolean checked;

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getAmountUnit() {
		return amountUnit;
	}

	public void setAmountUnit(int amountUnit) {
		this.amountUnit = amountUnit;
	}

	public int getValidTime() {
		return validTime;
	}

	public void setValidTime(int validTime) {
		this.validTime = validTime;
	}

	public int getTimeUnit() {
		return timeUnit;
	}

	public void setTimeUnit(int timeUnit) {
		this.timeUnit = timeUnit;
	}

	public int getExpandPid() {
		return expandPid;
	}

	public void setExpandPid(int expandPid) {
		this.expandPid = expandPid;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}
