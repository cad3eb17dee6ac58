/*
 * Maps LanguageUtil's language index to a server language code: 2 gives "enu", 1 gives "cht", and
 * any other value, e.g. 0, gives "chs".
 */
package com.melsarel.library.control;

import com.melsarel.base.utils.LanguageUtil;

public class LanguageControl {
	
	private static final String LANGUAGE_TW = "cht";	//繁体中文
    private static final String LANGUAGE_CN = "chs";	//简体中文
    private static final String LANGUAGE_EN = "enu";	//英文

	public static String getLanguage(){
		int lan = LanguageUtil.getLanguage();
		return lan == 2 ? LANGUAGE_EN :lan == 1 ? LANGUAGE_TW : LANGUAGE_CN;
	}
}
