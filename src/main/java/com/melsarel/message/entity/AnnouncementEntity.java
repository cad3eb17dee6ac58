package com.melsarel.message.entity;

import java.util.List;

/**
 * 一条校园通知，按 /school/message/get 返回的列表项解析
 */
public class AnnouncementEntity {
	private int serviceId;
	private String title;
	private String source;
	private String content;
	private long datetime;
	private int readFlag;
	private List<AttachmentEntity> attachments;

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDatetime(long datetime) {
		this.datetime = datetime;
	}

	public void setReadFlag(int readFlag) {
		this.readFlag = readFlag;
	}

	public void setAttachments(List<AttachmentEntity> attachments) {
		this.attachments = attachments;
	}
}
