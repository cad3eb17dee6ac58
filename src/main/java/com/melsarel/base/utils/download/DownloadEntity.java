package com.melsarel.base.utils.download;

import com.melsarel.base.utils.database.AbstractBaseModel;

/**
 * 下载实体类: one download, stored by DownloadDao under its url.
 */
public class DownloadEntity extends AbstractBaseModel {

	private static final long serialVersionUID = 1L;

	/** 下载编号, given by the database */
	private int id;

	private String url;

	/** 显示名称 */
	private String displayName;

	/** 显示大小, as the caller gives it */
	private String displaySize;

	/** 保存目录; when empty the task chooses it */
	private String saveDirPath;

	/** 保存文件名; when empty the last part of the url */
	private String saveFileName;

	private String packageName;

	/** 1: save in the app's own files directory; 0: on the SD card */
	private int isMemory;

	/** 0: a download the user sees in the download manager; 1: the app's own upgrade */
	private int taskType;

	/** 1: save in the other place when the chosen one is missing or full */
	private int autoChooseFilePath;

	/** the DownloadFileState code of the last outcome: 1 downloading, 2 done, 13 paused, others failed */
	private int status;

	/** file size in bytes on the server, 0 while unknown */
	private long webFileLength;

	/** bytes saved so far */
	private long downloadLength;

	/** 勾选, for the download manager's delete mode; not stored */
	private transient boolean checked;

	public int getId() {
		return id;
	}

	void setId(int id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplaySize() {
		return displaySize;
	}

	public void setDisplaySize(String displaySize) {
		this.displaySize = displaySize;
	}

	public String getSaveDirPath() {
		return saveDirPath;
	}

	public void setSaveDirPath(String saveDirPath) {
		this.saveDirPath = saveDirPath;
	}

	public String getSaveFileName() {
		return saveFileName;
	}

	public void setSaveFileName(String saveFileName) {
		this.saveFileName = saveFileName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	int getIsMemory() {
		return isMemory;
	}

	public void setIsMemory(int isMemory) {
		this.isMemory = isMemory;
	}

	int getTaskType() {
		return taskType;
	}

	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}

	int getAutoChooseFilePath() {
		return autoChooseFilePath;
	}

	public void setAutoChooseFilePath(int autoChooseFilePath) {
		this.autoChooseFilePath = autoChooseFilePath;
	}

	public int getStatus() {
		return status;
	}

	void setStatus(int status) {
		this.status = status;
	}

	public long getWebFileLength() {
		return webFileLength;
	}

	void setWebFileLength(long webFileLength) {
		this.webFileLength = webFileLength;
	}

	long getDownloadLength() {
		return downloadLength;
	}

	void setDownloadLength(long downloadLength) {
		this.downloadLength = downloadLength;
	}

	/**
	 * 下载进度, 0 to 100; 0 while the size is unknown
	 */
	public int getPercentage() {
		return webFileLength > 0 ? (int) Math.min(100, downloadLength * 100 / webFileLength) : 0;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * 同一条下载记录（编号相同）：下载管理的列表按它找出下载完成的任务；未保存的记录只等于自身
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		return id != 0 && o instanceof DownloadEntity && ((DownloadEntity) o).id == id;
	}

	@Override
	public int hashCode() {
		return id != 0 ? id : System.identityHashCode(this);
	}
}
