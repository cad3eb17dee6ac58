/*
 * Converts push-message JSON strings into entities, lists and plain maps for the rest of the app,
 * and does the same for one push-send reply wrapped in a RetObj. handleCMD reads cmd_type as an
 * int, and each other method parses one kind of payload on its own. No state is kept between
 * calls, so the methods can be called in any order. Methods built on JsonUtils.getJsonValue add a
 * map entry only for keys whose value is non-empty. Methods built on org.json read required keys
 * strictly, and when a read fails they return an empty, partial or null result.
 */
package com.melsarel.child.json.parse;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.JsonUtils;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.entity.AlarmNotifyEntity;
import com.melsarel.child.entity.AnnouncementEntity;
import com.melsarel.child.entity.AttachmentEntity;
import com.melsarel.child.entity.HolidayEntity;
import com.melsarel.child.entity.LeaveEntity;
import com.melsarel.child.entity.LocationConfigEntity;
import com.melsarel.child.entity.PushSendResultEntity;
import com.melsarel.child.entity.TimeSchoolEntity;
import com.melsarel.library.entity.ApplicationInfo;
import com.melsarel.library.entity.FamilyNumberEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushJsonParse extends RetStatus {

	//推送消息的json键
	public static final String CMD_TYPE = "cmd_type";			//推送命令类型
	public static final String SOURCE = "source";				//源key
	public static final String NUMBER = "number";				//号码
	public static final String NAME = "name";					//名称
	public static final String NUMBER_TYPE = "number_type";		//号码类型
	public static final String OPERATE = "operate";				//操作类型
	public static final String LIST = "list";					//列表key
	public static final String TYPE = "type";					//类型
	private static final String BEGIN_TIME = "begin_time";		//起始时间
	private static final String END_TIEM = "end_time";			//结束时间
	public static final String WEEK = "week";					//重复周期
	private static final String BEGIN_DATETIME = "begin_datetime";	//开始日期
	private static final String END_DATETIME = "end_datetime";		//结束日期
	public static final String MODE = "mode";					//模式
	private static final String ENABLE = "enable";				//是否激活
	public static final String ID = "id";						//序列号(服务端产生的ID)
	private static final String ATTACHMENTS = "attachments"; 	//公告附件
	private static final String RESULT = "result";				//返回码(0:成功)
	private static final String PATH = "path";					//随行附件路径
	private static final String PUBLISHER = "publisher";		//公告发布者
	private static final String BIND_ID = "bind_id";			//绑定id
	public static final String CONTENT = "content";				//内容
	public static final String AUDIT_FLAG = "audit_flag";		//审核应用结果
	public static final String DATETIME = "datetime";			//日期
	public static final String LOCATION_SWITCH = "location_switch";	//定位设置
	public static final String LOCATION_SPACING = "location_spacing";	//定时时距
	public static final String LOCATION_TYPE = "location_type";		//定位方式
	public static final String PASSWORD = "password";				//修改密码时服务推送的一个标记
	public static final String ENTITY = "entity";
	private static final String BEGIN_TIELE = "title";				//公告标题
	
	/**
	 * 解析限时
	 * @param json
	 * @return
	 */
	public Map<String, Object> timeFamilyJsonParse(String json){
		String mode = JsonUtils.getJsonValue(json, MODE);
		String timePeriod = JsonUtils.getJsonValue(json, "time_period");
		String enabled = JsonUtils.getJsonValue(json, "enabled");
		// Values are stored under map keys that can differ from their JSON keys: "time_period"
		// becomes "timePeriod", while "mode" and "enabled" keep their names. Empty values are left
		// out, so an empty map means none of the three was found.
		Map<String, Object> map = new HashMap<String, Object>();
		if(!StringUtil.isEmpty(mode)){
			map.put("mode", mode);
		}
		if(!StringUtil.isEmpty(enabled)){
			map.put("enabled", enabled);
		}
		if(!StringUtil.isEmpty(timePeriod)){
			map.put("timePeriod", timePeriod);
		}
		
		return map;
	}
	
	/**
	 * 解析警报
	 * @param json
	 * @return
	 */
	public AlarmNotifyEntity alarmNotifyJsonParse(String json){
		AlarmNotifyEntity entity = new AlarmNotifyEntity();
		
		return entity;
	}
	
	/**
	 * 解析公告推送
	 * @param json
	 * @return
	 */
	public ArrayList<AnnouncementEntity> announcementJsonParse(String json){
		ArrayList<AnnouncementEntity> entities = new ArrayList<AnnouncementEntity>();
		try {
			// The empty catch swallows any exception from here on. Announcements parsed before a
			// failing item are still returned, and the failing item and all items after it are
			// dropped. Invalid JSON or a missing "list" gives an empty list.
			JSONObject jsonObj = new JSONObject(json);
			JSONArray array = jsonObj.getJSONArray(LIST);
			if(array != null && array.length() > 0){
				for(int index = 0; index < array.length(); index ++){
					AnnouncementEntity entity = new AnnouncementEntity();
					JSONObject objJsonObject = array.getJSONObject(index);
					
					// org.json getters throw when a key is missing, so every item needs id,
					// datetime, content, title and publisher. One missing key ends parsing as
					// described above.
					entity.setServiceId(objJsonObject.getInt(ID));
					entity.setDatetime(objJsonObject.getLong(DATETIME));
					entity.setContent(objJsonObject.getString(CONTENT));
					entity.setTitle(objJsonObject.getString(BEGIN_TIELE));
					entity.setSource(objJsonObject.getString(PUBLISHER));
					
					// getJSONArray also throws when "attachments" is absent, which stops the loop.
					// An empty array leaves the entity's attachments unset rather than setting an
					// empty list.
					JSONArray attachmentArray = objJsonObject.getJSONArray(ATTACHMENTS);
					if(attachmentArray != null && attachmentArray.length() > 0){
						ArrayList<AttachmentEntity> attachments = new ArrayList<AttachmentEntity>(); 
						for(int i = 0; i < attachmentArray.length(); i ++){
							JSONObject attachmentJsonObject = attachmentArray.getJSONObject(i);
							AttachmentEntity attachmentEntity = new AttachmentEntity();
							// Each attachment is linked to its announcement through the server id
							// set above, so the announcement's setServiceId must run before this
							// loop.
							attachmentEntity.setAnnouncementId(entity.getServiceId());
							attachmentEntity.setName(attachmentJsonObject.getString(NAME));
							attachmentEntity.setPath(attachmentJsonObject.getString(PATH));
							attachmentEntity.setServiceId(attachmentJsonObject.getInt(ID));
							attachments.add(attachmentEntity);
						}
						entity.setAttachments(attachments);
					}
					
					entities.add(entity);
				}
			}
			
		} catch (Exception e) {
		}
		
		return entities;
	}
	
	/**
	 * 处理推送命令
	 * @param json
	 * @return
	 */
	public int handleCMD(String json){
		// Returns -1 when cmd_type is missing or empty; otherwise Integer.parseInt converts it, so
		// "5" gives 5. A non-numeric value throws NumberFormatException to the caller, since
		// nothing here catches it.
		int cmd = -1;
		String value = JsonUtils.getJsonValue(json, CMD_TYPE);
		if(StringUtil.isEmpty(value)){
			cmd = -1;
		}else{
			cmd = Integer.parseInt(value);
		}
		return cmd;
	}
	
	/**
	 * 更多设置推送消息解析
	 * @param json
	 * @return
	 */
	public Map<String, Object> moreSetJsonParse(String json){
		// JSON keys are renamed to the keys callers read, for example "openpush" to "remindPush",
		// "locate_time" to "locationSpacing" and "location_switch" to "locationSwitch". Values
		// stay strings, and keys with empty values are skipped.
		Map<String, Object> moreSetMap = new HashMap<String, Object>();
		
		String openpush = JsonUtils.getJsonValue(json, "openpush");
		if(!StringUtil.isEmpty(openpush)){
			moreSetMap.put("remindPush", openpush);
		}
			
		String opensms = JsonUtils.getJsonValue(json, "opensms");
		if(!StringUtil.isEmpty(opensms)){
			moreSetMap.put("remindSms", opensms);
		}
		
		String openemail = JsonUtils.getJsonValue(json, "openemail");
		if(!StringUtil.isEmpty(openemail)){
			moreSetMap.put("remindEmail", openemail);
		}
		
		String locate_time = JsonUtils.getJsonValue(json, "locate_time");
		if(!StringUtil.isEmpty(locate_time)){
			moreSetMap.put("locationSpacing", locate_time);
		}
		
		String soft_level = JsonUtils.getJsonValue(json, "soft_level");
		if(!StringUtil.isEmpty(soft_level)){
			moreSetMap.put("softManageLevel", soft_level);
		}
		
		String age_group = JsonUtils.getJsonValue(json, "age_group");
		if(!StringUtil.isEmpty(age_group)){
			moreSetMap.put("ageGroup", age_group);
		}
		
		String sync_time = JsonUtils.getJsonValue(json, "sync_time");
		if (!StringUtil.isEmpty(sync_time)) {
			moreSetMap.put("syncSpacing", sync_time);
		}
		
		String gps_switch = JsonUtils.getJsonValue(json, LOCATION_SWITCH);
		if (!StringUtil.isEmpty(gps_switch)) {
			moreSetMap.put("locationSwitch", gps_switch);
		}
		
		String gps_type = JsonUtils.getJsonValue(json, LOCATION_TYPE);
		if (!StringUtil.isEmpty(gps_type)) {
			moreSetMap.put("locationType", gps_type);
		}
		
		return moreSetMap;
	}
	
	public Map<String, Object> familyNumberJsonParse(String json){
		// The result holds OPERATE (the top-level int) and LIST (one FamilyNumberEntity per item),
		// and the single top-level number_type is copied into every entry. On a JSONException the
		// map is returned as filled so far. It can be empty, or it can hold OPERATE without LIST,
		// because OPERATE is stored before the loop and LIST only after it.
		Map<String, Object> map = new HashMap<String, Object>();
		ArrayList<FamilyNumberEntity> familyNumbers = new ArrayList<FamilyNumberEntity>();
		try {
			JSONObject obj = new JSONObject(json);
			JSONArray jsonList = obj.getJSONArray(LIST);
			int numberType = obj.getInt(NUMBER_TYPE);
			map.put(OPERATE, obj.getInt(OPERATE));
			
			for(int i = 0; i < jsonList.length(); i ++){
				FamilyNumberEntity familyNumber = new FamilyNumberEntity();
				JSONObject objFamilyNumber = jsonList.getJSONObject(i);
				familyNumber.setNumber(objFamilyNumber.getString(NUMBER));
				familyNumber.setName(objFamilyNumber.getString(NAME));
				familyNumber.setType(numberType);
				familyNumbers.add(familyNumber);
			}

			map.put(LIST, familyNumbers);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return map;
	}
	
	/**
	 * 解析软件审核结果
	 * @param json
	 * @return
	 */
	public ArrayList<ApplicationInfo> softManagerJsonParse(String json){
		// Each list item gives an ApplicationInfo, with id read as a string and audit_flag as an
		// int. Any exception keeps the items parsed before it and drops the rest; invalid JSON
		// yields an empty list.
		ArrayList<ApplicationInfo> infos = new ArrayList<ApplicationInfo>();
		
		try {
			JSONObject jobj = new JSONObject(json);
			JSONArray array = jobj.getJSONArray(LIST);
			for(int i = 0; i < array.length(); i ++){
				ApplicationInfo info = new ApplicationInfo();
				JSONObject obj = array.getJSONObject(i);
				info.serviceId = obj.getString(ID);
				info.reviewStatus = obj.getInt(AUDIT_FLAG);
				infos.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return infos;
	}
	
	/**
	 * 定位设置解析
	 * @param json
	 * @return
	 */
	public LocationConfigEntity locationJsonParse(String json){
		// Each setting is parsed only when it is present and non-empty, so missing ones keep the
		// entity's defaults. A non-numeric value throws NumberFormatException into the catch,
		// which leaves earlier fields set and later ones unread. For example, location_switch "1"
		// with location_type "x" sets the switch to 1 and leaves type and spacing unset.
		LocationConfigEntity entity = new LocationConfigEntity();
		try {
			String locationSwitch = JsonUtils.getJsonValue(json,LOCATION_SWITCH);
			if(!StringUtil.isEmpty(locationSwitch)){
				entity.setLocationSwitch(Integer.parseInt(locationSwitch));
			}
			String locationType = JsonUtils.getJsonValue(json,LOCATION_TYPE);
			if(!StringUtil.isEmpty(locationType)){
				entity.setLocationType(Integer.parseInt(locationType));
			}
			String locationSpacing = JsonUtils.getJsonValue(json,LOCATION_SPACING);
			if(!StringUtil.isEmpty(locationSpacing)){
				entity.setLocationSpacingTime(Integer.parseInt(locationSpacing));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}
	
	/**
	 * 上课时间段解析
	 * @param json
	 * @return
	 */
	public ArrayList<Map<String, Object>> timeSchoolJsonParse(String json){
		// Each element is a map with OPERATE holding the item's int operate code and ENTITY
		// holding a TimeSchoolEntity. Every key read below must be present, because any
		// JSONException discards all items and returns null. An empty list gives an empty result.
		ArrayList<Map<String, Object>> entities = null;
		try {
			entities = new ArrayList<Map<String,Object>>();
			JSONObject obj = new JSONObject(json);
			JSONArray jsonList = obj.getJSONArray(LIST);
			if(jsonList != null){
				for(int i = 0; i < jsonList.length(); i ++){
					Map<String, Object> map = new HashMap<String, Object>();
					TimeSchoolEntity entity = new TimeSchoolEntity();
					JSONObject jsonObj = jsonList.getJSONObject(i);
					entity.setServiceId(jsonObj.getInt(ID));
					entity.setWeek(jsonObj.getInt(WEEK));
					entity.setName(jsonObj.getString(NAME));
					entity.setBeginTime(jsonObj.getString(BEGIN_TIME));
					entity.setEndTime(jsonObj.getString(END_TIEM));
					entity.setMode(jsonObj.getInt(MODE));
					entity.setEnable(jsonObj.getInt(ENABLE));
					map.put(OPERATE, jsonObj.getInt(OPERATE));
					map.put(ENTITY, entity);
					entities.add(map);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			entities = null;
		}
		
		return entities;
	}
	
	/**
	 * 节假日时间段解析
	 * @param json
	 * @return
	 */
	public ArrayList<Map<String, Object>> timeHolidayJsonParse(String json){
		// Same shape as timeSchoolJsonParse, but each HolidayEntity carries begin and end
		// datetimes instead of week, name and times. Any JSONException again returns null.
		ArrayList<Map<String, Object>> entities = null;
		try {
			entities = new ArrayList<Map<String,Object>>();
			JSONObject obj = new JSONObject(json);
			JSONArray jsonList = obj.getJSONArray(LIST);
			if(jsonList != null){
				for(int i = 0; i < jsonList.length(); i ++){
					Map<String, Object> map = new HashMap<String, Object>();
					HolidayEntity entity = new HolidayEntity();
					JSONObject jsonObj = jsonList.getJSONObject(i);
					entity.setServiceId(jsonObj.getInt(ID));
					entity.setBeginDatetime(jsonObj.getString(BEGIN_DATETIME));
					entity.setEndDatetime(jsonObj.getString(END_DATETIME));
					entity.setMode(jsonObj.getInt(MODE));
					entity.setEnable(jsonObj.getInt(ENABLE));
					map.put(OPERATE, jsonObj.getInt(OPERATE));
					map.put(ENTITY, entity);
					entities.add(map);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			entities = null;
		}
		
		return entities;
	}
	
	/**
	 * 请假时间段解析
	 * @param json
	 * @return
	 */
	public ArrayList<Map<String, Object>> timeLeaveJsonParse(String json){
		// Like the holiday parser, but a LeaveEntity gets only id and begin/end datetimes, with no
		// mode or enable read.
		ArrayList<Map<String, Object>> entities = null;
		try {
			entities = new ArrayList<Map<String,Object>>();
			JSONObject obj = new JSONObject(json);
			JSONArray jsonList = obj.getJSONArray(LIST);
			if(jsonList != null){
				for(int i = 0; i < jsonList.length(); i ++){
					Map<String, Object> map = new HashMap<String, Object>();
					LeaveEntity entity = new LeaveEntity();
					JSONObject jsonObj = jsonList.getJSONObject(i);
					entity.setServiceId(jsonObj.getInt(ID));
					entity.setBeginDatetime(jsonObj.getString(BEGIN_DATETIME));
					entity.setEndDatetime(jsonObj.getString(END_DATETIME));
					map.put(OPERATE, jsonObj.getInt(OPERATE));
					map.put(ENTITY, entity);
					entities.add(map);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			entities = null;
		}
		
		return entities;
	}
	
	/**
	 * Reads the value under the caller-given key `source` together with the operate value, and
	 * returns null unless both are non-empty. Otherwise ENTITY holds the raw value string, and
	 * OPERATE holds operate as a string rather than an int.
	 */
	public Map<String, Object> webJsonParse(String json, String source){
		Map<String, Object> map = new HashMap<String, Object>();
		String str = JsonUtils.getJsonValue(json, source);
		if(StringUtil.isEmpty(str)){
			map = null;
		}else{
			String operate = JsonUtils.getJsonValue(json, OPERATE);
			if(StringUtil.isEmpty(operate)){
				map = null;
			}else{
				map.put(ENTITY, str);
				map.put(OPERATE, operate);
			}
		}
		
		return map;
	}
	
	/**
	 * Like webJsonParse but without the operate requirement: an empty `source` value gives null,
	 * otherwise the map holds only ENTITY.
	 */
	public Map<String, Object> webCategoryJsonParse(String json, String source){
		Map<String, Object> map = new HashMap<String, Object>();
		String str = JsonUtils.getJsonValue(json, source);
		if(StringUtil.isEmpty(str)){
			map = null;
		}else{
			map.put(ENTITY, str);
		}
		
		return map;
	}
	
	/**
	 * Null means the push carried no password flag; otherwise the map holds the flag's string
	 * under PASSWORD.
	 */
	public Map<String, Object> modifyPasswordJsonParse(String json){
		
		String password = JsonUtils.getJsonValue(json, PASSWORD);
		Map<String, Object> map = null;
		if(StringUtil.isEmpty(password)){
			
		}else{
			map = new HashMap<String, Object>();
			map.put(PASSWORD, password);
		}
		
		return map;
	}

	/**
	 * 推送发送结果解析
	 * @param retObj
	 * @return
	 */
	public Map<String, Object> sendPushJsonParse(RetObj retObj) {
		// Any exception, including one from a null retObj, is caught and returns null, which
		// discards a partly built map.
		Map<String, Object> map = null;
		
		try {
			if (retObj.getObj() != null) {
				map = new HashMap<String, Object>();
				String json = retObj.getObj().toString();
				JSONObject jsonObj = new JSONObject(json);
				int result = jsonObj.getInt(RESULT);
				String msg = jsonObj.getString("msg");
				
				map.put("msg", msg);
				map.put(RESULT, result);
				
				// A non-zero top-level result returns only msg and result, with no LIST. With a
				// zero result, an empty list also returns only msg and result, while a missing
				// list makes getJSONArray throw and ends as null through the catch.
				if (result != 0) {
					return map;
				}
				
				JSONArray jsonArray = jsonObj.getJSONArray(LIST);
				
				if (jsonArray == null || jsonArray.length() == 0) {
					return map;
				}
				
				ArrayList<PushSendResultEntity> list = new ArrayList<PushSendResultEntity>();
				
				for (int i = 0; i < jsonArray.length(); i++) {
					PushSendResultEntity entity = new PushSendResultEntity();
					JSONObject obj = jsonArray.getJSONObject(i);
					
					int bindId = obj.getInt(BIND_ID);
					// Reusing `result` here does not change the map, which already holds the
					// top-level value boxed by the earlier put. Each entity gets its own per-item
					// result.
					result = obj.getInt(RESULT);
					int mode = obj.getInt(MODE);
					
					entity.setBindId(bindId);
					entity.setResult(result);
					entity.setMode(mode);
					
					list.add(entity);
				}
				
				map.put(LIST, list);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			map = null;
		}
		
		return map;
	}
	
}
