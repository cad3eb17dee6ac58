/*
 * Turns a server reply held in a RetObj into a map. It copies "ret" and "msg", and when ret is 0
 * it maps the "list" array to FamilyNumberTimePeriodEntity objects, each carrying week, begin
 * time, end time and an enable flag. A null payload or an empty string yields null rather than an
 * empty map, so callers must check for null before reading "ret".
 */
package com.melsarel.child.json.parse;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.entity.FamilyNumberTimePeriodEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FamilyNumberTimePeriodJsonParse extends RetStatus {
	
	public static final String LIST = "list";
	private static final String WEEK = "week";
	private static final String BEGIN_TIME = "begin_time";
	private static final String END_TIME = "end_time";
	private static final String ENABLE = "enable";
	
	public Map<String, Object> familyNumberTimePeriodJsonParse(RetObj retObj) {
		Map<String, Object> map = null;
		
		if (retObj.getObj() != null) { 
			 
			String jsonString = retObj.getObj().toString();
			if (!StringUtil.isEmpty(jsonString)) {
				
				map = new HashMap<String, Object>();
				
				JSONObject json;
				// Any exception, such as a missing field in one list element, is only printed. The
				// map then keeps ret and msg but gets no "list" key, because the entity list is
				// put only after every element converts.
				try {
					json = new JSONObject(jsonString);
					
					int ret = json.getInt("ret");
					String msg = json.getString("msg");
					
					map.put("ret", ret);
					map.put("msg", msg);
					
					if (ret == 0) {
						
						JSONArray list = json.getJSONArray(LIST);
						
						if(list != null) {
							
							ArrayList<FamilyNumberTimePeriodEntity> listEntity = new ArrayList<FamilyNumberTimePeriodEntity>();
						
							for(int i = 0; i < list.length(); i++) {
								
								FamilyNumberTimePeriodEntity entity = new FamilyNumberTimePeriodEntity();
								
								JSONObject jsonObject = list.getJSONObject(i);
								
								entity.setWeek(jsonObject.getString(WEEK));
								entity.setBeginTime(jsonObject.getString(BEGIN_TIME));
								entity.setEndTime(jsonObject.getString(END_TIME));
								entity.setEnable(jsonObject.getInt(ENABLE));
								
								listEntity.add(entity);
							}
							
							map.put(LIST, listEntity);
						}
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		return map;
	}
}
