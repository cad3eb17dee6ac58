/*
 * Turns a RetObj reply into a map holding ret and msg. When ret is 0 and the list is non-empty, it
 * also adds max_id and a list of AlarmNotifyEntity objects, each stamped with the given parent id
 * and marked unread. A null or empty body, or any JSON error, gives null.
 */
package com.melsarel.child.json.parse;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.entity.AlarmNotifyEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlarmNotifyJsonParse extends RetStatus{
	
	private static final String NICK = "nick";
	private static final String DATE_TIME = "date_time";
	private static final String CLIENT_TYPE = "client_type";
	private static final String TYPE = "type";
	public static final String LIST = "list";
	public static final String MAX_ID = "max_id";
	
	/**
	 * 解析JSON：报警通知列表
	 * @param parentId
	 * @param retObj
	 * @return Map<String,Object>
	 */
	public Map<String, Object> alarmNotifyListJsonParse(String parentId, RetObj retObj) {
		
		Map<String, Object> map = null;
			try {
				if (retObj.getObj() == null) {
					return null;
				}
				String jsonData = retObj.getObj().toString();
				if (StringUtil.isEmpty(jsonData)) {
					return null;
				}
				JSONObject listjsonObject = new JSONObject(jsonData);
				// ret and msg are required: if either is missing, JSONException makes the whole
				// result null rather than a partial map.
				int ret = listjsonObject.getInt("ret");
				String msg = listjsonObject.getString("msg");
				
				map = new HashMap<String, Object>();
				map.put("ret", ret);
				map.put("msg", msg);
				
				if (ret == 0 ) {
					JSONArray jsonArray = listjsonObject.getJSONArray(LIST);
					// An empty list returns only ret and msg, with no max_id or list entry, so
					// callers must check for those keys.
					if (null == jsonArray || jsonArray.length() == 0) {
						return map; 
					}
					map.put(MAX_ID, listjsonObject.getInt(MAX_ID));
					List<AlarmNotifyEntity> alarmNotifyList = new ArrayList<AlarmNotifyEntity>();
					for (int i = 0; i < jsonArray.length(); i++) {
						AlarmNotifyEntity alarm = new AlarmNotifyEntity();
						JSONObject alarmObject = jsonArray.getJSONObject(i);
						alarm.setClientType(alarmObject.getInt(CLIENT_TYPE));
						alarm.setDateTime(alarmObject.getString(DATE_TIME));
						alarm.setNick(alarmObject.getString(NICK));
						// Every alarm starts with read set to 0, whatever the server sends; a
						// missing field in any one element drops the whole result to null.
						alarm.setRead(0);
						alarm.setType(alarmObject.getInt(TYPE));
						alarm.setParentUsername(parentId);
						alarmNotifyList.add(alarm);
					}
					map.put(LIST, alarmNotifyList);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		return map;
	}
}
