package com.melsarel.child.entity;

import com.melsarel.base.utils.database.AbstractBaseModel;

/**
 * 公告附件；announcementId 是所属公告的 serviceId。
 */
public class AttachmentEntity extends AbstractBaseModel {

	private static final long serialVersionUID = 1L;

	private int id;

	/** 服务器上的附件编号 */
	private int serviceId;

	/** 所属公告的 serviceId */
	private int announcementId;

	private String name;

	private String path;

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

	public int getAnnouncementId() {
		return announcementId;
	}

	public void setAnnouncementId(int announcementId) {
		this.announcementId = announcementId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
