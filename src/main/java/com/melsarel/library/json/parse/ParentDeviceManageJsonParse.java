/*
 * Parses device-related responses for the parent side into maps: a device list, one device's
 * details, and an avatar upload result. The two device parsers read "ret" and "msg" as text
 * through JsonUtils, return a map rather than null once a body is present, and parse the body into
 * DeviceEntity objects only when ret is 0. uploadHead instead returns null when there is no body
 * or it is malformed. In the device parsers a JSONException is only printed, so callers see ret
 * and msg without the list or entity key rather than a null map.
 */
package com.melsarel.library.json.parse;

import android.content.Context;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.JsonUtils;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.entity.DeviceEntity;
import com.melsarel.library.util.LibConstantSharedPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 家长关联管理Json数据层解析
 *
 */
public class ParentDeviceManageJsonParse extends RetStatus{

	//列表map的key值
	public static final String MAP_KEY_LIST = "list";


	
	/**
	 * Map key under which singleDeviceInfoJsonParse stores its single DeviceEntity; the key is
	 * absent when ret is nonzero or parsing failed.
	 */
	public static final String ENTITY = "entity";

	//Json串的key值
	private static final String JSON_KEY_LIST = "list";
	private static final String JSON_KEY_CLIENT = "client";
	private static final String JSON_KEY_TYPE = "type";
	private static final String JSON_KEY_DEVICEID = "device_id";
	private static final String JSON_KEY_BIND_ID = "bind_id";
	private static final String JSON_KEY_NICK = "nick";
	/**
	 * The JSON names differ from the fields they fill: "locked" goes to setScreenStatus and
	 * "offnet" to setNetworkStatus below.
	 */
	private static final String JSON_KEY_SCREEN_STATUS = "locked";
	private static final String JSON_KEY_NETWORK_STATUS = "offnet";
	private static final String JSON_KEY_IS_ONLINE = "online";
	private static final String JSON_KEY_PHONE_NO = "phone_no";
	private static final String JSON_KEY_POWER_OFF = "poweroff";
	private static final String JSON_KEY_OWEFEE = "owefee";
	private static final String JSON_KEY_SIM_DIVISION = "sim_division";
	private static final String JSON_KEY_CHANGE_PHONE = "change_phone";
	private static final String JSON_KEY_BIND_TIME = "bind_time";
	private static final String JSON_KEY_SOFT_VERSION = "soft_version";
	
	//用户头像的key
	public static final String HEAD_IMAGE = "head_image";
	
	//孩子名称的key
	public static final String CHILD_NAME = "group_name";
	
	//孩子id的key
	public static final String CHILD_ID = "child_id";
	
	//是否为手机
	public static final String IS_PHONE = "is_phone";
	
	//上网时间
	public static final String NET_TIME = "net_time";
	//上网次数
	public static final String NET_NUM = "net_num";
	//应用使用数量
	public static final String APP_USED_COUNT ="soft_num";
	//屏幕锁定时间
	public static final String LOCKED_TIME = "locked_time";
	//锁定操作
	public static final String LOCKED_TIME_ACT = "locked_time_act";
	//锁定日期
	public static final String LOCKED_TIME_DATE = "locked_time_date";

	//设备型号
	private static final String JSON_KEY_DEVICE_MODEL = "device_model";

	/**
	 * Builds the device list: every array element becomes one DeviceEntity, and only fields that
	 * are present and non-null are copied, so absent keys leave the entity's defaults.
	 * Precondition: obj is non-null and its "ret" value is numeric text, since Integer.parseInt is
	 * applied to it directly.
	 */
	public Map<String, Object> parentDeviceListJsonParse(RetObj obj) {
		// Created up front and returned even when obj holds nothing, so an empty map means there
		// was no body, while a map without the list key means a nonzero ret or a parse failure.
		Map<String, Object> mapContainer = new HashMap<String, Object>();
		// 判断是否为空
		if (obj.getObj() != null) {
			String jsonStr = obj.getObj().toString();

			// 获取json的返回码
			String statusCodeStr = JsonUtils.getJsonValue(jsonStr,
					"ret");
			// retSatus 对应的code
			int statusCode = Integer.parseInt(statusCodeStr);
			// 获取json的返回码的说明
			String codeInfo = JsonUtils.getJsonValue(jsonStr, "msg");
			// 将服务器checkcode放进容器
			mapContainer.put("ret", statusCode);

			// 将checkcode的info说明放进容器
			mapContainer.put("msg", codeInfo);

			// 判断retStatus=0时，正常json返回体
			if (statusCode == 0) {
				// The whole body is parsed a second time here as a JSONObject; ret and msg already
				// came from the text, so they stay in the map even if this parse fails.
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);
					if (!jsonObj.isNull(JSON_KEY_LIST)) {
						// 取出JSON数组
						JSONArray array = jsonObj.getJSONArray(JSON_KEY_LIST);
						// An element that is not an object makes getJSONObject throw; the loop
						// then stops and the list key is never stored, because the put happens
						// only after the loop finishes. An empty array still yields an empty list
						// under the key.
						if (array != null) {
							// 初始化集合对象
							ArrayList<DeviceEntity> deviceEntities = new ArrayList<DeviceEntity>();
							// 遍历数组添加到集合对象中
							for (int i = 0; i < array.length(); i++) {
								DeviceEntity deviceEntity = new DeviceEntity();
								JSONObject jsonArrayItem = array
										.getJSONObject(i);

								// Each field is guarded by isNull, so a key that is missing or
								// JSON null is skipped instead of throwing; a present value of the
								// wrong type still throws from getInt or getString.
								if (!jsonArrayItem.isNull(JSON_KEY_CLIENT)) {
									deviceEntity.setClient(jsonArrayItem
											.getInt(JSON_KEY_CLIENT));
								}
								if (!jsonArrayItem.isNull(JSON_KEY_TYPE)) {
									deviceEntity.setType(jsonArrayItem
											.getInt(JSON_KEY_TYPE));
								}
								if (!jsonArrayItem.isNull(JSON_KEY_DEVICEID)) {
									deviceEntity.setDeviceId(jsonArrayItem
											.getString(JSON_KEY_DEVICEID));
								}
								if (!jsonArrayItem.isNull(JSON_KEY_BIND_ID)) {
									deviceEntity.setBindId(jsonArrayItem
											.getInt(JSON_KEY_BIND_ID));
								}
								if (!jsonArrayItem.isNull(JSON_KEY_NICK)) {
									deviceEntity.setNick(jsonArrayItem
											.getString(JSON_KEY_NICK));
								}
								if (!jsonArrayItem
										.isNull(JSON_KEY_SCREEN_STATUS)) {
									deviceEntity
											.setScreenStatus(jsonArrayItem
													.getInt(JSON_KEY_SCREEN_STATUS));
								}
								if (!jsonArrayItem
										.isNull(JSON_KEY_NETWORK_STATUS)) {
									deviceEntity
											.setNetworkStatus(jsonArrayItem
													.getInt(JSON_KEY_NETWORK_STATUS));
								}
								if (!jsonArrayItem.isNull(JSON_KEY_IS_ONLINE)) {
									deviceEntity.setIsOnline(jsonArrayItem
											.getInt(JSON_KEY_IS_ONLINE));
								}
								if (!jsonArrayItem.isNull(JSON_KEY_PHONE_NO)) {
									deviceEntity.setPhoneNo(jsonArrayItem
											.getString(JSON_KEY_PHONE_NO));
								}
								if (!jsonArrayItem.isNull(JSON_KEY_POWER_OFF)) {
									deviceEntity.setPowerOff(jsonArrayItem
											.getInt(JSON_KEY_POWER_OFF));
								}
								if (!jsonArrayItem.isNull(JSON_KEY_OWEFEE)) {
									deviceEntity.setOwefee(jsonArrayItem
											.getInt(JSON_KEY_OWEFEE));
								}
								if (!jsonArrayItem.isNull(IS_PHONE)) {
									deviceEntity.setIsPhone(jsonArrayItem
											.getInt(IS_PHONE));
								}
								if (!jsonArrayItem
										.isNull(JSON_KEY_SIM_DIVISION)) {
									deviceEntity.setSimDivision(jsonArrayItem
											.getInt(JSON_KEY_SIM_DIVISION));
								}
								if (!jsonArrayItem
										.isNull(JSON_KEY_CHANGE_PHONE)) {
									deviceEntity.setChangePhone(jsonArrayItem
											.getInt(JSON_KEY_CHANGE_PHONE));
								}
								if (!jsonArrayItem.isNull(JSON_KEY_BIND_TIME)) {
									deviceEntity.setBindTime(jsonArrayItem
											.getString(JSON_KEY_BIND_TIME));
								}
								if (!jsonArrayItem
										.isNull(JSON_KEY_SOFT_VERSION)) {
									deviceEntity.setSoftVersion(jsonArrayItem
											.getString(JSON_KEY_SOFT_VERSION));
								}
								// The avatar URL goes into the headUrl field; it uses the same key
								// that uploadHead returns on its own.
								if (!jsonArrayItem.isNull(HEAD_IMAGE)) {
									deviceEntity.setHeadUrl(jsonArrayItem
											.getString(HEAD_IMAGE));
								}
								if(!jsonArrayItem.isNull(NET_TIME)){
									deviceEntity.setSurfDuration(jsonArrayItem.getInt(NET_TIME));
								}
								if(!jsonArrayItem.isNull(NET_NUM)){
									deviceEntity.setSurfNumber(jsonArrayItem.getInt(NET_NUM));
								}
								if(!jsonArrayItem.isNull(APP_USED_COUNT)){
									deviceEntity.setAppUsedCount(jsonArrayItem.getInt(APP_USED_COUNT));
								}
								if(!jsonArrayItem.isNull(CHILD_NAME)){
									deviceEntity.setChildName(jsonArrayItem.getString(CHILD_NAME));
								}
								if (!jsonArrayItem.isNull(JSON_KEY_DEVICE_MODEL)) {
									deviceEntity.setDeviceModel(jsonArrayItem
											.getString(JSON_KEY_DEVICE_MODEL));
								}
								// 将entity放入集合中
								deviceEntities.add(deviceEntity);
							}
							// 将device集合放入容器中
							mapContainer.put(MAP_KEY_LIST, deviceEntities);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return mapContainer;
	}
	
	
	/**
	 * @Description: 单个设备详情解析
	 */
	public Map<String, Object> singleDeviceInfoJsonParse(RetObj obj,Context context)
	{
		//创建容器  用于返回给程序
		Map<String, Object> mapContainer = new HashMap<String, Object>();
		
		//判断是否为空
		if(obj.getObj() != null)
		{
			// As in the list parser, obj must be non-null and "ret" must be numeric text; here the
			// details are read from the top level of the response object, not from array elements.
			String jsonStr = obj.getObj().toString();
			//获取json的返回码
			String statusCodeStr = JsonUtils.getJsonValue(jsonStr, "ret");
			//retSatus 对应的code
			int statusCode = Integer.parseInt(statusCodeStr);
			//获取json的返回码的说明
			String codeInfo = JsonUtils.getJsonValue(jsonStr, "msg");
			//将服务器checkcode放进容器
			mapContainer.put("ret", statusCode);
			
			//将checkcode的info说明放进容器
			mapContainer.put("msg", codeInfo);
			
			//判断retStatus=0时，正常json返回体
			if(statusCode == 0)
			{
				try 
				{
					// client, type, device_id, nick, locked, offnet and online are read without
					// isNull checks, so all seven are required: if any is missing, the
					// JSONException skips the rest and no ENTITY key is stored, though ret and msg
					// remain.
					JSONObject jsonObj = new JSONObject(jsonStr);
					DeviceEntity deviceEntity = new DeviceEntity();
					deviceEntity.setClient(jsonObj.getInt(
							JSON_KEY_CLIENT));
					deviceEntity.setType(jsonObj.getInt(
							JSON_KEY_TYPE));
					deviceEntity.setDeviceId(jsonObj.getString(
							JSON_KEY_DEVICEID));
					// The bind id is taken from LibConstantSharedPreference through the context
					// rather than from the JSON, which is why this method needs a Context.
					deviceEntity.setBindId(LibConstantSharedPreference.getBindId(context));
					deviceEntity.setNick(jsonObj.getString(
							JSON_KEY_NICK));
					deviceEntity.setScreenStatus(jsonObj.getInt(
							JSON_KEY_SCREEN_STATUS));
					deviceEntity.setNetworkStatus(jsonObj.getInt(
							JSON_KEY_NETWORK_STATUS));
					deviceEntity.setIsOnline(jsonObj.getInt(
							JSON_KEY_IS_ONLINE));
					if (!jsonObj.isNull(JSON_KEY_PHONE_NO)) {
						deviceEntity.setPhoneNo(jsonObj.getString(
								JSON_KEY_PHONE_NO));
					}
					if (!jsonObj.isNull(JSON_KEY_POWER_OFF)) {
						deviceEntity.setPowerOff(jsonObj.getInt(
								JSON_KEY_POWER_OFF));
					}
					if (!jsonObj.isNull(JSON_KEY_OWEFEE)) {
						deviceEntity.setOwefee(jsonObj.getInt(
								JSON_KEY_OWEFEE));
					}
					if (!jsonObj.isNull(IS_PHONE)) {
						deviceEntity.setIsPhone(jsonObj.getInt(
								IS_PHONE));
					}
					if (!jsonObj.isNull(JSON_KEY_SIM_DIVISION)) {
						deviceEntity.setSimDivision(jsonObj.getInt(
								JSON_KEY_SIM_DIVISION));
					}
					if (!jsonObj.isNull(JSON_KEY_CHANGE_PHONE)) {
						deviceEntity.setChangePhone(jsonObj.getInt(
								JSON_KEY_CHANGE_PHONE));
					}
					if (!jsonObj.isNull(JSON_KEY_BIND_TIME)) {
						deviceEntity.setBindTime(jsonObj.getString(
								JSON_KEY_BIND_TIME));
					}
					if (!jsonObj.isNull(JSON_KEY_SOFT_VERSION)) {
						deviceEntity.setSoftVersion(jsonObj.getString(
								JSON_KEY_SOFT_VERSION));
					}
					if (!jsonObj.isNull(HEAD_IMAGE)) {
						deviceEntity.setHeadUrl(jsonObj.getString(
								HEAD_IMAGE));
					}
					//上网时长
					if(!jsonObj.isNull(NET_TIME)){
						deviceEntity.setSurfDuration(jsonObj.getInt(NET_TIME));
					}
					//上网次数
					if(!jsonObj.isNull(NET_NUM)){
						deviceEntity.setSurfNumber(jsonObj.getInt(NET_NUM));
					}
					//已用应用个数
					if(!jsonObj.isNull(APP_USED_COUNT)){
						deviceEntity.setAppUsedCount(jsonObj.getInt(APP_USED_COUNT));
					}
					//屏幕锁定时间
					if (!jsonObj.isNull(LOCKED_TIME)) {
						// The three next-lock fields (time, action and date) are read only in the
						// single-device response; the list parser does not read them.
						deviceEntity.setNextLockedTime(jsonObj.getString(LOCKED_TIME));
					}
					//锁定操作
					if (!jsonObj.isNull(LOCKED_TIME_ACT)) {
						deviceEntity.setNextLockedAct(jsonObj.getString(LOCKED_TIME_ACT));
					}
					//屏幕锁定日期
					if (!jsonObj.isNull(LOCKED_TIME_DATE)) {
						deviceEntity.setNextLockedDate(jsonObj.getString(LOCKED_TIME_DATE));
					}

					//设备型号
					if (!jsonObj.isNull(JSON_KEY_DEVICE_MODEL)) {
						deviceEntity.setDeviceModel(jsonObj.getString(JSON_KEY_DEVICE_MODEL));
					}
					
					//将device对象放入容器中
					mapContainer.put(ENTITY, deviceEntity);
					
					
				} catch (JSONException e) 
				{
					e.printStackTrace();
				}
			}
		}
		return mapContainer;
	}
	
	/**
	 * @Description: 上传图片，更换头像，返回图片地址
	 *
	 * @param obj
	 */
	public Map<String, Object> uploadHead(RetObj obj)
	{
		// Unlike the device parsers, this returns null, not a map, when the body is missing, empty
		// or not valid JSON; ret and msg are optional here, and head_image carries the new avatar
		// address when present.
		Map<String, Object> mapContainer = null;
		if (obj.getObj() == null)
		{
			return mapContainer;
		}
		String jsonStr = obj.getObj().toString();
		if (StringUtil.isEmpty(jsonStr))
		{
			return mapContainer;
		}
		JSONObject jsonObj;
		try
		{
			jsonObj = new JSONObject(jsonStr);
			// The map is created only after the string parses as JSON, so a non-JSON body never
			// yields a partly filled map.
			mapContainer = new HashMap<String, Object>();
			if (!jsonObj.isNull("ret"))
			{
				mapContainer.put("ret", jsonObj.getInt("ret"));
			}
			if (!jsonObj.isNull("msg"))
			{
				mapContainer.put("msg", jsonObj.getString("msg"));
			}
			if (!jsonObj.isNull(HEAD_IMAGE))
			{
				mapContainer.put(HEAD_IMAGE, jsonObj.getString(HEAD_IMAGE));
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
			mapContainer = null;
		}
		return mapContainer;
	}
}
