package com.melsarel.child.entity;

/**
 * 锁屏紧急呼叫中的一个联系人（ScreenLockContactAdapter）：名称、号码，通话记录时还有通话时间和类型。
 */
public class ScreenContactEntity {

	private String name;
	private String number;
	/** 通话时间（毫秒），0 为没有 */
	private long callDatetime;
	/** 通话类型（android.provider.CallLog.Calls.*_TYPE） */
	private int type;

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

	public long getCallDatetime() {
		return callDatetime;
	}

	public void setCallDatetime(long callDatetime) {
		this.callDatetime = callDatetime;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
