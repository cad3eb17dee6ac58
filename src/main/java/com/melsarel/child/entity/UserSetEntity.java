/*
 * Carries a user's settings as seven int switches. Three of the fields take snake_case JSON keys
 * through Gson's SerializedName (time_switch, lock_mute, soft_enable), and the other four use
 * their field names.
 */
package com.melsarel.child.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 记录用户配置实体
 * 
 *
 */
public class UserSetEntity {
	/** 是否启动闯入报警 **/
	private int alarm;
	/** 是否启用短信功能 **/
	private int sms;
	/** 是否启用邮件功能 **/
	private int email;
	/** 是否启用时间开关 **/
	@SerializedName("time_switch")
	private int timeSwitch;
	/** 是否允许截屏 **/
	private int screenshotctrl;
	/** 是否禁用静音 **/
	@SerializedName("lock_mute")
	private int lockMute; 
	/** 是否启动软件管理功能 **/
	@SerializedName("soft_enable")
	private int softEnable; 
	
	public int getAlarm() {
		return alarm;
	}
	public void setAlarm(int alarm) {
		this.alarm = alarm;
	}
	public int getSms() {
		return sms;
	}
	public void setSms(int sms) {
		this.sms = sms;
	}
	public int getEmail() {
		return email;
	}
	public void setEmail(int email) {
		this.email = email;
	}
	public int getTimeSwitch() {
		return timeSwitch;
	}
	public void setTimeSwitch(int timeSwitch) {
		this.timeSwitch = timeSwitch;
	}
	public int getScreenshotctrl() {
		return screenshotctrl;
	}
	public void setScreenshotctrl(int screenshotctrl) {
		this.screenshotctrl = screenshotctrl;
	}
	public int getLockMute() {
		return lockMute;
	}
	public void setLockMute(int lockMute) {
		this.lockMute = lockMute;
	}
	public int getSoftEnable() {
		return softEnable;
	}
	public void setSoftEnable(int softEnable) {
		this.softEnable = softEnable;
	}
	
	/**
	 * Has one constant per int field, in the same order as the fields. Nothing in this class maps
	 * a constant to its field, so adding a setting means updating both the fields and this enum.
	 */
	public enum UserSetItem{
		ALARM,
		SMS,
		EMAIL,
		TIME_SWITCH,
		SCREENSHOTCTRL,
		LOCK_MUTE,
		SOFT_ENABLE;
		
	}
	
}
