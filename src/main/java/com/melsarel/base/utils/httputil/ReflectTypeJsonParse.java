package com.melsarel.base.utils.httputil;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 按类型反射解析：返回的 json 对象整体（ret、msg 之外的字段）转为 type 的对象，放在 key 下。
 */
public class ReflectTypeJsonParse extends RetStatus {

	/**
	 * @param type 目标类型，为 null 时只取 ret 和 msg
	 * @param key  结果 Map 中放对象的键
	 * @return 含 ret、msg，成功且有 type 时另含 key 对应的对象
	 */
	public Map<String, Object> abstractJsonParse(RetObj retObj, Type type, String key) {
		Map<String, Object> map = simpleMessage(retObj);
		if (type != null && key != null && isAccessServiceSucess(map)) {
			try {
				Object obj = JsonUtils.parseJson2Object(retObj.getObj().toString(), type);
				map.put(key, obj);
			} catch (RuntimeException e) {
				e.printStackTrace();
				map.put(RET, HttpRetStatus.DataParseFail);
				map.put(MSG, HttpTipUtil.getMessage(HttpRetStatus.DataParseFail));
			}
		}
		return map;
	}

	/**
	 * 与服务端交互是否成功
	 */
	public static boolean getAccessResult(Map<String, Object> map) {
		return isAccessServiceSucess(map);
	}

	/**
	 * 与服务端交互成功且结果中有 key 对应的对象
	 */
	public static boolean getAccessResult(Map<String, Object> map, String key) {
		return getAccessResult(map) && map.get(key) != null;
	}
}
