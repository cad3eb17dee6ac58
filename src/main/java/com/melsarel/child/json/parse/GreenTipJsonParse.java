/*
 * Reads a RetObj reply into a map holding "ret", "msg" and, when ret is 0, the "list" array as a
 * List of strings in array order. A null payload or empty text gives null instead of a map.
 */
package com.melsarel.child.json.parse;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GreenTipJsonParse extends RetStatus {
	
	public static final String LIST = "list";

	public Map<String, Object> get(RetObj retObj) {
		Map<String, Object> map = null;
		
		if (retObj.getObj() != null) { 
			 
			String jsonString = retObj.getObj().toString();
			
			if (!StringUtil.isEmpty(jsonString)) {
				
				map = new HashMap<String, Object>();
				
				JSONObject json;
				try {
					json = new JSONObject(jsonString);
					
					int ret = json.getInt("ret");
					String msg = json.getString("msg");
					
					map.put("ret", ret);
					map.put("msg", msg);
					
					if (ret == 0) {
						
						JSONArray list = json.getJSONArray(LIST);
						
						if(list != null) {
							
							List<String> listEntity = new ArrayList<String>();
							
							for (int i = 0; i < list.length(); i++) {
								
								String obj = list.getString(i);

								listEntity.add(obj);
							}
							
							// The list is put only after the whole loop, so one failing element
							// leaves no "list" key at all. An empty array gives an empty list.
							map.put(LIST, listEntity);
						}
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return map;
	}
}
