/*
 * Parses the reply listing apps shown on the desktop while the screen is locked into a map of ret,
 * msg, the list's text and a list of ScreenLockShowAppEntity objects. Like the other parsers here,
 * it returns null for a null RetObj, empty text or a JSONException.
 */
package com.melsarel.child.json.parse;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.entity.ScreenLockShowAppEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 锁屏时显示在桌面的APP解析
 */
public class ScreenLockShowAppJsonParse extends  RetStatus {

	public static final String LIST = "list";
	public static final String LIST_STRING = "list_string";
	private final String CLASS_NAME = "class_name";
	private final String PROC_NAME = "proc_name";
	private final String SOFT_NAME = "soft_name";
	private final String DOWNLOAD_URL = "download_url";
	private final String SYS_FLAG = "sys_flag";
	private final String INDEX = "rank";
	private final String SOFT_ICON = "soft_icon";
	private final String PRODUCT_TYPE = "product_type";

	public Map<String, Object> getScreenLockShowApp(RetObj retObj) {
		Map<String, Object> resultMap = null;
		String jsonString = null;
		if (retObj != null) {
			jsonString = (String) retObj.getObj();
			if (StringUtil.isEmpty(jsonString)) {
				return null;
			}
		} else {
			return null;
		}
		try {
			resultMap = new HashMap<String, Object>();
			JSONObject jObject 	= new JSONObject(jsonString);
			if (!jObject.isNull("ret")) {
				resultMap.put("ret", jObject.getInt("ret"));
			}
			if (!jObject.isNull("msg")) {
				resultMap.put("msg", jObject.getString("msg"));
			}
			if (!jObject.isNull(LIST)) {
				JSONArray dataArray = jObject.getJSONArray(LIST);
				// The list is kept twice: as the string from getString(LIST) under LIST_STRING,
				// and as parsed entities under LIST.
				resultMap.put(LIST_STRING, jObject.getString(LIST));
				if (dataArray != null) {
					List<ScreenLockShowAppEntity> lst = new ArrayList<ScreenLockShowAppEntity>();
					for (int i = 0; i < dataArray.length(); i++) {
						ScreenLockShowAppEntity entity = new ScreenLockShowAppEntity();
						JSONObject tmp = dataArray.getJSONObject(i);
						// Each field is set only when it is present and non-null. proc_name goes
						// to the package name, download_url to the download path and rank to the
						// service index.
						if (!tmp.isNull(CLASS_NAME)) {
							entity.setClassName(tmp.getString(CLASS_NAME));
						}
						if (!tmp.isNull(PROC_NAME)) {
							entity.setPackageName(tmp.getString(PROC_NAME));
						}
						if (!tmp.isNull(SOFT_NAME)) {
							entity.setSoftName(tmp.getString(SOFT_NAME));
						}
						if (!tmp.isNull(DOWNLOAD_URL)) {
							entity.setDownloadPath(tmp.getString(DOWNLOAD_URL));
						}
						if (!tmp.isNull(SYS_FLAG)) {
							entity.setSysFlag(tmp.getInt(SYS_FLAG));
						}
						if (!tmp.isNull(INDEX)) {
							entity.setServiceIndex(tmp.getInt(INDEX));
						}
						if (!tmp.isNull(SOFT_ICON)) {
							entity.setIconPath(tmp.getString(SOFT_ICON));
						}
						if (!tmp.isNull(PRODUCT_TYPE)) {
							entity.setProductType(tmp.getInt(PRODUCT_TYPE));
						}
						//默认前4个为服务器的,-1
						//5个以后为本地的,1
						if (i < 4) {
							entity.setLocalIndex(-1);
						} else {
							entity.setLocalIndex(1);
						}
						lst.add(entity);
					}
					resultMap.put(LIST, lst);
				}
			}
		} catch (JSONException e) {
			// A malformed element or a wrongly typed field discards the entire map rather than
			// returning a partial list.
			e.printStackTrace();
			resultMap = null;
		}
		return resultMap;
	}
}
