/*
 * Holds one book as a name plus a list of ContentsParentEntity entries;
 * BookPreviewFactory.getContents returns one built by ContentsXMLParser.
 */
package com.lanveno.study.entity;

import java.util.List;

/**
 * 课本内容
 */
public class BookEntity {
	private String bookName;
	private List<ContentsParentEntity> contentInfo;
	
	public String getBookName() {
		return bookName;
	}
	public void setBookName(String bookName) {
		this.bookName = bookName;
	}
	public List<ContentsParentEntity> getContentInfo() {
		return contentInfo;
	}
	public void setContentInfo(List<ContentsParentEntity> contentInfo) {
		this.contentInfo = contentInfo;
	}
	

}
