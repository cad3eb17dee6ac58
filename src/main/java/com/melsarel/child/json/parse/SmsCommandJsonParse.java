/*
 * Builds and reads the JSON payload of an upload-log command. constructUploadLogJson serialises
 * operate and date through JsonUtils, and parseUploadLogJson returns the date only when operate
 * equals uploadLog.
 */
package com.melsarel.child.json.parse;

import com.melsarel.base.utils.httputil.JsonUtils;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.control.UploadLogControl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsCommandJsonParse extends RetStatus {
	public static String OPERATE = "operate";
	public static String UPLOAD_LOG = "uploadLog";
	public static String DATE = "date";
	
	public String constructUploadLogJson(String operate ,String date) {
		Map<String, String> jsonParams = new HashMap<String, String>();
		jsonParams.put(UploadLogControl.OPERATE, operate);
		jsonParams.put(UploadLogControl.DATE, date);
		return JsonUtils.parseObj2Json(jsonParams);
	}
	
	/**
	 * @return 返回日期
	 */
	public String parseUploadLogJson(String jsonParams) {
		String result = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonParams);
			if (jsonObject.isNull(OPERATE)) {
				return null;
			}
			String operate = jsonObject.getString(OPERATE);
			if (!UPLOAD_LOG.equals(operate)) {
				return null;
			}
			// An uploadLog command without a date yields an empty string. Null instead means
			// operate was missing or different, or the text could not be parsed.
			result = "";
			if (!jsonObject.isNull(DATE)) {
				result = jsonObject.getString(DATE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	
}
