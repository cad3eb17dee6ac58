/*
 * Two static generic helpers that, as shown, return null whatever their arguments.
 */
package com.melsarel.launcher.theme;

public class JsonMapperUtils {

	public static <T> String toStringSilently(T t) {
		return null;
	}

	public static <T> T readSliently(String json, Class<T> clazz) {
		return null;
	}

}
