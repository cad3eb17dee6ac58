package com.lanveno.study.entity;

import com.melsarel.base.utils.database.AbstractBaseModel;

/**
 * 书籍信息：书城列表的一本书，下载后存入 study.db。
 * downloadState: 0 未下载、1 已下载、2 下载中、5 已解压（见 StudySystemInfo）；
 * filePath 为解压后的 index.xml 或书籍目录，未解压时为空串。
 */
public class BookInfoEntity extends AbstractBaseModel {

	private static final long serialVersionUID = 1L;

	private int bookId;
	private String bookName;
	/** 书籍目录文件在服务器上的路径，在线预览时读取 */
	private String bookContent;
	private String zipPath;
	private int zipSize;
	private int gradeId;
	private String resHost;
	private String filePath = "";
	private int downloadState;

	public int getBookId() {
		return bookId;
	}

	public void setBookId(int bookId) {
		this.bookId = bookId;
	}

	public String getBookName() {
		return bookName;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public String getBookContent() {
		return bookContent;
	}

	public void setBookContent(String bookContent) {
		this.bookContent = bookContent;
	}

	public String getZipPath() {
		return zipPath;
	}

	public void setZipPath(String zipPath) {
		this.zipPath = zipPath;
	}

	public void setZipSize(int zipSize) {
		this.zipSize = zipSize;
	}

	public int getGradeId() {
		return gradeId;
	}

	public void setGradeId(int gradeId) {
		this.gradeId = gradeId;
	}

	public String getResHost() {
		return resHost;
	}

	public void setResHost(String resHost) {
		this.resHost = resHost;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public int getDownloadState() {
		return downloadState;
	}

	public void setDownloadState(int downloadState) {
		this.downloadState = downloadState;
	}
}
