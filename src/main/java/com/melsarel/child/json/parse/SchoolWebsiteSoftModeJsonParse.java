/*
 * Turns a server reply held in a RetObj into a map of its ret, msg and type fields. It returns
 * null when the reply is missing, its text is empty or the JSON is malformed.
 */
package com.melsarel.child.json.parse;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolWebsiteSoftModeJsonParse extends RetStatus {

	public static final String TYPE = "type";
	public static final String LIST = "list";

	public Map<String, Object> mode(RetObj retObj) {
		Map<String, Object> resultMap = null;
		String jsonString = null;
		if (retObj != null) {
			jsonString = (String) retObj.getObj();
			if (StringUtil.isEmpty(jsonString)) {
				return null;
			}
		} else {
			return null;
		}
		try {
			resultMap = new HashMap<String, Object>();
			JSONObject jObject 	= new JSONObject(jsonString);
			// Each key is copied only when it is present and not JSON null, so callers must expect
			// any of ret, msg or type to be absent from the map.
			if (!jObject.isNull("ret")) {
				resultMap.put("ret", jObject.getInt("ret"));
			}
			if (!jObject.isNull("msg")) {
				resultMap.put("msg", jObject.getString("msg"));
			}
			if (!jObject.isNull(TYPE)) {
				resultMap.put(TYPE, jObject.getInt(TYPE));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			resultMap = null;
		}
		return resultMap;
	}

}
