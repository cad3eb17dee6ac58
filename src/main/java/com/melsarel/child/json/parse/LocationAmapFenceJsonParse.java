/*
 * locationFence fills a LocationAmapFenceEntity gated on "rail_switch", and locationHistory fills
 * a LocationAmapHistoryEntity gated on "trail_switch". Each stores its entity under "entity"
 * beside "ret" and "msg". Every field's setter runs only when that key is present and not null.
 * Both methods return null for a null RetObj, an empty payload or any JSONException.
 */
package com.melsarel.child.json.parse;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.entity.LocationAmapFenceEntity;
import com.melsarel.child.entity.LocationAmapHistoryEntity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：电子围栏及历史轨迹设置解析
 */
public class LocationAmapFenceJsonParse extends RetStatus {
	
	public static final String STATE = "rail_switch";
	public static final String LATITUDE = "latitude";
	public static final String LONGITUDE = "longitude";
	public static final String ADDRESS = "address";
	public static final String RADIUS = "radius";
	public static final String START_TIME = "start_time";
	public static final String END_TIME = "end_time";
	public static final String TYPE = "type";
	public static final String SPACING = "spacing";
	public static final String WEEK = "week";
	public static final String ENTITY = "entity";
	public static final String TRAIL_SWITCH = "trail_switch";

	public Map<String, Object> locationFence(RetObj retObj) {
		
		Map<String, Object> map = null;
		if (retObj != null) {
			// The payload is cast, not converted with toString. A non-String object throws
			// ClassCastException, which the JSONException handler below does not catch.
			String strObj = (String)retObj.getObj();
			if (!StringUtil.isEmpty(strObj)) {
				
				try {
					LocationAmapFenceEntity entity = new LocationAmapFenceEntity();
					map = new HashMap<String, Object>();
					
					JSONObject json = new JSONObject(strObj);
					// 返回值
					if (!json.isNull("ret")) {
						map.put("ret", json.getInt("ret"));
					}
					// 信息
					if (!json.isNull("msg")) {
						map.put("msg", json.getString("msg"));
					}
					
					// Fence fields are read and the entity stored only when rail_switch is
					// present. Without it the map has no "entity" key, even if latitude or radius
					// were sent.
					if (!json.isNull(STATE)) {
						entity.setState(json.getInt(STATE));
						
						// 纬度
						if (!json.isNull(LATITUDE)) {
							entity.setLatitude(json.getDouble(LATITUDE));
						}
						// 经度
						if (!json.isNull(LONGITUDE)) {
							entity.setLongitude(json.getDouble(LONGITUDE));
						}
						// 范围
						if (!json.isNull(RADIUS)) {
							entity.setRadius(json.getInt(RADIUS));
						}
						// 开始时间
						if (!json.isNull(START_TIME)) {
							entity.setStartTime(json.getString(START_TIME));
						}
						// 结束时间
						if (!json.isNull(END_TIME)) {
							entity.setEndTime(json.getString(END_TIME));
						}
						// 时间段类型
						if (!json.isNull(TYPE)) {
							entity.setTimeType(json.getInt(TYPE));
						}
						// 地址
						if (!json.isNull(ADDRESS)) {
							entity.setAddress(json.getString(ADDRESS));
						}
						// 间隔
						if (!json.isNull(SPACING)) {
							entity.setSpacing(json.getInt(SPACING));
						}
						// 时间段
						if (!json.isNull(WEEK)) {
							entity.setWeekType(json.getString(WEEK));
						}
						
						// The entity is put after all fields are read. A JSONException partway,
						// for example radius sent as non-numeric text, reaches the catch, which
						// nulls the whole map, dropping ret and msg too.
						map.put(ENTITY, entity);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					map = null;
				}
			}
		}
		
		return map;
	}
	
	/**
	 * Same flow as locationFence but gated on trail_switch. It reads no latitude, longitude,
	 * radius or address, only the time window, type, spacing and week.
	 */
	public Map<String, Object> locationHistory(RetObj retObj) {
		
		Map<String, Object> map = null;
		if (retObj != null) {
			String strObj = (String)retObj.getObj();
			if (!StringUtil.isEmpty(strObj)) {
				
				try {
					LocationAmapHistoryEntity entity = new LocationAmapHistoryEntity();
					map = new HashMap<String, Object>();
					
					JSONObject json = new JSONObject(strObj);
					// 返回值
					if (!json.isNull("ret")) {
						map.put("ret", json.getInt("ret"));
					}
					// 信息
					if (!json.isNull("msg")) {
						map.put("msg", json.getString("msg"));
					}
					
					if (!json.isNull(TRAIL_SWITCH)) {
						entity.setState(json.getInt(TRAIL_SWITCH));
						// 开始时间
						if (!json.isNull(START_TIME)) {
							entity.setStartTime(json.getString(START_TIME));
						}
						// 结束时间
						if (!json.isNull(END_TIME)) {
							entity.setEndTime(json.getString(END_TIME));
						}
						// 时间段类型
						if (!json.isNull(TYPE)) {
							entity.setTimeType(json.getInt(TYPE));
						}
						// 间隔
						if (!json.isNull(SPACING)) {
							entity.setSpacing(json.getInt(SPACING));
						}
						// 时间段
						if (!json.isNull(WEEK)) {
							entity.setWeekType(json.getString(WEEK));
						}
						
						map.put(ENTITY, entity);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					map = null;
				}
			}
		}
		
		return map;
	}
}
