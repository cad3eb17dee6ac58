package com.melsarel.child.entity;

public class OnekeyEntity{
	
	private String cmd;
	
	/**
	 * 时间戳
	 */
	private String sendTime;

	public String getCmd() {
		return cmd;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	
}
