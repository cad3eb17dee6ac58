package com.melsarel.base.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Random;
import java.util.regex.Pattern;

public class StringUtil {

	/** 手机号：1 开头的 11 位号码 */
	private static final Pattern CELLPHONE = Pattern.compile("^1[3-9]\\d{9}$");
	/** 电信号段 */
	private static final Pattern CT_CELLPHONE = Pattern.compile("^1(33|49|53|62|7[37]|8[019]|9[0139])\\d{8}$");
	/** 联通号段 */
	private static final Pattern CU_CELLPHONE = Pattern.compile("^1(3[0-2]|4[56]|5[56]|6[67]|7[156]|8[56]|96)\\d{8}$");
	/** 移动号段 */
	private static final Pattern CM_CELLPHONE = Pattern.compile("^1(34[0-8]\\d{7}|3[5-9]\\d{8}|4[78]\\d{8}|5[0-27-9]\\d{8}|65\\d{8}|7[28]\\d{8}|8[2-478]\\d{8}|9[578]\\d{8})$");
	private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
	private static final Pattern QQ = Pattern.compile("^[1-9]\\d{4,10}$");

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	private static final Random RANDOM = new SecureRandom();

	/**
	 * null 或空串
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * null、空串或只有空白
	 */
	public static boolean isNullOrInfiniteEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 为空时返回默认值
	 */
	public static String getIsNullDefaultValue(String value, String defaultValue) {
		return isEmpty(value) ? defaultValue : value;
	}

	public static int stringToInt(String str, int defaultValue) {
		if (isNullOrInfiniteEmpty(str)) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/** 手机号码（任一运营商） */
	public static boolean isCellphone(String str) {
		return str != null && CELLPHONE.matcher(str).matches();
	}

	/** 电信手机号码 */
	public static boolean isCTCellphone(String str) {
		return str != null && CT_CELLPHONE.matcher(str).matches();
	}

	/** 联通手机号码 */
	public static boolean isCUQCellPhone(String str) {
		return str != null && CU_CELLPHONE.matcher(str).matches();
	}

	/** 移动手机号码 */
	public static boolean isMobileCellPhone(String str) {
		return str != null && CM_CELLPHONE.matcher(str).matches();
	}

	public static boolean checkEmail(String str) {
		return str != null && EMAIL.matcher(str).matches();
	}

	public static boolean isQQ(String str) {
		return str != null && QQ.matcher(str).matches();
	}

	/**
	 * 字符串的 MD5，32 位小写十六进制（UTF-8 编码）
	 */
	public static String MD5Encode(String str) {
		if (str == null) {
			return null;
		}
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			return byteArrayToHexString(md.digest(str.getBytes("UTF-8")));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 文件内容的 MD5，32 位小写十六进制；文件不存在或读取失败返回 null
	 */
	public static String MD5Encode(File file) {
		if (file == null || !file.isFile()) {
			return null;
		}
		InputStream in = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				md.update(buffer, 0, len);
			}
			return byteArrayToHexString(md.digest());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static String byteArrayToHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(HEX[(b >> 4) & 0x0f]).append(HEX[b & 0x0f]);
		}
		return sb.toString();
	}

	/**
	 * 6 位随机整数（100000 到 999999）
	 */
	public static int random6Num() {
		return 100000 + RANDOM.nextInt(900000);
	}

	/**
	 * 6 位随机数字串，可以 0 开头
	 */
	public static String random6String() {
		StringBuilder sb = new StringBuilder(6);
		for (int i = 0; i < 6; i++) {
			sb.append(RANDOM.nextInt(10));
		}
		return sb.toString();
	}

	/**
	 * 新的通讯密钥：12 个随机字节的十六进制，共 24 个字符，其字节即 24 字节的 DESede 密钥
	 */
	public static String toHex() {
		byte[] bytes = new byte[12];
		RANDOM.nextBytes(bytes);
		return byteArrayToHexString(bytes);
	}

	/**
	 * URL 中的空格和非 ASCII 字符按 UTF-8 编码，其余字符（含 :/?&=）不变
	 */
	public static String urlEncode(String url) {
		if (url == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < url.length(); i++) {
			char c = url.charAt(i);
			if (c == ' ') {
				sb.append("%20");
			} else if (c > 127) {
				int end = Character.isHighSurrogate(c) && i + 1 < url.length() ? i + 2 : i + 1;
				try {
					sb.append(URLEncoder.encode(url.substring(i, end), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					sb.append(url, i, end);
				}
				i = end - 1;
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * 全角转半角
	 */
	public static String toDBC(String input) {
		if (input == null) {
			return null;
		}
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == '\u3000') {
				c[i] = ' ';
			} else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}
}
