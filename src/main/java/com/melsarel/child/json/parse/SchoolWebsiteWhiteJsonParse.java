/*
 * Parses a website whitelist reply into a map holding ret and msg. Each element of the list array
 * becomes a SchoolWebsiteWhiteEntity holding its url and class strings, and the entities are
 * stored under LIST. A null RetObj, empty text or any JSONException yields null.
 */
package com.melsarel.child.json.parse;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.entity.SchoolWebsiteWhiteEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolWebsiteWhiteJsonParse extends RetStatus {
	public static final String LIST = "list";
	private final String ID 			= "id";
	private final String URL 			= "url";
	private final String URL_CLASS 		= "class";

	public Map<String, Object> websiteWhite(RetObj retObj) {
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
			if (!jObject.isNull("ret")) {
				resultMap.put("ret", jObject.getInt("ret"));
			}
			if (!jObject.isNull("msg")) {
				resultMap.put("msg", jObject.getString("msg"));
			}
			if (!jObject.isNull(LIST)) {
				//list
				JSONArray jsonArray = jObject.getJSONArray(LIST);
				int sz = jsonArray.length();
				List<SchoolWebsiteWhiteEntity> lst = new ArrayList<SchoolWebsiteWhiteEntity>();
				// Every array element adds one entity even when url or class is missing, so the
				// list size equals the array length. An element that is not an object throws, and
				// the whole result becomes null.
				for (int i = 0; i < sz; i++) {
					SchoolWebsiteWhiteEntity swe = new SchoolWebsiteWhiteEntity();
					JSONObject tmp = jsonArray.getJSONObject(i);
					if (!tmp.isNull(URL)) {
						swe.setUrl(tmp.getString(URL));
					}
					if (!tmp.isNull(URL_CLASS)) {
						swe.setUrlClass(tmp.getString(URL_CLASS));
					}
					lst.add(swe);
				}
				resultMap.put(LIST, lst);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			resultMap = null;
		}
		return resultMap;
	}
}
