/*
 * Parses the child profile reply, putting ret and msg into the map. When ret is 0, it reads the
 * body again as a JSONObject to fill a ChildUserInfoEntity, stored under "entity". school_id is
 * not placed in the entity but written to ChildConstantSharedPreference, so parsing also changes
 * stored preferences.
 */
package com.melsarel.child.json.parse;

import android.content.Context;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.JsonUtils;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.entity.ChildUserInfoEntity;
import com.melsarel.child.util.ChildConstantSharedPreference;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 孩童信息JSON解析类
 *
 */
public class ChildUserInfoJsonParse extends RetStatus {
	
	public static final String ENTITY = "entity";

	private final String SCHOOL = "school";
	/** 班级 */
	private final String CLASS = "class";
	private final String NAME = "name";
	private final String CLASS_ID = "class_id";
	private final String LADGE_TYPE = "ladge_type";
	private final String LOCK_MUTE = "lock_mute";
	private final String ALLOW_UNLOCK = "allow_unlock";
	private final String SCHOOL_ID = "school_id";
	
	/**
	 * 孩童信息解析
	 * 
	 * @param context 上下文
	 * @param result 服务器返回数据结果
	 * @return Map<String,Object> {ret,msg,entity}ret=0表示成功,msg表示错误信息,entity表示孩童的信息
	 */
	public Map<String, Object> schoolMobileInfoJsonParse(Context context,RetObj result) {
		// A null or empty body yields an empty map, not null; any exception yields null.
		Map<String, Object> map = null;
		try {
			map = new HashMap<String, Object>();
			if (result.getObj() != null) {
				String data = result.getObj().toString();//原始数据
				if (!StringUtil.isEmpty(data)) {
					// ret and msg are read through JsonUtils.getJsonValue before the full parse;
					// if ret is not a decimal integer, NumberFormatException reaches the broad
					// catch and the method returns null.
					int ret = Integer.parseInt(JsonUtils.getJsonValue(data, ChildUserInfoJsonParse.RET));
					String msg = JsonUtils.getJsonValue(data, MSG);
					
					map.put(ChildUserInfoJsonParse.RET, ret);
					map.put(MSG, msg);
					if (ret == 0) {//如果成功返回值
						JSONObject jsonObject = new JSONObject(data);//解析数据
						ChildUserInfoEntity entity = new ChildUserInfoEntity();
						// Every field is optional: a missing or null key leaves that entity field
						// at its default.
						if (!jsonObject.isNull(SCHOOL)) {
							entity.setSchool(jsonObject.getString(SCHOOL));
						}
						if (!jsonObject.isNull(CLASS)) {
							entity.setGradeClass(jsonObject.getString(CLASS));
						}
						if (!jsonObject.isNull(NAME)) {
							entity.setName(jsonObject.getString(NAME));
						}
						if (!jsonObject.isNull(CLASS_ID)) {
							entity.setClassId(jsonObject.getInt(CLASS_ID));
						}
						if (!jsonObject.isNull(LADGE_TYPE)) {
							entity.setLadgeType(jsonObject.getString(LADGE_TYPE));
						}
						if (!jsonObject.isNull(LOCK_MUTE)) {
							// lock_mute and allow_unlock are read as ints and feed the screen-lock
							// setters.
							entity.setScreenLockModeSilent(jsonObject.getInt(LOCK_MUTE));
						}
						if (!jsonObject.isNull(ALLOW_UNLOCK)) {
							entity.setScreenLockShowMore(jsonObject.getInt(ALLOW_UNLOCK));
						}
						if(!jsonObject.isNull(SCHOOL_ID)){
							// The school id is stored as a preference, even though the caller
							// receives only the map.
							ChildConstantSharedPreference.setSchoolId(context, jsonObject.getInt(SCHOOL_ID));
						}
						map.put(ENTITY, entity);
					}
					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		return map;
	}
	
}
