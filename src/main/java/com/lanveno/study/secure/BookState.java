/*
 * Integer codes for a book's download and collection state, from 0 to 3.
 */
package com.lanveno.study.secure;

public class BookState {
	
	/** 未下载 **/
	public static final int NOT_DOWNLOAD=0;
	/** 下载中 **/
	public static final int DOWNLOADING=1;
	/** 已收藏 **/
	public static final int COLLECTED=2;
	/** 已取消收藏 **/
	public static final int UNCOLLECT=3;

}
