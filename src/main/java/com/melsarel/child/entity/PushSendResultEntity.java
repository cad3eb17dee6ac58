package com.melsarel.child.entity;

/**
 * 发送推送（/msgpush/transfer）后每个接收设备的结果。
 */
public class PushSendResultEntity {

	private int bindId;

	/** 0 为成功 */
	private int result;

	private int mode;

	public int getBindId() {
		return bindId;
	}

	public void setBindId(int bindId) {
		this.bindId = bindId;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
}
