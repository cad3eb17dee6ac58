/*
 * Holds one device's state and its binding details as a Serializable bean. Every field is private
 * and is read or written only through a plain getter and setter, with no validation or conversion.
 */
package com.melsarel.library.entity;

import java.io.Serializable;

public class DeviceEntity implements Serializable{
	/**
	 * The fixed serialVersionUID lets streams written before compatible field changes still
	 * deserialize. Changing it makes those streams unreadable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The int status fields start at 0 until they are set. The code gives no meaning to their
	 * values beyond storing them.
	 */
	private int appUsedCount;
	private int bindId;//绑定id
	private int changePhone;
	private int client; // 客户端
	/**
	 * The int id and the String deviceId are separate fields, and nothing here keeps them
	 * consistent with each other.
	 */
	private int id;//设备id
	private int isOnline;
	private int networkStatus;
	private int owefee;
	private int powerOff;
	private int screenStatus;
	private int simDivision;
	private int type; // 设备类型
	private int surfDuration;//上网时长
	private int surfNumber;
	/**
	 * The String fields start as null, so callers must handle null when a value was never set.
	 */
	private String bindTime;
	private String childName; // 孩子网名
	private String deviceId; // 设备id
	private String deviceModel; // 设备型号
	private String headUrl; // 头像地址
	private String nick; // 绑定时网名
	private String softVersion;
	private String phoneNo;
	private String location; // 位置
	/**
	 * The next lock time, action and date are kept as three separate raw strings and are never
	 * parsed or combined here.
	 */
	private String nextLockedTime;//下次锁屏时间
	private String nextLockedAct;//下次锁屏动作
	private String nextLockedDate;//下次锁屏时期
	/**
	 * Unlike the other ints, isPhone starts at 1 in a newly constructed object. Java
	 * deserialization restores the stored value instead.
	 */
	private int isPhone = 1;
	
	public int getIsPhone() {
		return isPhone;
	}
	public void setIsPhone(int isPhone) {
		this.isPhone = isPhone;
	}
	public String getDeviceModel() {
		return deviceModel;
	}
	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}
	public String getChildName() {
		return childName;
	}
	public void setChildName(String childName) {
		this.childName = childName;
	}
	public String getSoftVersion() {
		return softVersion;
	}
	public void setSoftVersion(String softVersion) {
		this.softVersion = softVersion;
	}
	public String getBindTime() {
		return bindTime;
	}
	public void setBindTime(String bindTime) {
		this.bindTime = bindTime;
	}
	public String getPhoneNo() {
		return phoneNo;
	}
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}
	public int getPowerOff() {
		return powerOff;
	}
	public void setPowerOff(int powerOff) {
		this.powerOff = powerOff;
	}
	public int getOwefee() {
		return owefee;
	}
	public void setOwefee(int owefee) {
		this.owefee = owefee;
	}
	public int getSimDivision() {
		return simDivision;
	}
	public void setSimDivision(int simDivision) {
		this.simDivision = simDivision;
	}
	public int getChangePhone() {
		return changePhone;
	}
	public void setChangePhone(int changePhone) {
		this.changePhone = changePhone;
	}
	public int getClient() {
		return client;
	}
	public void setClient(int client) {
		this.client = client;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getBindId() {
		return bindId;
	}
	public void setBindId(int bindId) {
		this.bindId = bindId;
	}
	public String getNick() {
		return nick;
	}
	public void setNick(String nick) {
		this.nick = nick;
	}
	public int getScreenStatus() {
		return screenStatus;
	}
	public void setScreenStatus(int screenStatus) {
		this.screenStatus = screenStatus;
	}
	public int getNetworkStatus() {
		return networkStatus;
	}
	public void setNetworkStatus(int networkStatus) {
		this.networkStatus = networkStatus;
	}
	public int getIsOnline() {
		return isOnline;
	}
	public void setIsOnline(int isOnline) {
		this.isOnline = isOnline;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public String getHeadUrl() {
		return headUrl;
	}
	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}
	public int getAppUsedCount() {
		return appUsedCount;
	}
	public void setAppUsedCount(int appUsedCount) {
		this.appUsedCount = appUsedCount;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public int getSurfDuration() {
		return surfDuration;
	}
	public void setSurfDuration(int surfDuration) {
		this.surfDuration = surfDuration;
	}
	public int getSurfNumber() {
		return surfNumber;
	}
	public void setSurfNumber(int surfNumber) {
		this.surfNumber = surfNumber;
	}
	public String getNextLockedTime() {
		return nextLockedTime;
	}
	public void setNextLockedTime(String nextLockedTime) {
		this.nextLockedTime = nextLockedTime;
	}
	public String getNextLockedAct() {
		return nextLockedAct;
	}
	public void setNextLockedAct(String nextLockedAct) {
		this.nextLockedAct = nextLockedAct;
	}
	public String getNextLockedDate() {
		return nextLockedDate;
	}
	public void setNextLockedDate(String nextLockedDate) {
		this.nextLockedDate = nextLockedDate;
	}
	
}
