/*
 * Builds the JSON text of token, guid and url used for signing, and parses an upload reply into
 * ret, msg and file_path entries.
 */
package com.melsarel.child.json.parse;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AttachmentUploadJsonParse extends RetStatus {

	public static final String FILE_PATH = "file_path";
	
	private String TOKEN = "token";
	private String GUID = "guid";
	private String URL = "url";
	
	/**
	 * For token "t", guid "g" and url "u", returns {"token":"t","guid":"g","url":"u"}, though key
	 * order is not fixed; returns null only if put throws.
	 */
	public String generateSignString(String token,String guid,String url){
		JSONObject paramsJson;
		try {
			paramsJson = new JSONObject();
			paramsJson.put(TOKEN, token);
			paramsJson.put(GUID, guid);
			paramsJson.put(URL, url);
			return paramsJson.toString(); 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Each key is copied only when present and non-null; a ret that is not an int makes the whole
	 * result null, as does empty input.
	 */
	public Map<String,Object> uploadFile(String jsonData){
		try {
			if (StringUtil.isEmpty(jsonData)) {
				return null;
			}
			Map<String, Object> map = new HashMap<String, Object>();
			JSONObject jsonObject = new JSONObject(jsonData);
			if (!jsonObject.isNull(RET)) {
				map.put(RET,jsonObject.getInt(RET));
			}
			if (!jsonObject.isNull(MSG)) {
				map.put(MSG,jsonObject.getString(MSG));
			}
			if (!jsonObject.isNull(FILE_PATH)) {
				map.put(FILE_PATH, jsonObject.getString(FILE_PATH));//文件存储地址
			}
			return map;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
