package com.melsarel.message.entity;

/**
 * 校园通知的一个附件
 */
public class AttachmentEntity {
	private int serviceId;
	private String name;
	private String path;

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
