package com.melsarel.base.utils.database;

/**
 * 分页工具类
 */
public class PageUtil {

	/**
	 * 获取limit信息
	 * @param currentPage 当前页, counted from 1 as the servers count their pages
	 * @param pageSize 页容
	 * @return {offset, count}, e.g. page 3 of 10 gives {20, 10}
	 */
	public static int[] getlimit(int currentPage, int pageSize) {
		int page = Math.max(currentPage, 1);
		return new int[] { (page - 1) * pageSize, pageSize };
	}
}
