/*
 * Sends parent-phone requests to the server through the inherited downloadServiceDataByFunction
 * and turns each RetObj into a result map. Every method fills its parameter map from
 * LibCommonUtil.getHttpMapParameter, posts it to its own path, and branches on getState(). A zero
 * state means the reply is parsed, and any other state goes to RetStatus.exceptionMessage.
 * uploadParentPhone and sendMsgToBindParentPhone hand success to RetStatus.simpleMessage, while
 * updateFamilyPhone uses JsonUpdatePhoneMessage, which reads ret and msg itself.
 */
package com.melsarel.library.factory;

import android.content.Context;
import android.util.Log;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyParentPhoneFactory extends LibAbstractServiceDataSynch {

	// 手机号码
	public final static String PHONE = "phone";
	// 密码
	public final static String PASSWORD = "password";
	// 用户名
	public final static String USER_NAME = "user_name";
	/**
	 * Binds parentPhone to userName with the given password. The phone, password and user_name
	 * keys come from the public constants above.
	 */
	@SuppressWarnings("unchecked")
	public Map<String,Object> uploadParentPhone(Context context,String userName,String parentPhone,
	        String password){
		Map<String, Object> map = LibCommonUtil.getHttpMapParameter(context);
		map.put(USER_NAME,userName);
		map.put(PHONE, parentPhone);
		map.put(PASSWORD, password);
		RetObj retObj = (RetObj)super.downloadServiceDataByFunction(context, "/user/bind/phone", map, 1);
		if(0 == retObj.getState()) {
			return new RetStatus().simpleMessage(retObj);
		} else {
			return new RetStatus().exceptionMessage(retObj);
		}
	}
	/**
	 * Sends content to phone. type is put in unchanged, unlike VerifyCodeFactory, which derives it
	 * from the number.
	 */
	@SuppressWarnings("unchecked")
    public Map<String, Object> sendMsgToBindParentPhone(Context context,String phone,String content,int type){
		Map<String, Object> map = LibCommonUtil.getHttpMapParameter(context);
		map.put(PHONE, phone);
		map.put("type", type);
		map.put("content", content);
		RetObj retObj = (RetObj)super.downloadServiceDataByFunction(context, "/user/verifycode/sendphone", map, 1);
		if(0 == retObj.getState()) {
			return new RetStatus().simpleMessage(retObj);
		} else {
			return new RetStatus().exceptionMessage(retObj);
		}
		
	}
	
	/**
	 * Success goes to JsonUpdatePhoneMessage rather than RetStatus, so the caller receives the ret
	 * and msg fields read from the reply body.
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> updateFamilyPhone(Context context, String familyPhone, String userName){
		Map<String, Object> map = LibCommonUtil.getHttpMapParameter(context);
		map.put(USER_NAME, userName);
		map.put(PHONE, familyPhone);
		RetObj retObj = (RetObj)super.downloadServiceDataByFunction(context, "/user/family/updparent", map, 1);
		if(0 == retObj.getState()){
			return JsonUpdatePhoneMessage(retObj);
		}
		return new RetStatus().exceptionMessage(retObj);
	}
	
	/**
	 * Reads ret and msg from retObj.getObj() as JSON. Keys are put before the later check, so if
	 * parsing or the list lookup throws, the JSONException is only printed and the caller gets
	 * whatever keys were already put, possibly none. Example: a reply with ret 1 and no list
	 * yields ret=1 and msg, and the log line is skipped.
	 */
	public Map<String, Object> JsonUpdatePhoneMessage(RetObj retObj){
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject jsonObject = new JSONObject(retObj.getObj().toString());
			map.put("ret", jsonObject.getInt("ret"));
			map.put("msg", jsonObject.getString("msg"));
			// 失败时要求返回中带有list，缺失则抛出JSONException
			if(jsonObject.getInt("ret")!=0){
				jsonObject.getJSONArray("list");
			}
			Log.v("modify_parent_phone", retObj.getObj().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}
}
