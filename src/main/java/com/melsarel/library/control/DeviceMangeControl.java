package com.melsarel.library.control;

import android.content.Context;
import android.text.TextUtils;

import com.melsarel.library.util.LibConstantSharedPreference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号下的设备：读本地保存的设备列表（LibConstantSharedPreference.getDeviceListInfo，
 * 为 /device/info/query 返回的 list 数组）
 */
public class DeviceMangeControl {

	private static final String BIND_ID = "bind_id";
	private static final String PHONE_NO = "phone_no";
	private static final String BIND_TIME = "bind_time";

	/**
	 * 该绑定是否为账号下最后绑定的设备（绑定时间最晚）；没有设备列表时为 false
	 */
	public boolean isLastBind(Context context, int bindId) {
		JSONArray devices = getDeviceList(context);
		if (devices == null || devices.length() == 0) {
			return false;
		}
		JSONObject last = null;
		for (int i = 0; i < devices.length(); i++) {
			JSONObject device = devices.optJSONObject(i);
			if (device == null) {
				continue;
			}
			// 时间为 "yyyy-MM-dd HH:mm:ss"，按字符串比较即按时间先后
			if (last == null || device.optString(BIND_TIME).compareTo(last.optString(BIND_TIME)) > 0) {
				last = device;
			}
		}
		return last != null && last.optInt(BIND_ID, -1) == bindId;
	}

	/**
	 * 绑定的设备的手机号码，找不到时为 null
	 */
	public String getDevicePhoneNoByBindId(Context context, int bindId) {
		JSONArray devices = getDeviceList(context);
		if (devices == null) {
			return null;
		}
		for (int i = 0; i < devices.length(); i++) {
			JSONObject device = devices.optJSONObject(i);
			if (device != null && device.optInt(BIND_ID, -1) == bindId) {
				return device.isNull(PHONE_NO) ? null : device.optString(PHONE_NO);
			}
		}
		return null;
	}

	private JSONArray getDeviceList(Context context) {
		String deviceListInfo = LibConstantSharedPreference.getDeviceListInfo(context);
		if (TextUtils.isEmpty(deviceListInfo)) {
			return null;
		}
		try {
			return new JSONArray(deviceListInfo);
		} catch (JSONException e) {
			return null;
		}
	}
}
