/*
 * Parses a login reply into a map of "ret", "msg" and, on ret 0, the "user_name" and "password"
 * values under those same key names. A null payload, empty text or any JSONException returns null,
 * so a partly filled map is never returned.
 */
package com.melsarel.child.json.parse;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JSYDManageJsonParse extends RetStatus {
	public static final String userName = "user_name";
	public static final String password = "password";
	   
	public Map<String, Object> jsydLoginJsonParse(RetObj retObj) {		
		
		JSONObject jsonObject;
		
		if (retObj.getObj() == null) {
			return null;
	    }
		String jsonString = retObj.getObj().toString();
		
		if (StringUtil.isEmpty(jsonString)) {
			return null;
		}
		
		try {
			jsonObject = new JSONObject(jsonString);
			
			// 添加返回值
			int ret = jsonObject.getInt("ret");
			String msg = jsonObject.getString("msg");

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("ret", ret);
			map.put("msg", msg);

			if (ret == 0) {
				// The locals shadow the same-named constants, so the class name is needed to reach
				// the key strings.
				String userName = jsonObject.getString(JSYDManageJsonParse.userName);
				map.put(JSYDManageJsonParse.userName, userName);
				
				String password = jsonObject.getString(JSYDManageJsonParse.password);
				map.put(JSYDManageJsonParse.password, password);
			}

			return map;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
