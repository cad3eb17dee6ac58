/*
 * Parses a password-check reply into a map holding ret and msg, each read as an int and added only
 * when present and non-null.
 */
package com.melsarel.child.json.parse;

import com.melsarel.base.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckPasswordFJYDJsonParse {
	
	
	/**
	 * Returns null for empty input, or when either value cannot be read as an int.
	 */
	public Map<String,Object> checkPassword(String jsonData){
		Map<String, Object> map = null;
		try {
			if (StringUtil.isEmpty(jsonData)) {
				return null;
			}
			
			map = new HashMap<String, Object>();
			JSONObject jsonObject = new JSONObject(jsonData);
			if (!jsonObject.isNull("ret")) {
				map.put("ret",jsonObject.getInt("ret"));
			}
			if (!jsonObject.isNull("msg")) {
				map.put("msg",jsonObject.getInt("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return map;
	}
}
