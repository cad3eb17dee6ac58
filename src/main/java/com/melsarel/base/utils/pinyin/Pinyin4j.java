package com.melsarel.base.utils.pinyin;

import android.content.Context;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.HashMap;
import java.util.Map;

/**
 * 汉字转拼音，用作按名称排序的键。读过的字缓存在内存中，一批名称排完后用 release() 释放。
 */
public class Pinyin4j {

	private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

	static {
		FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	private static final Map<Character, String> CACHE = new HashMap<Character, String>();

	/**
	 * 名称的拼音：汉字取第一个读音（小写、不带声调），其他字符原样转为小写，如 "微信 Lite" 得 "weixin lite"
	 */
	public static synchronized String getChinesePinyin(Context context, String text) {
		if (text == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			sb.append(getPinyin(c));
		}
		return sb.toString();
	}

	private static String getPinyin(char c) {
		String pinyin = CACHE.get(c);
		if (pinyin == null) {
			pinyin = String.valueOf(Character.toLowerCase(c));
			try {
				String[] all = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
				if (all != null && all.length > 0) {
					pinyin = all[0];
				}
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			CACHE.put(c, pinyin);
		}
		return pinyin;
	}

	/**
	 * 释放缓存
	 */
	public static synchronized void release() {
		CACHE.clear();
	}
}
