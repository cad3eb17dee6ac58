/*
 * Path suffixes appended to a host for the book-list and book-file requests.
 */
package com.melsarel.learn.resources.lib.util;

public class LearnSystemInfo {
	public static final String URL_APPEND_LEARN_BOOKLIST = "/study/booklist";//获取全部列表
	
	public static final String URL_APPEND_LEARN_BOOKFILE = "/study/bookFile";
}
