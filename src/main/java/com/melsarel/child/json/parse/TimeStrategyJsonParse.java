/*
 * Turns server replies for school time periods, holidays, leave and family time into maps that
 * hold the reply code under "ret" and the message under "msg", plus an entity list under LIST when
 * ret is 0. The school, holiday and leave parsers share one shape: a null payload gives an empty
 * map, a successful reply is first written to the sdcard log, and LAST_UPDATE is added only when
 * the list has items. Holiday and leave times pass through getDatetimeRemoveSecond, so stored
 * datetimes lose their seconds. On a parse error the stack trace is printed and the keys already
 * put are returned, so callers must check that a key exists before reading it.
 */
package com.melsarel.child.json.parse;

import android.content.Context;

import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.entity.HolidayEntity;
import com.melsarel.child.entity.LeaveEntity;
import com.melsarel.child.entity.TimeFamilyEntity;
import com.melsarel.child.entity.TimeSchoolEntity;
import com.melsarel.child.strategy.TimeStrategy;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeStrategyJsonParse extends RetStatus {
	
	public static final String ENABLED = "enabled";
	public static final String LIST = "list";
	public static final String LAST_UPDATE = "last_update";
	public static final String ENTITY = "entity";
	
	//老的保护模式：0-断网；1-锁屏；2-锁屏断网
    public static final int OLD_PROTECT_MODE_DISCONNECT = 0;
    public static final int OLD_PROTECT_MODE_LOCK = 1;
    public static final int OLD_PROTECT_MODE_LOCK_DISCONNECT = 2;
    
    private static final String TAG	=	TimeStrategyJsonParse.class.getSimpleName();
    
    /**
     * Keys read from each list item: the school parser uses MODE, WEEK, NAME, the two time keys,
     * ENABLE and ID, while holiday and leave use the time keys, ID and ENABLE plus NAME or REMARK.
     */
    private final String MODE		=	"mode";
    private final String TIME_PERIOD	=	"time_period";
    private final String WEEK		=	"week";
    private final String NAME		=	"name";
    private final String BEGIN_TIME	=	"begin_time";
    private final String END_TIME	=	"end_time";
    private final String ID			=	"id";
    private final String TOTAL_TIME	=	"time_total";
    private final String ENABLE		=	"enable";
    private final String REMARK		=	"remark";
    
    //家庭时间规则
    private final String START = "start";
    private final String END = "end";
    private final String OPTS = "opts";
	
	public TimeStrategyJsonParse(){
		
	}
	
	/**
	 * 
	 * 解析校园时间数据
	 * @param retObj
	 * @return
	 */
	public Map<String, Object> schoolTimePeriodJsonParse(RetObj retObj){
		
		Map<String, Object> result = new HashMap<String, Object>();
		
		// A null payload returns an empty map with no "ret" key, which callers cannot tell apart
		// from a reply whose "ret" could not be read.
		if(retObj.getObj() == null){
			return result;
		}
		
		String json	=	retObj.getObj().toString();

		try {
			JSONObject jsobj	=	new JSONObject(json);
			
			// getInt throws JSONException when "ret" is missing or not numeric, so control goes to
			// the catch and the still-empty map is returned.
			int ret = jsobj.getInt("ret");
			result.put("ret", ret);
			result.put("msg", jsobj.getString("msg"));
			
			if(ret == 0){
				//同步到校园时间数据
				FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "同步到校园时间规则：" + retObj.getObj().toString(), true);
				ArrayList<TimeSchoolEntity> list = new ArrayList<TimeSchoolEntity>();
				// getJSONArray throws when LIST is absent, so a successful reply with no list
				// comes back with ret and msg but no LIST key.
				JSONArray jsonArrayList = jsobj.getJSONArray(LIST);
				if (jsonArrayList != null && jsonArrayList.length() > 0) {
					// LAST_UPDATE is required only when the array has items; an empty array gives
					// an empty LIST and no LAST_UPDATE key.
					String strLastUpdate = jsobj.getString(LAST_UPDATE);
					result.put(LAST_UPDATE, strLastUpdate);
					for (int i = 0; i < jsonArrayList.length(); i++) {
						JSONObject temp = jsonArrayList.getJSONObject(i);
						TimeSchoolEntity ts = new TimeSchoolEntity();
						int mode = temp.getInt(MODE);
						ts.setMode(mode);
						ts.setBeginTime(temp.getString(BEGIN_TIME));
						ts.setEndTime(temp.getString(END_TIME));
						// WEEK is read as a string and then parsed, so a non-numeric value throws
						// NumberFormatException and the whole list built so far is dropped.
						ts.setWeek(Integer.valueOf(temp.getString(WEEK)));
						ts.setName(temp.getString(NAME));
						ts.setEnable(temp.getInt(ENABLE));
						ts.setServiceId(temp.getInt(ID));
						list.add(ts);
					}
				}
				// Put even when empty, so a successful reply carries LIST unless an exception was
				// thrown earlier.
				result.put(LIST, list);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * 解析假期数据
	 * @return
	 */
	public Map<String, Object> holidayTimeStrategyJsonParse(Context context, RetObj retObj){
		Map<String, Object> result = new HashMap<String, Object>();
		if(retObj.getObj() == null){
			return result;
		}
		String json	=	retObj.getObj().toString();
		try {
			JSONObject jsobj	=	new JSONObject(json);
			
			int ret = jsobj.getInt("ret");
			result.put("ret", ret);
			result.put("msg", jsobj.getString("msg"));
			
			if(ret == 0){
				//同步到假期时间数据
				FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "同步到假期时间规则：" + retObj.getObj().toString(), true);
				ArrayList<HolidayEntity> list = new ArrayList<HolidayEntity>();
				JSONArray jsonArrayList = jsobj.getJSONArray(LIST);
				if (jsonArrayList != null && jsonArrayList.length() > 0) {
					String strLastUpdate = jsobj.getString(LAST_UPDATE);
					result.put(LAST_UPDATE, strLastUpdate);
					for (int i = 0; i < jsonArrayList.length(); i++) {
						JSONObject temp = jsonArrayList.getJSONObject(i);
						HolidayEntity ts = new HolidayEntity();
						// Begin and end lose their seconds; a time that cannot be parsed becomes
						// "" and does not fail the item.
						ts.setBeginDatetime(getDatetimeRemoveSecond(temp.getString(BEGIN_TIME)));
						ts.setEndDatetime(getDatetimeRemoveSecond(temp.getString(END_TIME)));
						ts.setServiceId(temp.getInt(ID));
						ts.setName(temp.getString(NAME));
						ts.setEnable(temp.getInt(ENABLE));
						list.add(ts);
					}
				}
				result.put(LIST, list);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 解析请假数据
	 * @param context
	 * @param retObj
	 * @return
	 */
	public Map<String, Object> leaveTimeStrategyJsonParse(Context context, RetObj retObj){
		Map<String, Object> result = new HashMap<String, Object>();
		if(retObj.getObj() == null){
			return result;
		}
		
		String json = retObj.getObj().toString();
		
		try {
			JSONObject jsobj	=	new JSONObject(json);
			
			int ret = jsobj.getInt("ret");
			result.put("ret", ret);
			result.put("msg", jsobj.getString("msg"));
			
			if(ret == 0){
				//同步到请假时间规则数据
				FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "同步到请假时间规则：" + retObj.getObj().toString(), true);
				ArrayList<LeaveEntity> list = new ArrayList<LeaveEntity>();
				JSONArray jsonArrayList = jsobj.getJSONArray(LIST);
				if (jsonArrayList != null && jsonArrayList.length() > 0) {
					String strLastUpdate = jsobj.getString(LAST_UPDATE);
					result.put(LAST_UPDATE, strLastUpdate);
					for (int i = 0; i < jsonArrayList.length(); i++) {
						JSONObject temp = jsonArrayList.getJSONObject(i);
						LeaveEntity ts = new LeaveEntity();
						ts.setBeginDatetime(getDatetimeRemoveSecond(temp.getString(BEGIN_TIME)));
						ts.setEndDatetime(getDatetimeRemoveSecond(temp.getString(END_TIME)));
						ts.setServiceId(temp.getInt(ID));
						// Leave entries carry REMARK where holidays carry NAME.
						ts.setRemark(temp.getString(REMARK));
						ts.setEnable(temp.getInt(ENABLE));
						list.add(ts);
					}
				}
				result.put(LIST, list);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * 获取去掉秒数的时间
	 */
	private String getDatetimeRemoveSecond(String strDatetime){
		if(StringUtil.isEmpty(strDatetime)){
			return "";
		}
		//转化为时间类型
		Date date = DateTimeUtil.stringConvertDateTime(strDatetime);
		if(date == null){
			return "";
		}
		//时间去除秒数
		date = TimeStrategy.getDateWithOutSecond(date);
		if(date == null){
			return "";
		}
		//转化为字符串类型
		return DateTimeUtil.dateConvertDateTimeString(date);
	}
	
	/**
	 * 新版家庭时间解析
	 * @param retObj
	 * @return
	 */
	public Map<String, Object> familyTimePeriodJsonParse2(RetObj retObj){
		// Unlike the other parsers, this one also accepts a null retObj and an empty string, and
		// it logs the raw reply before parsing, whatever its ret.
		Map<String, Object> result = new HashMap<String, Object>();
		if(retObj == null || retObj.getObj() == null){
			return result;
		}
		
		String str = retObj.getObj().toString();
		
		if(StringUtil.isEmpty(str)){
			return result;
		}
		
		try {
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "同步到家庭时间规则：" + str, true);
			
			JSONObject json = new JSONObject(str);
			int ret = json.getInt("ret");
			result.put("ret", ret);
			result.put("msg", json.getString("msg"));
			// isNull is true for a missing key and for JSON null, so a reply without LIST returns
			// only ret and msg, and ENABLED is copied only when present.
			if(ret == 0 && !json.isNull(LIST)){
				if(!json.isNull(ENABLED)){
					result.put(ENABLED, json.getInt(ENABLED));
				}
				// Unlike the other parsers, an empty array still gives an empty LIST, and
				// LAST_UPDATE is never read.
				JSONArray list = json.getJSONArray(LIST);
				if(list != null){
					ArrayList<TimeFamilyEntity> times = new ArrayList<TimeFamilyEntity>();
					for(int i = 0; i < list.length(); i++){
						JSONObject item = list.getJSONObject(i);
						TimeFamilyEntity time = new TimeFamilyEntity();
						// Each item must have START, END, WEEK and OPTS; if one key is missing the
						// loop stops and no LIST is put.
						time.setStartTime(item.getString(START));
						time.setEndTime(item.getString(END));
						time.setWeekday(item.getInt(WEEK));
						time.setOpts(item.getInt(OPTS));
						times.add(time);
					}
					result.put(LIST, times);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return result;
	}

}
