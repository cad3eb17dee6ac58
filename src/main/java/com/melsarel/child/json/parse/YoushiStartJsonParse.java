/*
 * Copies ret, msg and ACCESS_TOKEN from a reply into a flat map, each only when present and not
 * JSON null. A null retObj, an empty payload or unparseable JSON gives null. A reply without a
 * token still returns a map, so callers must check for the key.
 */
package com.melsarel.child.json.parse;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YoushiStartJsonParse extends RetStatus {

	public static final String ACCESS_TOKEN = "access_token";
	
	public Map<String, Object> getAccessToken(RetObj retObj){
		if(retObj == null){
			return null;
		}
		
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
			if(!jsObj.isNull(ACCESS_TOKEN)){
				map.put(ACCESS_TOKEN, jsObj.getString(ACCESS_TOKEN));
			}
			
			return map;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
