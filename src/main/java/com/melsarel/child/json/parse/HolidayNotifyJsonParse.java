/*
 * Parses a holiday notification reply into a map with "ret", "msg" and, on ret 0, "id". Title and
 * content are read only when id is not -1, so an id of -1 yields a map with no title or content
 * keys.
 */
package com.melsarel.child.json.parse;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HolidayNotifyJsonParse extends RetStatus {
	
	public static final String ID = "id";
	public static final String LASTID = "last_id";
	public static final String TITLE = "title";
	public static final String CONTENT = "content";

	public Map<String, Object> getHolidayNotifyJsonParse(RetObj retObj) {
		
		// The map is created before the null checks, but those checks return null, so only a parse
		// error returns this map partly filled. For example, a missing "title" leaves ret, msg and
		// id but no content.
		Map<String, Object> map = new HashMap<String, Object>();
		
		if (retObj.getObj() == null) {
			return null;
		}
		
		String jsonString  = retObj.getObj().toString();
		
		if (StringUtil.isEmpty(jsonString)) {
			return null;
		}
		
		JSONObject object;
		
		try{
			
			object = new JSONObject(jsonString);
			
			//添加返回值
			int ret = object.getInt("ret");
			String msg = object.getString("msg");
			map.put("ret", ret);
			map.put("msg", msg);
				
			if(ret == 0){
				int id = object.getInt(ID);
				map.put(ID, id);
				
				if(id!=-1){
				
					String title = object.getString(TITLE);
					map.put(TITLE, title);
					
					String content = object.getString(CONTENT);
					map.put(CONTENT, content);
				}
			}
			
		} catch(Exception e){
			e.printStackTrace();
		}

		return map;
	}
}
