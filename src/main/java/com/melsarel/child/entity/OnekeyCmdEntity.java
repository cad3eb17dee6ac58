package com.melsarel.child.entity;

/**
 * Plain holder for a one-key command. This class sets no units or ranges for timeout or sendTime.
 */
public class OnekeyCmdEntity {
	
	private int mode;
	
	private int bindId;
	
	private int timeout;
	
	private int sendTime;

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getBindId() {
		return bindId;
	}

	public void setBindId(int bindId) {
		this.bindId = bindId;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public int getSendTime() {
		return sendTime;
	}

	public void setSendTime(int sendTime) {
		this.sendTime = sendTime;
	}

}
