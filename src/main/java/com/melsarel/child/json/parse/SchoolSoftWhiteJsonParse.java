/*
 * Turns a server reply in a RetObj into a map for the school software whitelist. The map holds
 * "ret" as an int, "msg" as a string and LIST as SchoolSoftWhiteEntity objects, each key added
 * only when its value is non-null. A null RetObj, an empty body or any JSONException returns null,
 * so a partly filled map is never handed back.
 */
package com.melsarel.child.json.parse;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.entity.SchoolSoftWhiteEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 类：SchoolSoftWhiteJsonParse
 * 类描述：软件白名单
 *
 */
public class SchoolSoftWhiteJsonParse extends RetStatus {
	
	public static final String LIST = "list";
	private final String KEYWORD = "keyword";
	private final String UPDATE_TIME = "update_time";
	private final String ID = "id";

	/**
	 * 解析软件白名单
	 * 
	 * @param retObj
	 * @return
	 */
	public Map<String, Object> softWhite(RetObj retObj) {
		Map<String, Object> result = null;
		if(retObj == null){
			result = null;
		}else{
			// The body must be a String; the cast is outside the try, so a ClassCastException from
			// another type reaches the caller.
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
						ArrayList<SchoolSoftWhiteEntity> entities = new ArrayList<SchoolSoftWhiteEntity>();
						// One entity is added per array item regardless of which fields it has,
						// because missing or null keyword, update_time and id simply leave those
						// setters uncalled.
						for(int index = 0; index < length; index ++){
							SchoolSoftWhiteEntity entity = new SchoolSoftWhiteEntity();
							JSONObject softJSonObj = array.getJSONObject(index);
							if(!softJSonObj.isNull(KEYWORD)){
								entity.setKeyword(softJSonObj.getString(KEYWORD));
							}
							if(!softJSonObj.isNull(UPDATE_TIME)){
								entity.setUpdateTime(softJSonObj.getString(UPDATE_TIME));
							}
							if(!softJSonObj.isNull(ID)){
								entity.setId(softJSonObj.getInt(ID));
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
