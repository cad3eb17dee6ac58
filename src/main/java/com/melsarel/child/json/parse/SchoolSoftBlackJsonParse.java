/*
 * Turns a server reply held in a RetObj into a map for the school software blacklist: "ret" as an
 * int, "msg" as a string and LIST as SchoolSoftBlackEntity objects. Each key is added only when
 * the reply has a non-null value for it. A null RetObj or an empty body gives null, and so does
 * any JSONException, which drops whatever was already parsed.
 */
package com.melsarel.child.json.parse;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.entity.SchoolSoftBlackEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 类：SchoolSoftBlackJsonParse
 * 类描述：软件黑名单
 *
 */
public class SchoolSoftBlackJsonParse extends RetStatus {
	
	public static final String LIST = "list";
	private final String KEYWORD = "keyword";
	private final String UPDATE_TIME = "update_time";
	private final String ID = "id";

	/**
	 * 解析软件黑名单
	 * 
	 * @param retObj
	 * @return
	 */
	public Map<String, Object> softBlack(RetObj retObj) {
		Map<String, Object> result = null;
		if(retObj == null){
			result = null;
		}else{
			// getObj must hold a String; the cast sits outside the try, so any other type throws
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
					if(!jsonObj.isNull(LIST)){
						JSONArray array = jsonObj.getJSONArray(LIST);
						int length = array.length();
						ArrayList<SchoolSoftBlackEntity> entities = new ArrayList<SchoolSoftBlackEntity>();
						// Every list item becomes an entity even when all its fields are null or
						// missing, so the entity count equals the array length; id is read as an
						// int.
						for(int index = 0; index < length; index ++){
							SchoolSoftBlackEntity entity = new SchoolSoftBlackEntity();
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
