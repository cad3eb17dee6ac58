/*
 * Parses the one-key command list reply into a map of "ret", "msg" and, when ret is 0 and "list"
 * is present, an ArrayList of OnekeyEntity. Each entity's command comes from an element's
 * "content" and its send time from "update_time". A null payload returns an empty map. A ret that
 * Integer.parseInt rejects throws NumberFormatException out of the method.
 */
package com.melsarel.child.json.parse;

import com.melsarel.base.utils.httputil.JsonUtils;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.entity.OnekeyEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OneKeyJsonParse extends RetStatus {
	
	public static final String LIST = "list";
	private static final String CONTENT 		= "content";
	private static final String UPDATE_TIME 	= "update_time";

	/**
	 * 一键指令列表
	 * @param retObj 网络请求结果
	 * @return
	 */
	public Map<String, Object> oneKeyJsonParse(RetObj retObj) {

		Map<String, Object> map = new HashMap<String, Object>();

		if (retObj.getObj() == null) {
			return map;
		}

		String jsonString = retObj.getObj().toString();
		int ret = Integer.parseInt(JsonUtils.getJsonValue(jsonString, "ret"));
		String msg = JsonUtils.getJsonValue(jsonString, "msg");

		map.put("ret", ret);
		map.put("msg", msg);

		if (ret == 0) {
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				
				if(!jsonObject.isNull(LIST)) {
					
					// Declared outside the loop but overwritten for every element, so no value
					// carries over between iterations.
					String content = null;
					String update_time = null;
					
					JSONArray jsonArray = jsonObject.getJSONArray(LIST);
					
					ArrayList<OnekeyEntity> oneKeyList = new ArrayList<OnekeyEntity>();
					
					for (int i = 0; i < jsonArray.length(); i++) {
						
						JSONObject list = jsonArray.getJSONObject(i);
						content     = list.getString(CONTENT);
						update_time = list.getString(UPDATE_TIME);

						OnekeyEntity oneKeyEntity = new OnekeyEntity();
						
						oneKeyEntity.setCmd(content);
						oneKeyEntity.setSendTime(update_time);
						
						oneKeyList.add(oneKeyEntity);
					}
					
					// Added only after every element converts. If any element lacks content or
					// update_time, the catch below leaves just ret and msg in the map.
					map.put(LIST, oneKeyList);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}

		return map;
	}
}
