/*
 * Turns a server reply in a RetObj into a map for the school website blacklist. The map holds
 * "ret" as an int, "msg" as a string and LIST as SchoolWebsiteBlackEntity objects, each added only
 * when its value is non-null. A null RetObj, an empty body or a JSONException gives null instead
 * of a partial map.
 */
package com.melsarel.child.json.parse;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.entity.SchoolWebsiteBlackEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolWebsiteBlackJsonParse extends RetStatus {
	
	public static final String LIST = "list";
	private final String ID = "id";
	private final String URL = "url";
	private final String URL_CLASS = "class";

	/**
	 * 解析网站黑名单
	 * 
	 * @param retObj
	 * @return
	 */
	public Map<String, Object> websiteBlack(RetObj retObj) {
		Map<String, Object> result = null;
		if(retObj == null){
			result = null;
		}else{
			// The cast expects a String body and runs outside the try, so a ClassCastException
			// from any other type is not caught here.
			String obj = (String)retObj.getObj();
			if(StringUtil.isEmpty(obj)){
				result = null;
			}else{
				try {
					result = new HashMap<String, Object>();
					JSONObject jsonObj = new JSONObject(obj);
					if(!jsonObj.isNull("ret")){
						result.put("ret", jsonObj.getInt("ret"));
					}
					if(!jsonObj.isNull("msg")){
						result.put("msg", jsonObj.getString("msg"));
					}
					if(!jsonObj.isNull(LIST)){
						JSONArray array = jsonObj.getJSONArray(LIST);
						int length = array.length();
						ArrayList<SchoolWebsiteBlackEntity> entities = new ArrayList<SchoolWebsiteBlackEntity>();
						// Only url and the "class" value are copied into each entity, and an item
						// lacking both still adds an empty entity.
						for(int index = 0; index < length; index ++){
							SchoolWebsiteBlackEntity entity = new SchoolWebsiteBlackEntity();
							JSONObject softJSonObj = array.getJSONObject(index);
							if(!softJSonObj.isNull(URL)){
								entity.setUrl(softJSonObj.getString(URL));
							}
							if(!softJSonObj.isNull(URL_CLASS)){
								entity.setUrlClass(softJSonObj.getString(URL_CLASS));
							}
							entities.add(entity);
						}
						result.put(LIST, entities);
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
					result = null;
				}
			}
		}

		return result;
	}
}
