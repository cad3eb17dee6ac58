package com.melsarel.child.entity;

import com.melsarel.base.utils.database.AbstractBaseModel;

import java.util.List;

/**
 * 校园公告。serviceId 是服务器上的编号；附件和图片不进公告表，附件存在 AttachmentEntity 表里，
 * 按 serviceId 关联，读出时由 AnnouncementDao 分成图片路径和其他附件。
 */
public class AnnouncementEntity extends AbstractBaseModel {

	private static final long serialVersionUID = 1L;

	private int id;

	/** 服务器上的公告编号 */
	private int serviceId;

	private String title;

	private String content;

	/** 发布者 */
	private String source;

	/** 发布时间（毫秒） */
	private long datetime;

	/** 0 未读，1 已读 */
	private int readFlag;

	private List<AttachmentEntity> attachments;

	private List<String> pictures;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getServiceId() {
		return serviceId;
	}

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public long getDatetime() {
		return datetime;
	}

	public void setDatetime(long datetime) {
		this.datetime = datetime;
	}

	public int getReadFlag() {
		return readFlag;
	}

	public void setReadFlag(int readFlag) {
		this.readFlag = readFlag;
	}

	public List<AttachmentEntity> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<AttachmentEntity> attachments) {
		this.attachments = attachments;
	}

	public List<String> getPictures() {
		return pictures;
	}

	public void setPictures(List<String> pictures) {
		this.pictures = pictures;
	}
}
