package com.melsarel.library.share.utils;

import java.util.LinkedHashMap;

/**
 * 访问微博接口时的请求参数（参数名到参数值，保持加入的顺序）
 */
public class WeiboParameters extends LinkedHashMap<String, String> {
	private static final long serialVersionUID = 1L;
}
