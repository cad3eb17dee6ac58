/*
 * getMoreSetConfigJsonParse and getUserSetGetJsonParse both put their entity under
 * "moreSetConfig". The first builds a ParentSetEntity from six settings plus an optional top-level
 * "data_sync" entry. The second builds a UserSetEntity with alarm, sms and email flags. ret and
 * msg come from JsonUtils.getJsonValue before any JSONObject is built, and only ret 0 leads on to
 * an entity. Neither method returns null: a null payload gives an empty map.
 */
package com.melsarel.child.json.parse;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.JsonUtils;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.entity.ParentSetEntity;
import com.melsarel.child.entity.UserSetEntity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreSetJsonParse extends RetStatus {
	
	public static final String OPEN_PUSH = "openpush";
	
	public static final String OPEN_SMS = "opensms";
	
	public static final String OPEN_EMAIL = "openemail";
	
	public static final String NICK = "nick";
	
	public static final String AGE_GROUP = "age_group";
	
	public static final String LOCATE_TIME = "locate_time";
	
	public static final String SYNC_SPACING = "data_sync";
	
	public static final String SOFT_LEVEL = "soft_level";
	
	public static final String MAP_KEY_MORE_SET_CONFIG = "moreSetConfig";

	/**
	 * 更多设置配置
	 * @param retObj 网络请求结果
	 * @return
	 */
	public Map<String, Object> getMoreSetConfigJsonParse(RetObj retObj) {

		Map<String, Object> map = new HashMap<String, Object>();

		if (retObj.getObj() == null) {
			return map;
		}

		String jsonString = retObj.getObj().toString();
		// Integer.parseInt sits outside any try. A ret value it rejects throws
		// NumberFormatException to the caller instead of returning a map. This method also skips
		// the empty-string check.
		int ret = Integer.parseInt(JsonUtils.getJsonValue(jsonString, "ret"));
		String msg = JsonUtils.getJsonValue(jsonString, "msg");

		map.put("ret", ret);
		map.put("msg", msg);

		if (ret == 0) {
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				
				ParentSetEntity parentSetEntity = new ParentSetEntity();
				
				// Each setting goes through JsonUtils.getJsonValue and Integer.valueOf. A value
				// valueOf rejects throws NumberFormatException, which is caught below, so the
				// entity is dropped while ret and msg stay.
				parentSetEntity.setRemindPush(Integer.valueOf(JsonUtils.getJsonValue(jsonString, OPEN_PUSH)));
				parentSetEntity.setRemindSms(Integer.valueOf(JsonUtils.getJsonValue(jsonString, OPEN_SMS)));
				parentSetEntity.setRemindEmail(Integer.valueOf(JsonUtils.getJsonValue(jsonString, OPEN_EMAIL)));
				parentSetEntity.setLocationSpacing(Integer.valueOf(JsonUtils.getJsonValue(jsonString, LOCATE_TIME)));
				parentSetEntity.setSoftManageLevel(Integer.valueOf(JsonUtils.getJsonValue(jsonString, SOFT_LEVEL)));
				parentSetEntity.setAgeGroup(Integer.valueOf(JsonUtils.getJsonValue(jsonString, AGE_GROUP)));
				
				// data_sync alone is read from the JSONObject, only when present and not null. It
				// is stored as its own map entry, not on the entity.
				if (!jsonObject.isNull(SYNC_SPACING)) {
					map.put(SYNC_SPACING, jsonObject.getInt(SYNC_SPACING));
				}
				
				// Put last, so any failure above leaves no "moreSetConfig" key.
				map.put(MAP_KEY_MORE_SET_CONFIG, parentSetEntity);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return map;
	}
	
	
	/**
	 * Instance fields rather than static constants, used only by getUserSetGetJsonParse.
	 */
	private final String ALARM = "alarm";
	private final String SMS = "sms";
	private final String EMAIL = "email";
	
	//设置消息提醒
	public Map<String, Object> getUserSetGetJsonParse(RetObj retObj) {
		
		Map<String, Object> map = new HashMap<String, Object>();

		if (retObj.getObj() == null) {
			return map;
		}

		String jsonString = retObj.getObj().toString();
		
		// Unlike getMoreSetConfigJsonParse, an empty payload also returns the empty map before ret
		// is parsed.
		if (StringUtil.isEmpty(jsonString)) {
			return map;
		}
		
		int ret = Integer.parseInt(JsonUtils.getJsonValue(jsonString, "ret"));
		String msg = JsonUtils.getJsonValue(jsonString, "msg");

		map.put("ret", ret);
		map.put("msg", msg);

		if (ret == 0) {
			
			UserSetEntity remindMessageEntity = new UserSetEntity();
			JSONObject jsonObject;
			
			try {
				jsonObject = new JSONObject(jsonString);
				
				// Each flag is set only when its key is present and not null, so an absent flag
				// leaves that setter uncalled.
				if(!jsonObject.isNull(ALARM))remindMessageEntity.setAlarm(jsonObject.getInt(ALARM));
				
				if(!jsonObject.isNull(SMS))remindMessageEntity.setSms(jsonObject.getInt(SMS));
				
				if(!jsonObject.isNull(EMAIL))remindMessageEntity.setEmail(jsonObject.getInt(EMAIL));
				
				map.put(MAP_KEY_MORE_SET_CONFIG, remindMessageEntity);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return map;
	}
}
