package com.lanveno.study.entity;

import com.melsarel.base.utils.database.AbstractBaseModel;

/**
 * 书签：书名、目录位置（parentContents、childContents），课时中的模块（contentModule）、
 * 模块类型（contentType）和模块内的进度（progress，如第几题）。
 */
public class BookmarkInfoEntity extends AbstractBaseModel {

	private static final long serialVersionUID = 1L;

	private int id;
	private String bookName;
	private String title;
	private String date;
	private String time;
	private int pageNum;
	private String content;
	private int parentContents;
	private int childContents;
	private int contentModule;
	private int progress;
	private int contentType;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBookName() {
		return bookName;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getParentContents() {
		return parentContents;
	}

	public void setParentContents(int parentContents) {
		this.parentContents = parentContents;
	}

	public int getChildContents() {
		return childContents;
	}

	public void setChildContents(int childContents) {
		this.childContents = childContents;
	}

	public int getContentModule() {
		return contentModule;
	}

	public void setContentModule(int contentModule) {
		this.contentModule = contentModule;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}
}
