/*
 * Parses the website category limit reply into a map of "ret" as an int, "msg", and LIMIT read
 * with getString. Each value is added only when it is non-null. A null RetObj, an empty body or a
 * JSONException returns null.
 */
package com.melsarel.child.json.parse;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolWebsiteCategoryJsonParse extends RetStatus {
	
	public static final String LIMIT = "limit";

	/**
	 * 解析网站分类限制
	 * 
	 * @param retObj
	 * @return
	 */
	public Map<String, Object> websiteLimit(RetObj retObj) {
		Map<String, Object> result = null;
		if(retObj == null){
			result = null;
		}else{
			// The body must be a String, and the cast is outside the try, so any other type throws
			// ClassCastException to the caller.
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
					if(!jsonObj.isNull(LIMIT)){
						result.put(LIMIT, jsonObj.getString(LIMIT));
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
