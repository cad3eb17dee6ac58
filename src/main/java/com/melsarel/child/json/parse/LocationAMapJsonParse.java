/*
 * Reads the location switch reply into a map of "ret", "msg" and, when present, the integer
 * "location_switch". A null RetObj, null payload or empty text returns null. A JSONException
 * returns the map with whatever keys were set before it.
 */
package com.melsarel.child.json.parse;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：获取定位开关
 */
public class LocationAMapJsonParse extends RetStatus {
	
	public static final String SWITCH = "location_switch";
	
	public Map<String, Object> getLocationAMapSwitch(RetObj retObj) {
		Map<String, Object> map = null;
		if (retObj != null) {
			if (retObj.getObj() != null) {
				String jsonString = retObj.getObj().toString();
				
				if (!StringUtil.isEmpty(jsonString)) {
					map = new HashMap<String, Object>();
					try {
						JSONObject jsonObject = new JSONObject(jsonString);
						
						map.put("ret", jsonObject.getInt("ret"));
						map.put("msg", jsonObject.getString("msg"));
						
						// The ternary only negates isNull, so a missing key and an explicit JSON
						// null are both skipped instead of throwing.
						if (jsonObject.isNull(SWITCH) ? false : true) {
							map.put(SWITCH, jsonObject.getInt(SWITCH));
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		return map;
	}
	
}
