/*
 * Reads a user-settings reply into a map holding "ret", "msg" and a UserSetEntity under ENTITY.
 * Each setting is copied only when its key is present and not JSON null, so an absent setting
 * keeps whatever value the new entity starts with. A null retObj, an empty payload or any
 * exception during parsing returns null instead of a map.
 */
package com.melsarel.child.json.parse;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.entity.UserSetEntity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户设置的json解析类
 */
public class UserSetJsonParse extends RetStatus {
	
	public static final String ENTITY = "entity";
	
	public static final String ALARM = "alarm";
	public static final String SMS = "sms";
	public static final String EMAIL = "email";
	public static final String LOCK_MUTE = "lock_mute";
	public static final String TIME_SWITCH = "time_switch";
	public static final String SCREENSHOTCTRL = "screenshotctrl";
	/** 应用管理开关 */
	public static final String SOFT_ENABLE = "soft_enable";
	
	/**
	 * 获取用户设置
	 * @param retObj 返回数据对象
	 * @return 用户设置的解析类
	 */
	public Map<String, Object> getUserSet(RetObj retObj){
		if(retObj == null){
			return null;
		}
		// The payload must be a String; any other type throws ClassCastException here, outside the
		// try, and reaches the caller.
		String json = (String)retObj.getObj();
		if(StringUtil.isEmpty(json)){
			return null;
		}
		try {
			
			JSONObject jsObj = new JSONObject(json);
			Map<String,Object> map = new HashMap<String, Object>();
			// ret and msg are required; if either is missing, an exception is thrown and the
			// method returns null.
			map.put("ret", jsObj.getInt("ret"));
			map.put("msg", jsObj.getString("msg"));
			
			UserSetEntity us = new UserSetEntity();
			if(!jsObj.isNull(ALARM)){
				us.setAlarm(jsObj.getInt(ALARM));
			}
			if(!jsObj.isNull(SMS)){
				us.setSms(jsObj.getInt(SMS));
			}
			if(!jsObj.isNull(EMAIL)){
				us.setEmail(jsObj.getInt(EMAIL));
			}
			if(!jsObj.isNull(TIME_SWITCH)){
				us.setTimeSwitch(jsObj.getInt(TIME_SWITCH));
			}
			if(!jsObj.isNull(SCREENSHOTCTRL)){
				us.setScreenshotctrl(jsObj.getInt(SCREENSHOTCTRL));
			}
			if(!jsObj.isNull(LOCK_MUTE)){
				us.setLockMute(jsObj.getInt(LOCK_MUTE));
			}
			if(!jsObj.isNull(SOFT_ENABLE)){
				us.setSoftEnable(jsObj.getInt(SOFT_ENABLE));
			}
			
			map.put(ENTITY, us);
			
			return map;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}

}
