/*
 * Turns a server reply about a bound phone number into a map holding the integer status under
 * "ret", the message under "msg" and, when ret is 0, the number under "phone_num". The number is
 * also kept in the instance field phone, so one instance remembers the last successful parse.
 */
package com.melsarel.library.json.parse;

import android.content.Context;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.httputil.JsonUtils;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;

import java.util.HashMap;
import java.util.Map;

public class DeviceAreaJsonParse extends RetStatus{
	public static final String PROVINCE = "province";
	
	public static final String CITY = "city";
	
	public static final String PHONE_NUM = "phone_num";
	
	private String phone;
	
	public Map<String, Object> deviceAreaJsonParse(Context context,RetObj retObj){
		Map<String, Object> retMap = new HashMap<String, Object>();
		if(retObj.getObj() != null){
			String obj = retObj.getObj().toString();
			FileUtil.FileLogUtil.writeLogtoSdcard("bindPhoneDialog", "获取绑定手机号码=====", true);
			// A missing or non-numeric ret makes Integer.parseInt throw NumberFormatException,
			// which this method does not catch.
			int ret = Integer.parseInt(JsonUtils.getJsonValue(obj, "ret"));
			String msg = JsonUtils.getJsonValue(obj, "msg");
			retMap.put("ret", ret);
			retMap.put("msg", msg);
			if(ret == 0){
				if(JsonUtils.getJsonValue(obj, "phone_num") == null){
					phone = "";
				}else{
					phone = JsonUtils.getJsonValue(obj, "phone_num");
				}
				retMap.put("phone_num", phone);
			}
		}
		return retMap;
	}
}
