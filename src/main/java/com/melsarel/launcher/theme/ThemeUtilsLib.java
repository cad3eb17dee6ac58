package com.melsarel.launcher.theme;

import android.content.res.Resources;

/**
 * 按资源类型从一个包的资源中读取资源
 */
public class ThemeUtilsLib {

	/**
	 * @param type 资源类型名，如 drawable、color、string
	 * @return 资源对象；颜色、尺寸、整数和布尔值为对应的包装类型；未知类型为 null
	 */
	@SuppressWarnings({ "unchecked", "deprecation" })
	public static <T> T loadResource(Resources res, String type, int id) {
		Object o = null;
		try {
			if ("drawable".equals(type) || "mipmap".equals(type)) {
				o = res.getDrawable(id);
			} else if ("color".equals(type)) {
				o = res.getColor(id);
			} else if ("string".equals(type)) {
				o = res.getString(id);
			} else if ("dimen".equals(type)) {
				o = res.getDimension(id);
			} else if ("integer".equals(type)) {
				o = res.getInteger(id);
			} else if ("bool".equals(type)) {
				o = res.getBoolean(id);
			} else if ("array".equals(type)) {
				o = res.getStringArray(id);
			}
		} catch (Resources.NotFoundException e) {
			o = null;
		}
		return (T) o;
	}
}
