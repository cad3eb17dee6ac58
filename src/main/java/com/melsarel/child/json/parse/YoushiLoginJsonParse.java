/*
 * Copies ret, msg, user name, password and nick name from a login reply into a flat map, adding
 * each key only when present and not JSON null. Returns null for a null retObj, an empty payload,
 * JSON that fails to parse or a non-numeric ret.
 */
package com.melsarel.child.json.parse;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YoushiLoginJsonParse extends RetStatus {
	
	public static final String USERNAME = "user_name";
	public static final String PASSWORD = "password";
	public static final String NICK_NAME = "nick_name";
	
	public Map<String, Object> getUserInfo(RetObj retObj){
		if(retObj == null){
			return null;
		}
		
		// A non-String payload throws ClassCastException to the caller, because the cast sits
		// outside the try.
		String json = (String)retObj.getObj();
		
		if(StringUtil.isEmpty(json)){
			return null;
		}
		
		try {
			JSONObject jsObj = new JSONObject(json);
			Map<String,Object> map = new HashMap<String, Object>();
			if(!jsObj.isNull("ret")){
				map.put("ret", jsObj.getInt("ret"));
			}
			if(!jsObj.isNull("msg")){
				map.put("msg", jsObj.getString("msg"));
			}
			if(!jsObj.isNull(USERNAME)){
				map.put(USERNAME, jsObj.getString(USERNAME));
			}
			if(!jsObj.isNull(PASSWORD)){
				map.put(PASSWORD, jsObj.getString(PASSWORD));
			}
			if(!jsObj.isNull(NICK_NAME)){
				map.put(NICK_NAME, jsObj.getString(NICK_NAME));
			}
			
			return map;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return null;
	}

}
