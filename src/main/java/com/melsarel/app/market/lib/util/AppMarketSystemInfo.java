package com.melsarel.app.market.lib.util;

/**
 * 应用市场的常量
 */
public class AppMarketSystemInfo {

	/** 推荐标签的分类：[0] 家长推荐，[1] 系统推荐 */
	public static final int[] TYPE_ID_COMMEND = { -2, -1 };

	/** 按分类或关键字查询应用 */
	public static final String URL_APPLICATION_BY_CATEGORY_OR_KEYWORDS_GET = "/appmarket/softlist/get";

	/** 应用的意见反馈 */
	public static final String URL_INFO_FEEDBACK_ADD = "/appmarket/feedback/add";
}
