/*
 * Parses three invite-related server replies held in a RetObj into maps keyed by "ret" and "msg",
 * plus entries specific to each reply. Each method builds a JSONObject from
 * retObj.getObj().toString() and catches JSONException. A missing key therefore stops the map from
 * being filled, and the caller gets whatever was put before the failure. The list in a reply
 * becomes either plain integer ids or, through Gson's TypeToken, a list of InviteFriendEntity.
 */
package com.melsarel.library.json.parse;

import com.google.gson.reflect.TypeToken;
import com.melsarel.base.utils.httputil.JsonUtils;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.entity.InviteFriendEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteFriendJsonParse extends RetStatus {

	public static final String COUNT = "record_count";
	public static final String LIST = "list";
	private static final String ID = "id";

	public Map<String, Object> inviteFriendClearDatasJsonParse(RetObj retObj) {
		Map<String, Object> retMap = new HashMap<String, Object>();
		try {
			JSONObject dataJSONObject = new JSONObject(retObj.getObj().toString());
			retMap.put("ret", dataJSONObject.getInt("ret"));
			retMap.put("msg", dataJSONObject.getString("msg"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return retMap;
	}

	public Map<String, Object> inviteFriendAddDatasJsonParse(RetObj retObj) {
		Map<String, Object> retMap = new HashMap<String, Object>();
		try {
			JSONObject dataJSONObject = new JSONObject(retObj.getObj().toString());
			retMap.put("ret", dataJSONObject.getInt("ret"));
			retMap.put("msg", dataJSONObject.getString("msg"));
			// The list is read here whatever ret says; if it is absent, getJSONArray throws and
			// the map holds only ret and msg.
			JSONArray jsonArray = dataJSONObject.getJSONArray(LIST);
			ArrayList<Integer> inviteFriendArr = new ArrayList<Integer>();
			for (int i = 0; i < jsonArray.length(); i++) {
				int id = jsonArray.getJSONObject(i).getInt(ID);
				inviteFriendArr.add(id);
			}
			retMap.put(LIST, inviteFriendArr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return retMap;
	}

	/**
	 * 
	 * @功能描述 邀请奖励数据解析
	 * 
	 * @参数说明 @param retObj
	 * @参数说明 @return
	 * @返回结果 Map<String,Object>
	 */
	public Map<String, Object> inviteFriendDatasJsonParse(RetObj retObj) {
		Map<String, Object> retMap = new HashMap<String, Object>();
		try {
			System.out.println(retObj.getObj().toString());
			JSONObject dataJSONObject = new JSONObject(retObj.getObj().toString());
			retMap.put("ret", dataJSONObject.getInt("ret"));
			retMap.put("msg", dataJSONObject.getString("msg"));
			// record_count and list are read only on success, so callers must check ret before
			// looking for them.
			if (dataJSONObject.getInt("ret") == 0) {
				retMap.put(COUNT, dataJSONObject.getInt(COUNT));
				JSONArray jsonArray = dataJSONObject.getJSONArray(LIST);
				// The anonymous TypeToken subclass keeps the generic element type, so
				// JsonUtils.parseJson2Object receives ArrayList<InviteFriendEntity> and not a raw
				// list.
				Type type = new TypeToken<ArrayList<InviteFriendEntity>>() {
				}.getType();
				retMap.put(LIST, JsonUtils.parseJson2Object(jsonArray.toString(), type));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return retMap;
	}
}
