/*
 * Parses several software-management replies, each from the JSON text of a RetObj, into a map. The
 * ret and msg entries are read first, and the LIST, COUNT or AUDIT_FLAG entries are filled only
 * when ret is 0. Apps are built as ApplicationInfo or ApplicationEntity objects, while blacklist
 * and lock-screen whitelist lists are converted through Gson via JsonUtils. Failures inside the
 * try blocks are caught as Exception and printed, and the map as filled so far is returned. A
 * caller may therefore see ret and msg without LIST.
 */
package com.melsarel.child.json.parse;

import com.google.gson.reflect.TypeToken;
import com.melsarel.base.utils.Log;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.JsonUtils;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.entity.MarketBlackEntity;
import com.melsarel.child.entity.ScreenLockAppEntity;
import com.melsarel.child.service.data.SoftwareManageSysnch;
import com.melsarel.library.entity.ApplicationEntity;
import com.melsarel.library.entity.ApplicationInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SoftwareManagerJsonParse extends RetStatus {

	private static final String TAG = "SoftwareManagerJsonParse";

	private static final String SERVICE_ID2 = "service_id";

	private static final String ACCESS_FLAG = "access_flag";

	private static final String SERI_NO = "seri_no";

	private static final String TITLE = "title";

	public static final String SERVICE_ID = "id";
	
	public static final String AUDIT_FLAG = "audit_flag";

	public static final String LIST = "list";
	
	public static final String COUNT = "record_count";

	private static final String ICON_URL = "icon_url";

	private static final String ICON_PACKAGE = "proc_name";

	/**
	 * 解析应用列表（service_id、access_flag、seri_no）
	 * 
	 * @param retObj
	 * @return
	 */
	public Map<String, Object> parseSoftwareApp(RetObj retObj) {
		Map<String, Object> resultMap = new HashMap<String, Object>();

		try {
			// A null RetObj or null payload throws inside the try, so the method then returns an
			// empty map.
			Log.v(TAG, retObj.getObj().toString());
			JSONObject jsonObject = new JSONObject(retObj.getObj().toString());

			// ret and msg are required here; if either is absent, the exception is caught and the
			// returned map holds at most ret.
			int ret = jsonObject.getInt("ret");
			resultMap.put("ret", ret);
			resultMap.put("msg", jsonObject.getString("msg"));
			if (ret == 0) {
				List<ApplicationInfo> map = new ArrayList<ApplicationInfo>();

				JSONArray jsonArray = jsonObject.getJSONArray(LIST);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					ApplicationInfo entity = new ApplicationInfo();
					// service_id feeds serviceId, access_flag feeds reviewStatusFamily and seri_no
					// feeds serialNum. All three are required per element, so one missing field
					// stops the loop and leaves LIST unset while ret and msg stay in the map.
					entity.serviceId = obj.getString(SERVICE_ID2);
					entity.reviewStatusFamily = obj.getInt(ACCESS_FLAG);
					entity.serialNum = obj.getInt(SERI_NO);
					map.add(entity);
				}
				resultMap.put(LIST, map);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultMap;
	}

	/**
	 * 技能审核状态、更新技能名称、图标接口json解析
	 * 
	 * @param retObj
	 * @return
	 */
	public Map<String, Object> softwareAppAuditFlagJsonParse(RetObj retObj) {
		Map<String, Object> resultMap = new HashMap<String, Object>();

		try {
			JSONObject jsonObject = new JSONObject(retObj.getObj().toString());
			Log.i(TAG, retObj.getObj().toString());
			int ret = jsonObject.getInt("ret");
			resultMap.put("ret", ret);
			resultMap.put("msg", jsonObject.getString("msg"));
			if (ret == 0) {
				List<ApplicationEntity> appEntities = new ArrayList<ApplicationEntity>();
				// LIST is put before the loop, so if an element fails, the map still holds the
				// entities parsed up to that point. COUNT must also be present, or the list stays
				// empty.
				resultMap.put(LIST, appEntities);
				resultMap.put(COUNT, jsonObject.getInt(COUNT));
				JSONArray jsonArray = jsonObject.getJSONArray(LIST);
				for (int i = 0; i < jsonArray.length(); i++) {
					ApplicationEntity entity = new ApplicationEntity(new ApplicationInfo());
					JSONObject appObj = jsonArray.getJSONObject(i);
					ApplicationInfo appInfo = entity.getApplicationInfo();
					appInfo.serviceId = appObj.getString(SERVICE_ID);
					appInfo.title = appObj.getString(TITLE);
					appInfo.reviewStatus = appObj.getInt(AUDIT_FLAG);
					appInfo.imageUrl = appObj.getString(ICON_URL);
					appInfo.iconPackage = appObj.getString(ICON_PACKAGE);
					// An entity starts checked only when its audit_flag equals
					// SoftwareManageSysnch.approved. The flag is stored in reviewStatus here,
					// while allAppAuditStateJsonParse puts audit_flag into reviewStatusFamily.
					entity.setChecked(appInfo.reviewStatus == SoftwareManageSysnch.approved);
					appEntities.add(entity);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}

	/**
	 * 查询所有被审核的APP，只关心audit_flag
	 * @param retObj
	 * @return
	 */
	public Map<String, Object> allAppAuditStateJsonParse(RetObj retObj) {
		// Unlike its neighbours, this returns null rather than an empty map when the payload is
		// null or empty. retObj itself must not be null, because getObj is called outside the try.
		Map<String, Object> resultMap = null;
		if (retObj.getObj() != null) {
			String jsonString = retObj.getObj().toString();
			if (!StringUtil.isEmpty(jsonString)) {
				resultMap = new HashMap<String, Object>();
				try {
					JSONObject jsonObject = new JSONObject(jsonString);
					int ret = jsonObject.getInt("ret");
					resultMap.put("ret", ret);
					resultMap.put("msg", jsonObject.getString("msg"));
					if (ret == 0) {
						JSONArray jsonArray = jsonObject.getJSONArray(LIST);
						// An empty list array leaves LIST out of the map entirely, so callers see
						// no key rather than an empty list.
						if (jsonArray != null && jsonArray.length() > 0) {
							List<ApplicationInfo> appInfos = new ArrayList<ApplicationInfo>();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject2 = jsonArray.getJSONObject(i);
								ApplicationInfo info = new ApplicationInfo();
								info.serviceId = jsonObject2.getString(SERVICE_ID);
								info.reviewStatusFamily = jsonObject2.getInt(AUDIT_FLAG);
								appInfos.add(info);
							}
							resultMap.put(LIST, appInfos);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return resultMap;
	}
	
	/**
	 * app校验json解析
	 * 
	 * @param retObj
	 * @return
	 */
	public Map<String, Object> appVerifyJsonParse(RetObj retObj) {
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			JSONObject jsonObject = new JSONObject(retObj.getObj().toString());
			int ret = jsonObject.getInt("ret");
			resultMap.put("ret", ret);
			resultMap.put("msg", jsonObject.getString("msg"));
			if (ret == 0) {
				// The reply carries either a list of integers, copied into LIST, or a single
				// audit_flag stored under AUDIT_FLAG. The list wins when both exist, and with
				// neither only ret and msg are returned.
				if (jsonObject.has(LIST)) {
					JSONArray jsonArray = jsonObject.getJSONArray(LIST);
					List<Integer> items = new ArrayList<Integer>();
					for (int i = 0; i < jsonArray.length(); i++) {
						int item = jsonArray.getInt(i);
						items.add(item);
					}
					resultMap.put(LIST, items);
				} else if (jsonObject.has(AUDIT_FLAG)) {
					int item = jsonObject.getInt(AUDIT_FLAG);
					resultMap.put(AUDIT_FLAG, item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}
	
	/**
	 * 家长端设置的黑名单应用
	 * @param retObj
	 * @return
	 */
	public Map<String, Object> parseMarketBlack(RetObj retObj) {
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			JSONObject jsonObject = new JSONObject(retObj.getObj().toString());
			int ret = jsonObject.getInt("ret");
			resultMap.put("ret", ret);
			resultMap.put("msg", jsonObject.getString("msg"));
			if(ret == 0) {
				// The list is read as text and handed to JsonUtils.parseJson2Object with a Gson
				// TypeToken, so the generic element type MarketBlackEntity survives erasure.
				String list = jsonObject.getString(LIST);
				Type type = new TypeToken<ArrayList<MarketBlackEntity>>(){}.getType();
				ArrayList<MarketBlackEntity> deviceEntities = (ArrayList<MarketBlackEntity>) JsonUtils.parseJson2Object(list, type);
				resultMap.put(LIST, deviceEntities);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}

	/**
	 * 家长端设置的允许在锁屏时显示在桌面上的应用
	 */
	public Map<String, Object> parseScreenLockWhite(RetObj retObj) {
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			JSONObject jsonObject = new JSONObject(retObj.getObj().toString());
			int ret = jsonObject.getInt("ret");
			resultMap.put("ret", ret);
			resultMap.put("msg", jsonObject.getString("msg"));
			if(ret == 0) {
				// Follows the same path as parseMarketBlack, but the elements become
				// ScreenLockAppEntity. A missing list throws, leaving only ret and msg.
				String list = jsonObject.getString(LIST);
				Type type = new TypeToken<ArrayList<ScreenLockAppEntity>>(){}.getType();
				ArrayList<ScreenLockAppEntity> deviceEntities = (ArrayList<ScreenLockAppEntity>) JsonUtils.parseJson2Object(list, type);
				resultMap.put(LIST, deviceEntities);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}
}
