/*
 * Parses the reply to a password-recovery-by-phone request into a map holding ret, msg and, when
 * present, the phone value.
 */
package com.melsarel.library.json.parse;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 找回密码Json解析数据类
 * 
 *
 */
public class PhoneNumberFoundJsonParse extends RetStatus {

	/** json解析key值*/
	public static String PHONE = "phone";
	
	/**
	 * @Description: 用手机号码找回密码
	 */
	public Map<String, Object> phoneNumberFound(RetObj obj){
		//创建容器  用于返回给程序
				Map<String, Object> mapContainer = null;
				if(obj == null)
				{
					return mapContainer;
				}
				if(obj.getObj() == null)
				{
					return mapContainer;
				}
				String jsonStr = obj.getObj().toString();
				if(StringUtil.isEmpty(jsonStr))
				{
					return mapContainer;
				}
				JSONObject jsonObject;
				try {
					// Unlike phone, ret and msg are required: if either is missing, getInt or
					// getString throws and the catch turns the whole result into null, just as a
					// null obj, an empty body or malformed JSON do.
					mapContainer = new HashMap<String, Object>();
					jsonObject = new JSONObject(jsonStr);
					mapContainer.put("ret", jsonObject.getInt("ret"));
					mapContainer.put("msg", jsonObject.getString("msg"));
					if(!jsonObject.isNull(PHONE)){
						mapContainer.put(PHONE, jsonObject.getString(PHONE));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					mapContainer = null;
				}
				return mapContainer;
	}
}
