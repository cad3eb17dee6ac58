package com.melsarel.child.entity;

/**
 * 报警通知：类型（如 4 开机、5 关机）、时间、孩子昵称、客户端类型，以及是否已读和所属家长。
 */
public class AlarmNotifyEntity {

	private int type;

	private String dateTime;

	private String nick;

	private int clientType;

	/** 0 未读，1 已读 */
	private int read;

	private String parentUsername;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public int getClientType() {
		return clientType;
	}

	public void setClientType(int clientType) {
		this.clientType = clientType;
	}

	public int getRead() {
		return read;
	}

	public void setRead(int read) {
		this.read = read;
	}

	public String getParentUsername() {
		return parentUsername;
	}

	public void setParentUsername(String parentUsername) {
		this.parentUsername = parentUsername;
	}
}
