package com.melsarel.child.entity;

/**
 * 消息提醒设置：闯入报警、短信、邮件是否开启（1 开启）。
 */
public class RemindMessageEntity {

	private int alarm;

	private int sms;

	private int email;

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
}
