package com.melsarel.library.entity;

/**
 * 邀请的好友
 */
public class InviteFriendEntity {

	private String name;
	private String phone;
	private int state;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getState() {
		return state;
	}

}
