package com.melsarel.base.utils.httputil;

import com.melsarel.base.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 所有 json 解析类的基类。解析结果是一个 Map，其中 "ret" 为结果码，"msg" 为提示：
 * 服务端返回的 ret 为 0 表示成功，负数为服务端的失败码（如 -38 无数据、-69 账号问题）；
 * 请求本身失败时 ret 为 HttpRetStatus 的状态（1 到 8）或 HTTP 状态码。
 */
public class RetStatus {

	public static final String RET = "ret";
	public static final String MSG = "msg";

	/**
	 * 请求失败（state 不为 0）时的结果：ret 为请求状态，msg 为其提示
	 */
	public Map<String, Object> exceptionMessage(RetObj retObj) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(RET, retObj.getState());
		String msg = retObj.getMsg();
		map.put(MSG, StringUtil.isEmpty(msg) ? HttpTipUtil.getMessage(retObj.getState()) : msg);
		return map;
	}

	/**
	 * 只取服务端返回的 ret 和 msg；返回内容不是这样的 json 时 ret 为 DataParseFail
	 */
	public Map<String, Object> simpleMessage(RetObj retObj) {
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject jsonObject = new JSONObject(retObj.getObj().toString());
			map.put(RET, jsonObject.getInt(RET));
			map.put(MSG, jsonObject.optString(MSG, ""));
		} catch (Exception e) {
			e.printStackTrace();
			map.put(RET, HttpRetStatus.DataParseFail);
			map.put(MSG, HttpTipUtil.getMessage(HttpRetStatus.DataParseFail));
		}
		return map;
	}

	/**
	 * 与服务端交互是否成功（ret 为 0）
	 */
	public static boolean isAccessServiceSucess(Map<String, Object> map) {
		return getServiceCode(map) == HttpRetStatus.Success;
	}

	/**
	 * 结果码；map 为 null 或没有 ret 时为 Fail（1）
	 */
	public static int getServiceCode(Map<String, Object> map) {
		if (map == null || map.get(RET) == null) {
			return HttpRetStatus.Fail;
		}
		Object ret = map.get(RET);
		if (ret instanceof Number) {
			return ((Number) ret).intValue();
		}
		return StringUtil.stringToInt(ret.toString(), HttpRetStatus.Fail);
	}

	/**
	 * 提示信息；map 为 null 或没有 msg 时为 null
	 */
	public static String getServiceMessage(Map<String, Object> map) {
		if (map == null || map.get(MSG) == null) {
			return null;
		}
		return map.get(MSG).toString();
	}
}
