/*
 * Parses three kinds of server reply into maps keyed by the constants declared here.
 * getMessageInfo hands the whole reply to the inherited abstractJsonParse. commitAttachJsonParse
 * and stuInfoJsonParse instead read fields one by one: both always put "ret" and "msg" and add
 * their payload only when ret is 0. A null reply object gives an empty map in these two.
 */
package com.melsarel.message.json.parse;

import com.google.gson.reflect.TypeToken;
import com.melsarel.base.utils.httputil.JsonUtils;
import com.melsarel.base.utils.httputil.ReflectTypeJsonParse;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.message.entity.MessageListEntity;
import com.melsarel.message.entity.StudentEntity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对JSON字符串进行解析
 * 
 * 
 */

public class MessageJsonParse extends ReflectTypeJsonParse {

	public static final String MESSAGE_INFO = "message_info";
	public static final String ATTACH_ID = "id";
	public static final String STU_INFO = "stu_info";
	private static final String NAME = "name";
	private static final String CLASS_NAME = "class_name";
	private static final String GRADE_NAME = "grades_name";
	private static final String SCHOOL_NAME = "sch_name";
	private static final String SCHOOL_ID = "school_id";
	
	public Map<String, Object> getMessageInfo(RetObj retObj) {
		// The anonymous TypeToken subclass keeps the generic type at run time, so the parent
		// parser can build a MessageListEntity; the result goes under MESSAGE_INFO.
		Type type =  new TypeToken<MessageListEntity>() {}.getType();
		return abstractJsonParse(retObj, type, MESSAGE_INFO);
	}
	
	/**
	 * A missing or mistyped field throws JSONException, which is caught and printed: a failure on
	 * "ret" leaves the map empty, and a missing "id" leaves only "ret" and "msg".
	 */
	public Map<String, Object> commitAttachJsonParse(RetObj ret) {
		Map<String, Object> mapJson = new HashMap<String, Object>();
		if(ret.getObj() != null){
			try {
				JSONObject jsonObj = new JSONObject(ret.getObj().toString());
				int result = jsonObj.getInt("ret");
				String msg = jsonObj.getString("msg");
				mapJson.put("ret", result);
				mapJson.put("msg", msg);
				if (result == 0) {
					mapJson.put(ATTACH_ID, jsonObj.getInt(ATTACH_ID));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return mapJson;
	}
	
	public Map<String, Object> stuInfoJsonParse(RetObj retObj) {
		Map<String, Object> map = new HashMap<String, Object>();
		if (retObj.getObj() != null) {
			String s = retObj.getObj().toString();
			// These number conversions are not guarded: a missing or non-numeric "ret" or
			// "school_id" throws NumberFormatException to the caller.
			int ret = Integer.parseInt(JsonUtils.getJsonValue(s, "ret"));
			String msg = JsonUtils.getJsonValue(s, "msg");
			map.put("ret", ret);
			map.put("msg", msg);
			if (ret == 0) {
				String name = JsonUtils.getJsonValue(s,NAME);
				String className = JsonUtils.getJsonValue(s,CLASS_NAME);
				String gradeName = JsonUtils.getJsonValue(s,GRADE_NAME);
				String schName = JsonUtils.getJsonValue(s,SCHOOL_NAME);
				int schId = Integer.valueOf(JsonUtils.getJsonValue(s,SCHOOL_ID));
				
				// Fields are copied from top-level keys of the reply, and the entity is returned
				// under STU_INFO.
				StudentEntity studentEntity = new StudentEntity();
				studentEntity.class_name = className;
				studentEntity.grades_name = gradeName;
				studentEntity.name = name;
				studentEntity.sch_name = schName;
				studentEntity.school_id = schId;
				
				map.put(STU_INFO, studentEntity);
			}
		}
		return map;
	}
}
