/*
 * Parses location replies. Most methods hand off to abstractJsonParse from ReflectTypeJsonParse,
 * passing a Gson type and the map key for the parsed object, or null for both when only the status
 * matters. The history list is parsed here: simpleMessage fills the status, and only when
 * getAccessResult accepts the map is "list" converted to ArrayList<LocationEntity> and
 * record_count added.
 */
package com.melsarel.child.json.parse;

import com.google.gson.reflect.TypeToken;
import com.melsarel.base.utils.Log;
import com.melsarel.base.utils.httputil.JsonUtils;
import com.melsarel.base.utils.httputil.ReflectTypeJsonParse;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.child.entity.LocationConfigEntity;
import com.melsarel.child.entity.LocationEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FamilyLocationJsonParse extends ReflectTypeJsonParse {

	public static final String MAP_KEY_LOCATION_CONFIG = "locationConfig";
	public static final String MAP_KEY_LOCATION_GET_LATEST = "location_latest";
	public static final String MAP_KEY_LOCATION_UPDATE = "location_update";
	public static final String RECORD_COUNT = "record_count";
	public static final String MAP_KEY_LOCATION_LIST = "list";
	private static final String TAG = FamilyLocationJsonParse.class.getSimpleName();
	
	/**
	 * 
	 * @Description: 用于孩童开关GPS的JSON解析
	 */
	public Map<String, Object> locationConfigJsonParse(RetObj result){
		// The anonymous TypeToken subclass keeps the target type available at runtime for Gson.
		Type locationConfig = new TypeToken<LocationConfigEntity>() {}.getType();
		return abstractJsonParse(result, locationConfig,MAP_KEY_LOCATION_CONFIG);
	}
	
	/**
	 * 
	 * @Description: 孩童位置上传
	 */
	public Map<String, Object> updateChildLocationJsonParse(RetObj result) {
		return abstractJsonParse(result, null, null);
	}
	
	/**
	 * 
	 * @Description: 获取孩童最新位置
	 */
	public Map<String, Object> lastestChildLocationJsonParse(RetObj result) {
		Type location = new TypeToken<LocationEntity>() {}.getType();
		return abstractJsonParse(result, location,MAP_KEY_LOCATION_GET_LATEST);
	}
	
	/**
	 * 
	 * @Description: 获取孩童历史轨迹记录列表
	 */
	public Map<String, Object> childLocationListJsonParse(RetObj result) {
		// A TypeToken is needed because a class literal cannot carry the LocationEntity type
		// argument.
		Type object = new TypeToken<ArrayList<LocationEntity>>() {}.getType();
		Map<String, Object> map = new HashMap<String, Object>();
		// A null body returns an empty map, not null; a caught exception returns the map as filled
		// so far, so list can be present without record_count.
		if (result.getObj() == null) {
			return map;
		}

		try {
			Log.d(TAG, result.getObj().toString());
			map = simpleMessage(result);
			if (getAccessResult(map)) {
				JSONObject jsonObject = new JSONObject(result.getObj().toString());
				// Reads the array as JSON text, which parseJson2Object then converts using the
				// type above.
				String objectStr = jsonObject.getString("list");
				Object obj = JsonUtils.parseJson2Object(objectStr, object);
				map.put("list",obj);
				map.put(RECORD_COUNT, jsonObject.getInt(RECORD_COUNT));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * 
	 * @Description: 上传开关GPS记录与获取孩童定位(单次)
	 */
	public Map<String, Object> uploadLocationJsonParse(RetObj result) {
		return abstractJsonParse(result, null, null);
	}
}
