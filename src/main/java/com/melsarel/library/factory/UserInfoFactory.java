/*
 * Fetches a device's nickname or picture from /user/device/getinfo and reads the reply with Gson
 * instead of a separate parser class. catchBaseInfo posts mode with the base parameters and, on a
 * zero state, calls Parse, which uses getJsonObj to turn the reply text into a JsonObject.
 */
package com.melsarel.library.factory;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.HashMap;
import java.util.Map;

public class UserInfoFactory extends LibAbstractServiceDataSynch {
	
	/**
	 * Public keys with the same names that Parse uses for nick_name and image in its result map.
	 */
	public final static String NICK_NAME = "nick_name";
	
	public final static String IMAGE = "image";

	/**
	 * 获取昵称或者头像
	 * @param context
	 * @param mode
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> catchBaseInfo(Context context,int mode){
		Map<String, Object> map = LibCommonUtil.getHttpMapParameter(context);
		map.put("mode", mode);
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context,
				"/user/device/getinfo", map, 1);
		if (retObj.getState() == 0) {
			return Parse(retObj);
		} else {
			return new RetStatus().exceptionMessage(retObj);
		}
	}
	
	public Map<String, Object> Parse(RetObj obj) {
		String retObjStr = null;
		Map<String, Object> data = new HashMap<String, Object>();
		try {
			retObjStr = obj.getObj().toString();
			JsonObject jsonObject = getJsonObj(retObjStr);
			// Keys are read in the order ret, msg, nick_name, image. A missing key makes get
			// return null, and the resulting NullPointerException is caught, so the map holds only
			// the keys read before it. Example: a reply without image yields ret, msg and
			// nick_name.
			data.put("ret", jsonObject.get("ret").getAsInt());
			data.put("msg", jsonObject.get("msg").getAsString());
			data.put("nick_name", jsonObject.get("nick_name").getAsString());
			data.put("image", jsonObject.get("image").getAsString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Throws if json is not a JSON object; Parse relies on its catch to absorb that.
	 */
	public JsonObject getJsonObj(String json){
		JsonParser jsonParse = new JsonParser();
		JsonObject jsonObject = jsonParse.parse(json).getAsJsonObject();
		return jsonObject;
	}
}
