package com.melsarel.base.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {

	/** 主机名（可带协议，可带端口），以常见顶级域结尾 */
	private static final Pattern DOMAIN = Pattern.compile(
			"^(?:[a-zA-Z][a-zA-Z0-9+.-]*://)?(?:[^/?#@]*@)?((?:[a-zA-Z0-9-]+\\.)*?([a-zA-Z0-9-]+\\.(?:com|net|org|edu|gov|info|biz|mobi|name|cn|cc|tv|me|io|co|hk|tw)(?:\\.(?:cn|hk|tw))?))(?::\\d+)?(?:[/?#].*)?$",
			Pattern.CASE_INSENSITIVE);

	/** IPv4 主机（可带协议，可带端口） */
	private static final Pattern IP = Pattern.compile(
			"^(?:[a-zA-Z][a-zA-Z0-9+.-]*://)?(\\d{1,3}(?:\\.\\d{1,3}){3})(?::\\d+)?(?:[/?#].*)?$");

	/**
	 * 地址的顶级域名，如 "http://www.example.com.cn/a" 得 "example.com.cn"，"192.168.1.2:8080/a" 得 "192.168.1.2"；
	 * 相对路径（如 "/upload/a.png"）没有域名，返回 null
	 */
	public static String getTopDomain(String url) {
		if (url == null) {
			return null;
		}
		String str = url.trim();
		Matcher m = DOMAIN.matcher(str);
		if (m.matches()) {
			return m.group(2).toLowerCase();
		}
		m = IP.matcher(str);
		if (m.matches()) {
			return m.group(1);
		}
		return null;
	}
}
