package com.melsarel.base.utils;

import java.util.Locale;

public class LanguageUtil {

	/**
	 * 系统语言：0 简体中文（及其他语言），1 繁体中文，2 英文
	 */
	public static int getLanguage() {
		Locale locale = Locale.getDefault();
		String language = locale.getLanguage();
		if ("en".equals(language)) {
			return 2;
		}
		if ("zh".equals(language)) {
			String country = locale.getCountry();
			if ("TW".equals(country) || "HK".equals(country) || "MO".equals(country)
					|| "Hant".equals(locale.getScript())) {
				return 1;
			}
		}
		return 0;
	}
}
