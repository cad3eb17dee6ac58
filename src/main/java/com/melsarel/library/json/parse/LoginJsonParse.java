/*
 * Parses account-related server replies (login, connection token, phone binding, code check,
 * activation and free card) into maps that start with "ret" and "msg" once parsing gets that far.
 * Optional fields are copied only when ret is 0 and JSONObject.isNull reports the key as present
 * and non-null, so callers must test containsKey before reading them. Most methods catch Exception
 * and return the partly filled map, so a malformed reply reaches the caller as missing keys rather
 * than as an error. The public constants are the JSON key names and are also the map keys handed
 * back to callers.
 */
package com.melsarel.library.json.parse;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.httputil.JsonUtils;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginJsonParse extends RetStatus {
	
	public static final String USER_ID = "user_id";
	
	public static final String USER_NAME = "user_name";
	
	public static final String PASSWORD = "password";
	
	public static final String NICK_NAME = "nick_name";
	
	public static final String LIST = "user_list";
	
	public static final String token = "token";
	
	public static final String BIND_ID = "bind_id";

	public static final String OEM_TYPE = "oem_type";
	
	/** 服务时间**/
	public static final String SERVICE_TIME = "service_time";
	
	public static final String BIND_PHONE = "bind_phone";
	
	public static final String ACTIVATE = "act";
	/** 产品号**/
	public static final String PRODUCT_ID = "product_id";
	
	public static final String IS_GUARDIAN = "is_guardian";
	
	public static final String SHOW_NEXT = "first_login";
	
	public static final String CARD_NAME = "card_name";
	
	public static final String CARD_PASSWORD = "card_password";

	public static final String Mark = "mark";
	
	public static final String AGE_GROUP = "age_group";
	
	public static final String MAX_EQUIP_NUM = "max_equip_num";
	/**
	 * loginType is not read by this method; the result depends only on the reply body.
	 */
	public Map<String, Object> loginJsonParse(RetObj retObj, int loginType){
		Map<String, Object> retMap = new HashMap<String, Object>();
		try {
			// retObj.getObj().toString() is parsed afresh in each method; a null body raises
			// NullPointerException, which is caught below like any parse error, so the caller gets
			// an empty map.
			JSONObject dataJSONObject = new JSONObject(retObj.getObj().toString());
			retMap.put("ret", dataJSONObject.getInt("ret"));
			retMap.put("msg", dataJSONObject.getString("msg"));
			// service_time is copied before the ret check, so it is present even on failure
			// replies.
			if(!dataJSONObject.isNull(SERVICE_TIME))
				retMap.put(SERVICE_TIME, dataJSONObject.getString(SERVICE_TIME));
			
				if(dataJSONObject.getInt("ret") == 0){
					if(!dataJSONObject.isNull(LIST)){
						// Each element of user_list is turned into its string form, so a numeric
						// id such as 1024 comes back as "1024" in an ArrayList<String>.
						JSONArray jsonArray = dataJSONObject.getJSONArray(LIST);
						ArrayList<String> arrayUserId = new ArrayList<String>();
						for (int i = 0; i < jsonArray.length(); i++) {
							String object = jsonArray.get(i).toString();
							arrayUserId.add(object.toString());
						}
						retMap.put(LIST, arrayUserId);
					}
					if(!dataJSONObject.isNull(NICK_NAME)){
						retMap.put(NICK_NAME, dataJSONObject.getString(NICK_NAME));
					}
					if(!dataJSONObject.isNull(BIND_ID)){
						// In this method bind_id is stored as a String, whereas
						// childBindJsonParse, loginCommonJsonParse and activateJsonParse store it
						// as an Integer; callers must cast to match the method they called.
						retMap.put(BIND_ID, dataJSONObject.getString(BIND_ID));
					}
					if(!dataJSONObject.isNull(USER_ID)){
						retMap.put(USER_ID, dataJSONObject.getString(USER_ID));
					}
					if(!dataJSONObject.isNull(Mark)){
						retMap.put(Mark, dataJSONObject.getString(Mark));
					}
					if(!dataJSONObject.isNull(BIND_PHONE)){
						// bind_phone, is_guardian, first_login and max_equip_num are read with
						// getInt, so a non-numeric value throws and skips every field after it.
						retMap.put(BIND_PHONE, dataJSONObject.getInt(BIND_PHONE));
					}
					if(!dataJSONObject.isNull(IS_GUARDIAN)){
						retMap.put(IS_GUARDIAN, dataJSONObject.getInt(IS_GUARDIAN));
					}
					if(!dataJSONObject.isNull(SHOW_NEXT)){
						retMap.put(SHOW_NEXT, dataJSONObject.getInt(SHOW_NEXT));
					}
					if(!dataJSONObject.isNull(MAX_EQUIP_NUM)){
						retMap.put(MAX_EQUIP_NUM, dataJSONObject.getInt(MAX_EQUIP_NUM));
					}
					
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retMap;
	}
	
	public Map<String, Object> connectJsonParse(RetObj retObj){
		Map<String, Object> retMap = new HashMap<String, Object>();
		try {
			JSONObject dataJSONObject = new JSONObject(retObj.getObj().toString());
			retMap.put("ret", dataJSONObject.getInt("ret"));
			retMap.put("msg", dataJSONObject.getString("msg"));
			// token is read unconditionally, so a failure reply without it leaves the map with
			// only ret and msg.
			retMap.put(token, dataJSONObject.getString(token));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retMap;
	}
	
	/**
	 * 
	 * @功能描述 绑定手机号码获取登录信息
	 * 
	 * @参数说明 @param retObj
	 * @参数说明 @return
	 * @返回结果 Map<String,Object>
	 */
	public Map<String, Object> childBindJsonParse(RetObj retObj){
		Map<String, Object> retMap = new HashMap<String, Object>();
		// A null body yields an empty map.
		if(retObj.getObj() != null){
			String obj = retObj.getObj().toString();
			// only the status is logged: the response carries the account password
			FileUtil.FileLogUtil.writeLogtoSdcard("bindphoneDialog", "ret=" + JsonUtils.getJsonValue(obj, "ret"), true);
			// ret is parsed with Integer.parseInt outside any try block, so a non-integer ret
			// throws NumberFormatException to the caller.
			int ret = Integer.parseInt(JsonUtils.getJsonValue(obj, "ret"));
			String msg = JsonUtils.getJsonValue(obj, "msg");
			retMap.put("ret", ret);
			retMap.put("msg", msg);
			
			if(ret == 0){
				try {
					// The body is parsed a second time as a JSONObject, and only on success; a
					// JSONException here keeps ret and msg but drops the remaining fields.
					JSONObject jsonObject = new JSONObject(obj);
					if(!jsonObject.isNull(LoginJsonParse.USER_NAME)){
						retMap.put(LoginJsonParse.USER_NAME, jsonObject.getString(LoginJsonParse.USER_NAME));
					}
					
					if(!jsonObject.isNull(LoginJsonParse.PASSWORD)){
						retMap.put(LoginJsonParse.PASSWORD, jsonObject.getString(LoginJsonParse.PASSWORD));
					}
										
					if(!jsonObject.isNull(LoginJsonParse.BIND_ID)){
						// bind_id, age_group and mark are read as integers here, while
						// loginJsonParse stores mark as a String.
						retMap.put(LoginJsonParse.BIND_ID, jsonObject.getInt(LoginJsonParse.BIND_ID));
					}
					if(!jsonObject.isNull(LoginJsonParse.AGE_GROUP)){
						retMap.put(LoginJsonParse.AGE_GROUP, jsonObject.getInt(LoginJsonParse.AGE_GROUP));
					}
					if(!jsonObject.isNull(LoginJsonParse.Mark)){
						retMap.put(LoginJsonParse.Mark, jsonObject.getInt(LoginJsonParse.Mark));
					}
					if(!jsonObject.isNull(LoginJsonParse.NICK_NAME)){
						retMap.put(LoginJsonParse.NICK_NAME, jsonObject.getString(LoginJsonParse.NICK_NAME));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
		return retMap;
	}
	
	/**
	 * 
	* @功能描述 校验验证码返回值
	* 
	* @参数说明 @param retObj
	* @参数说明 @return
	* @返回结果 Map<String,Object> 
	 */
	public Map<String, Object> loginCommonJsonParse(RetObj retObj){
		Map<String, Object> retMap = new HashMap<String, Object>();
		try {
			JSONObject dataJSONObject = new JSONObject(retObj.getObj().toString());
			retMap.put("ret", dataJSONObject.getInt("ret"));
			retMap.put("msg", dataJSONObject.getString("msg"));
			// Follows the shape of loginJsonParse, but reads bind_id as an int and adds oem_type
			// and act as strings.
			if(!dataJSONObject.isNull(SERVICE_TIME))
				retMap.put(SERVICE_TIME, dataJSONObject.getString(SERVICE_TIME));
			if(dataJSONObject.getInt("ret") == 0){
				if(!dataJSONObject.isNull(LIST)){
					JSONArray jsonArray = dataJSONObject.getJSONArray(LIST);
					ArrayList<String> arrayUserId = new ArrayList<String>();
					for (int i = 0; i < jsonArray.length(); i++) {
						String object = jsonArray.get(i).toString();
						arrayUserId.add(object.toString());
					}
					retMap.put(LIST, arrayUserId);
				}
				if(!dataJSONObject.isNull(NICK_NAME)){
					retMap.put(NICK_NAME, dataJSONObject.getString(NICK_NAME));
				}
				if(!dataJSONObject.isNull(BIND_ID)){
					retMap.put(BIND_ID, dataJSONObject.getInt(BIND_ID));
				}
				if(!dataJSONObject.isNull(PRODUCT_ID)){
					// The product_id value is stored under the mark key, so callers read it with
					// LoginJsonParse.Mark, not PRODUCT_ID.
					retMap.put(Mark, dataJSONObject.getInt(PRODUCT_ID));
				}
				if(!dataJSONObject.isNull(OEM_TYPE)){
					retMap.put(OEM_TYPE, dataJSONObject.getString(OEM_TYPE));
				}
				if(!dataJSONObject.isNull(ACTIVATE)){
					retMap.put(ACTIVATE, dataJSONObject.getString(ACTIVATE));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retMap;
	}
	/**
	 * 
	* @功能描述  验证码激活账号
	* 
	* @参数说明 @param retObj
	* @参数说明 @return
	* @返回结果 Map<String,Object> 
	 */
	public Map<String, Object> activateJsonParse(RetObj retObj) {
		Map<String, Object> retMap = new HashMap<String, Object>();
		try {
			JSONObject dataJSONObject = new JSONObject(retObj.getObj().toString());
			retMap.put("ret", dataJSONObject.getInt("ret"));
			retMap.put("msg", dataJSONObject.getString("msg"));
			// Unlike loginCommonJsonParse, this method does not copy service_time, oem_type or
			// act.
			if(dataJSONObject.getInt("ret") == 0){
				if(!dataJSONObject.isNull(LIST)){
					JSONArray jsonArray = dataJSONObject.getJSONArray(LIST);
					ArrayList<String> arrayUserId = new ArrayList<String>();
					for (int i = 0; i < jsonArray.length(); i++) {
						String object = jsonArray.get(i).toString();
						arrayUserId.add(object.toString());
					}
					retMap.put(LIST, arrayUserId);
				}
				if(!dataJSONObject.isNull(NICK_NAME)){
					retMap.put(NICK_NAME, dataJSONObject.getString(NICK_NAME));
				}
				if(!dataJSONObject.isNull(BIND_ID)){
					retMap.put(BIND_ID, dataJSONObject.getInt(BIND_ID));
				}
				if(!dataJSONObject.isNull(PRODUCT_ID)){
					// As in loginCommonJsonParse, product_id ends up under the mark key.
					retMap.put(Mark, dataJSONObject.getInt(PRODUCT_ID));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retMap;
	}
	/**
	 * 
	* @功能描述  获取免费点数卡
	* 
	* @参数说明 @param retObj
	* @参数说明 @return
	* @返回结果 Map<String,Object> 
	 */
	public Map<String,Object> getCardJsonParse(RetObj retObj){
		Map<String, Object> retMap = new HashMap<String, Object>();
		try {
			JSONObject dataJSONObject = new JSONObject(retObj.getObj().toString());
			retMap.put("ret", dataJSONObject.getInt("ret"));
			retMap.put("msg", dataJSONObject.getString("msg"));
			// card_name is read as an integer and card_password as a string; if either is missing
			// the method throws, leaving only ret and msg.
			retMap.put(CARD_NAME, dataJSONObject.getInt(CARD_NAME));
			retMap.put(CARD_PASSWORD, dataJSONObject.getString(CARD_PASSWORD));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retMap;
		
	}

}
