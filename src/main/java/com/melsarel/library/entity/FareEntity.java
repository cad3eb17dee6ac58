/*
 * A Gson-mapped fare or package record in which each field is bound to a snake_case JSON key
 * through @SerializedName. Apart from getMoney, the accessors read and write fields without any
 * checks.
 */
package com.melsarel.library.entity;

import com.google.gson.annotations.SerializedName;

public class FareEntity {
	
	/**
	 * The JSON key is fixed by the annotation, so the Java field can be renamed without affecting
	 * parsing.
	 */
	@SerializedName("monthly_flag")
	private int monthlyFlag;
	
	//资费唯一标识id
	@SerializedName("package_id")
	private int fareId;
	
	//资费计费类型
	@SerializedName("fee_type")
	private int feeType;
	//资费类别
	@SerializedName("meal_type")
	private String fareMetaType;
	//资费生效时间
	@SerializedName("begin_time")
	private String fareBeginTime;
	//资费失效时间
	@SerializedName("end_time")
	private String fareEndTime;
	//资费备注
	@SerializedName("remark")
	private String fareRemark;
	//资费价格
	@SerializedName("amount")
	private float money;
	//资费状态
	@SerializedName("state")
	private int state;
	//是否启用
	@SerializedName("enabled")
	private int enabled;
	//资费价格单位
	@SerializedName("amount_unit")
	private int amountUnit;
	//创建时间
	@SerializedName("reg_time")
	private String regTime;
	//计费时间单位
	@SerializedName("time_unit")
	private int timeUnit;
	//套餐有效时长
	@SerializedName("valid_time")
	private int validTime;
	//原始套餐Id
	@SerializedName("original_pid")
	private int originalPid;
	//套餐显示状态
	@SerializedName("package_type")
	private int packageType;
	
	

	public int getPackageType() {
		return packageType;
	}

	public void setPackageType(int packageType) {
		this.packageType = packageType;
	}

	public int getOriginalPid() {
		return originalPid;
	}

	public void setOriginalPid(int originalPid) {
		this.originalPid = originalPid;
	}

	public int getTimeUnit() {
		return timeUnit;
	}

	public void setTimeUnit(int timeUnit) {
		this.timeUnit = timeUnit;
	}

	public int getValidTime() {
		return validTime;
	}

	public void setValidTime(int validTime) {
		this.validTime = validTime;
	}
	
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getFareId() {
		return fareId;
	}
	
	public void setFareId(int fareId) {
		this.fareId = fareId;
	}
	
	public String getFareBeginTime() {
		return fareBeginTime;
	}
	
	public void setFareBeginTime(String fareBeginTime) {
		this.fareBeginTime = fareBeginTime;
	}
	
	public String getFareEndTime() {
		return fareEndTime;
	}
	
	public void setFareEndTime(String fareEndTime) {
		this.fareEndTime = fareEndTime;
	}
	
	public String getFareMetaType() {
		return fareMetaType;
	}
	
	public void setFareMetaType(String fareMetaType) {
		this.fareMetaType = fareMetaType;
	}
	
	public String getFareRemark() {
		return fareRemark;
	}
	
	public void setFareRemark(String fareRemark) {
		this.fareRemark = fareRemark;
	}
	
	/**
	 * 价格保留两位小数
	 */
	public float getMoney() {
		// A zero amount skips rounding and returns 0 directly.
		float roundedMoney = 0.0F;
		if(this.money!=0){
			// Rounds to two decimals and writes the result back into the field, so this getter
			// changes state. For example, 9.996 becomes 999.6, rounds to 1000, and comes back as
			// 10.0. Math.round(float) returns an int and clamps, so amounts above about
			// 21474836.47 do not round correctly.
			this.money = Math.round(this.money*100)/(float)100;
			roundedMoney = this.money;
		}
		return roundedMoney;
	}
	
	/**
	 * The value is stored unrounded; rounding happens only when getMoney is next called.
	 */
	public void setMoney(float money) {
		this.money = money;
	}

	public void setEnabled(int enabled) {
		this.enabled = enabled;
	}

	public int getEnabled() {
		return enabled;
	}

	public void setAmountUnit(int amountUnit) {
		this.amountUnit = amountUnit;
	}
	
	public int getAmountUnit() {
		return amountUnit;
	}
	public int getMonthlyFlag() {
		return monthlyFlag;
	}

	public void setMonthlyFlag(int monthlyFlag) {
		this.monthlyFlag = monthlyFlag;
	}

	public int getFeeType() {
		return feeType;
	}

	public void setFeeType(int feeType) {
		this.feeType = feeType;
	}

	public String getRegTime() {
		return regTime;
	}

	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}
}
