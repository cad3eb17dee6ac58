package com.melsarel.learn.resources.lib.entity;

import com.melsarel.base.utils.database.AbstractBaseModel;

/**
 * 
 * @Description: 书本实体类（书城列表、本地书架与阅读共用）
 * 
 */

public class BookEntity extends AbstractBaseModel {

	/**
	 * Local row id, given by the database when the book is first saved.
	 */
	private int id;
	private String name = "";
	/**
	 * The text columns start empty, not null: the shelf list reads every column with toString(),
	 * and deleting a book makes a File of the local path.
	 */
	private String localPath = ""; //解压后的本地目录
	private String localZipPath = ""; //下载的压缩包路径
	private String previewPath = ""; //在线预览路径（目录文件）
	private String downloadPath = ""; //下载路径
	private String host = ""; //下载主机
	private int serviceId; //服务器ID
	private int size; //文件大小 KB
	private int readed;
	private int type;
	private int subjectId;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getLocalPath() {
		return localPath;
	}
	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}
	public String getLocalZipPath() {
		return localZipPath;
	}
	public void setLocalZipPath(String localZipPath) {
		this.localZipPath = localZipPath;
	}
	public String getPreviewPath() {
		return previewPath;
	}
	public void setPreviewPath(String previewPath) {
		this.previewPath = previewPath;
	}
	public String getDownloadPath() {
		return downloadPath;
	}
	public void setDownloadPath(String downloadPath) {
		this.downloadPath = downloadPath;
	}
	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public int getServiceId() {
		return serviceId;
	}
	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}
	public int getSize() {
		return size;
	}
	public void setSize(int size) {
		this.size = size;
	}
	public int getReaded() {
		return readed;
	}
	public void setReaded(int readed) {
		this.readed = readed;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getSubjectId() {
		return subjectId;
	}
	public void setSubjectId(int subjectId) {
		this.subjectId = subjectId;
	}

}
