/*
 * Copies ret, msg and is_pay from the reply body into a map, each only when present and non-null,
 * keeping the JSON value's own type.
 */
package com.melsarel.child.json.parse;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AlipayJsonParse extends RetStatus {

	public static final String is_pay = "is_pay";//是否支付

	public Map<String, Object> alipayJsonParse(RetObj result) {
		// The map exists before the checks, so a null or empty body returns null, but a caught
		// parse error returns the map filled so far.
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			if(result.getObj() == null) {
				return null;
			}
			String jsonData = result.getObj().toString();
			if (StringUtil.isEmpty(jsonData)) {
				return null;
			}
			JSONObject jsonObject = new JSONObject(jsonData);
			if (!jsonObject.isNull(RET)) {
				map.put(RET,jsonObject.get(RET));
			}
			if (!jsonObject.isNull(MSG)) {
				map.put(MSG,jsonObject.get(MSG));
			}
			if (!jsonObject.isNull(is_pay)) {
				map.put(is_pay,jsonObject.get(is_pay));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return map;
	}

}
