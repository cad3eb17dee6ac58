/*
 * Parses a login reply into a map. ret and msg are required; token, user_name, gz_token,
 * is_experienced, user_list, bind_id and mark are added only when present and non-null. A null
 * RetObj, an empty body or any JSON error gives null.
 */
package com.melsarel.child.json.parse;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EdurrtLoginJsonParse extends RetStatus {
	
	public static final String TOKEN = "token";
	public static final String GZ_TOKEN = "gz_token";
	public static final String USER_LIST = "user_list";
	public static final String USERNAME = "user_name";
	public static final String IS_EXPERIENCED = "is_experienced";
	public static final String BIND_ID = "bind_id";
	public static final String Mark = "mark";//返回特殊标识（绑定孩童标识）
	
	public Map<String,Object> login(RetObj result){
		Map<String, Object> map = null;
		if(result == null){
			return null;
		}
		// The body must be a String, since it is cast rather than converted, and the cast sits
		// outside the try block.
		String jsonData = (String) result.getObj();
		if (StringUtil.isEmpty(jsonData)) {
			return null;
		}
		
		try {
			map = new HashMap<String, Object>();
			JSONObject resultJson = new JSONObject(jsonData);
			int ret = resultJson.getInt(RET);
			String msg = resultJson.getString(MSG);
			map.put(RET, ret);
			map.put(MSG, msg);
			if (!resultJson.isNull(TOKEN)) {
				String token = resultJson.getString(TOKEN);
				map.put(TOKEN,token);
			}
			
			if (!resultJson.isNull(USERNAME)) {
				String username = resultJson.getString(USERNAME);
				map.put(USERNAME, username);
			}
			if(!resultJson.isNull(GZ_TOKEN)){
				String gz_token = resultJson.getString(GZ_TOKEN);
				map.put(GZ_TOKEN, gz_token);
			}
			//是否注册版
			if(!resultJson.isNull(IS_EXPERIENCED)){
				int isExperienced = resultJson.getInt(IS_EXPERIENCED);
				map.put(IS_EXPERIENCED, isExperienced);
			}
			
			if(!resultJson.isNull(USER_LIST)){
				JSONArray jsonArray = resultJson.getJSONArray(USER_LIST);
				List<String> usernameList = new ArrayList<String>();
				// Each user_list element is stored in string form, so a numeric entry such as 123
				// becomes "123"; server order and duplicates are kept.
				for (int i = 0; i < jsonArray.length(); i++) {
					Object obj = jsonArray.get(i);
					String tempUsername = obj.toString();
					usernameList.add(tempUsername.toString());
				}
				map.put(USER_LIST, usernameList);
			}
			
			//绑定孩童ID
			if(!resultJson.isNull(BIND_ID)){
				int isExperienced = resultJson.getInt(BIND_ID);
				map.put(BIND_ID, isExperienced);
			}
			//绑定孩童标识
			if(!resultJson.isNull(Mark)){
				// mark must be an int, or JSONException makes the whole result null.
				int mark = resultJson.getInt(Mark);
				map.put(Mark, mark);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		
		return map;
	}
}
