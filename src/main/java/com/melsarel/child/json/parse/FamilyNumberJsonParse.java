/*
 * Parses family-number replies into maps holding ret and msg. When ret is 0, the download parse
 * also adds record_count and the "list" array, converted by JsonUtils into an
 * ArrayList<FamilyNumberEntity>. The add and delete parses read only ret and msg.
 */
package com.melsarel.child.json.parse;

import com.google.gson.reflect.TypeToken;
import com.melsarel.base.utils.Log;
import com.melsarel.base.utils.httputil.JsonUtils;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.entity.FamilyNumberEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家庭成员号码相关的服务器响应解析
 */
public class FamilyNumberJsonParse extends RetStatus{

	private static final String NAME = "name";
	public static final String NUMBER = "number";
	public static final String COUNT = "record_count";
	public static final String LIST = "list";
	
	private static final String TAG = "FamilyNumberJsonParse";
	
	/**
	 * 下载家庭成员号码列表的返回json格式的数据解析
	 * @param result
	 * @return
	 */
	public Map<String, Object> downloadFamilyNumbersJsonParse(RetObj result){
		// A caught JSONException returns the map as filled so far. It is empty if ret or msg is
		// missing, or holds ret, msg and record_count but no list if the list key fails.
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			// Logs the raw body at info level before any parsing.
			Log.i(TAG, result.getObj().toString());
			JSONObject jsonObject = new JSONObject(result.getObj().toString());
			
			int ret = jsonObject.getInt(RET);
			String msg = jsonObject.getString(MSG);
			map.put(RET, ret);
			map.put(MSG, msg);
		
			if (ret == 0) {
				int recordCount = jsonObject.getInt(COUNT);
				map.put(COUNT, recordCount);
				
				JSONArray list = jsonObject.getJSONArray(LIST);
				// The anonymous TypeToken keeps the element type at runtime, so
				// JsonUtils.parseJson2Object can build typed FamilyNumberEntity entries.
				Type type = new TypeToken<ArrayList<FamilyNumberEntity>>() {}.getType();
				ArrayList<FamilyNumberEntity> list2 = (ArrayList<FamilyNumberEntity>) JsonUtils.parseJson2Object(list.toString(), type);
				map.put(LIST, list2);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}
	
	/**
	 * 添加家庭成员号码的返回json格式的数据解析
	 * @param result
	 * @return
	 */
	public Map<String, Object> addFamilyNumbersJsonParse(RetObj result){
		// A missing ret or msg leaves an empty map rather than null, so callers must check for the
		// ret key before reading it.
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject jsonObject = new JSONObject(result.getObj().toString());
			
			int ret = jsonObject.getInt(RET);
			String msg = jsonObject.getString(MSG);
			map.put(RET, ret);
			map.put(MSG, msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}
	
	/**
	 * 删除家庭成员号码的返回json格式的数据解析
	 * @param result
	 * @return
	 */
	public Map<String, Object> deleteFamilyNumbersJsonParse(RetObj result){
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject jsonObject = new JSONObject(result.getObj().toString());
			
			int ret = jsonObject.getInt(RET);
			String msg = jsonObject.getString(MSG);
			map.put(RET, ret);
			map.put(MSG, msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}
}
