package com.melsarel.child.entity;

import com.melsarel.base.utils.database.AbstractBaseModel;
import com.melsarel.base.utils.database.PrimaryKey;

/**
 * Parent settings record. The location switch, type and spacing fields correspond to those in
 * LocationConfigEntity.
 */
public class ParentSetEntity extends AbstractBaseModel{

	/**
	 * Keep this no-argument constructor: adding any other constructor would remove the implicit
	 * one.
	 */
	public ParentSetEntity() {

	}

	private String nick;

	@PrimaryKey
	private int id;

	private int remindPush;
	
	private int remindSms;
	
	private int remindEmail;
	
	/**
	 * 同步间隔
	 */
	private int syncSpacing;
	
	/**
	 * 定位间隔时间
	 */
	private int locationSpacing;
	
	private int softManageLevel;
	
	/**
	 * 年龄组
	 */
	private int ageGroup;
	
	//开关
	private int locationSwitch;
	
	//类型
	private int locationType;
	
	/**
	 * updateTime is stored as a String. This class fixes no date format.
	 */
	private String updateTime;

	public int getLocationSwitch() {
		return locationSwitch;
	}

	public void setLocationSwitch(int locationSwitch) {
		this.locationSwitch = locationSwitch;
	}

	public int getLocationType() {
		return locationType;
	}

	public void setLocationType(int locationType) {
		this.locationType = locationType;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getRemindPush() {
		return remindPush;
	}

	public void setRemindPush(int remindPush) {
		this.remindPush = remindPush;
	}

	public int getRemindSms() {
		return remindSms;
	}

	public void setRemindSms(int remindSms) {
		this.remindSms = remindSms;
	}

	public int getRemindEmail() {
		return remindEmail;
	}

	public void setRemindEmail(int remindEmail) {
		this.remindEmail = remindEmail;
	}

	public int getSyncSpacing() {
		return syncSpacing;
	}

	public void setSyncSpacing(int syncSpacing) {
		this.syncSpacing = syncSpacing;
	}

	public int getLocationSpacing() {
		return locationSpacing;
	}

	public void setLocationSpacing(int locationSpacing) {
		this.locationSpacing = locationSpacing;
	}

	public int getSoftManageLevel() {
		return softManageLevel;
	}

	public void setSoftManageLevel(int softManageLevel) {
		this.softManageLevel = softManageLevel;
	}

	public int getAgeGroup() {
		return ageGroup;
	}

	public void setAgeGroup(int ageGroup) {
		this.ageGroup = ageGroup;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
	public String getUpdateTime() {
		return updateTime;
	}
}
