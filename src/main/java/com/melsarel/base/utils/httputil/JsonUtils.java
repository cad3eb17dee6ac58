package com.melsarel.base.utils.httputil;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

/**
 * json 与对象互转（gson）
 */
public class JsonUtils {

	private static final Gson GSON = new Gson();

	/**
	 * 取 json 对象第一层中 key 的值：字符串、数字、布尔取其文本，对象和数组取其 json 文本；
	 * 没有该 key、值为 null 或 json 无法解析时返回 null
	 */
	public static String getJsonValue(String json, String key) {
		if (json == null || key == null) {
			return null;
		}
		try {
			JsonElement root = JsonParser.parseString(json);
			if (!root.isJsonObject()) {
				return null;
			}
			JsonObject object = root.getAsJsonObject();
			JsonElement value = object.get(key);
			if (value == null || value.isJsonNull()) {
				return null;
			}
			if (value.isJsonPrimitive()) {
				return value.getAsString();
			}
			return value.toString();
		} catch (RuntimeException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * json 转为 type 类型的对象
	 */
	public static <T> T parseJson2Object(String json, Type type) {
		return GSON.fromJson(json, type);
	}

	/**
	 * 对象转 json
	 */
	public static String parseObj2Json(Object obj) {
		return GSON.toJson(obj);
	}
}
