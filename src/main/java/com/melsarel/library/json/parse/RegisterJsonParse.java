/*
 * Parses the registration reply into a map of ret, msg and an optional password string stored
 * under the PASSWORD key.
 */
package com.melsarel.library.json.parse;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description：注册接口解析类
 *
 */
public class RegisterJsonParse extends RetStatus {
	
	public static final String PASSWORD = "password";
	
	/**
	 * @Description: 注册接口解析
	 *
	 * @param obj
	 */
	public Map<String, Object> register(RetObj obj)
	{
		Map<String, Object> mapContainer = null;
		if (obj == null)
		{
			return mapContainer;
		}
		// Null is returned for a null obj, an empty body, malformed JSON or a missing ret or msg;
		// the body must arrive as a String because of this cast.
		String jsonStr = (String)obj.getObj();
		if (StringUtil.isEmpty(jsonStr))
		{
			return mapContainer;
		}
		JSONObject jsonObj;
		try
		{
			mapContainer = new HashMap<String, Object>();
			jsonObj = new JSONObject(jsonStr);
			mapContainer.put("ret", jsonObj.getInt("ret"));
			mapContainer.put("msg", jsonObj.getString("msg"));
			if (!jsonObj.isNull(PASSWORD))
			{
				mapContainer.put(PASSWORD, jsonObj.getString(PASSWORD));
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
			mapContainer = null;
		}
		return mapContainer;
	}
}
