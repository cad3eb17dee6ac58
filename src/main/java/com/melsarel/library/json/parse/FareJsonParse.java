package com.melsarel.library.json.parse;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.entity.FareDetailListEntity;
import com.melsarel.library.entity.FareEntity;
import com.melsarel.library.entity.FareOrderDetailEntity;
import com.melsarel.library.util.OemConstantSharedPreference;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资费接口的 json 解析：用户套餐、资费列表、套餐开通的功能（写入 OemConstantSharedPreference）
 */
public class FareJsonParse extends RetStatus {

	public static final String FARE = "fare";
	public static final String LIST = "list";
	public static final String TIP_MODE = "tip_mode";

	/** 套餐功能参数名与保存其状态的键 */
	private static final Map<String, String> FUNCTION_KEYS = new HashMap<String, String>();
	static {
		FUNCTION_KEYS.put("have_desk", OemConstantSharedPreference.HAVE_DESK_STATE);
		FUNCTION_KEYS.put("have_exit", OemConstantSharedPreference.HAVE_EXIT_STATE);
		FUNCTION_KEYS.put("apk_market", OemConstantSharedPreference.APK_MARKET_STATE);
		FUNCTION_KEYS.put("apk_recommend", OemConstantSharedPreference.APK_RECOMMEND_STATE);
		FUNCTION_KEYS.put("bible_study", OemConstantSharedPreference.BIBLE_STUDY_STATE);
		FUNCTION_KEYS.put("touch_reading", OemConstantSharedPreference.TOUCH_READING_STATE);
		FUNCTION_KEYS.put("chinese_reading", OemConstantSharedPreference.CHINESE_READING_STATE);
		FUNCTION_KEYS.put("audio_tutorials", OemConstantSharedPreference.AUDIO_TUTORIALS_STATE);
		FUNCTION_KEYS.put("simulation", OemConstantSharedPreference.SIMULATION_STATE);
		FUNCTION_KEYS.put("classical_tours", OemConstantSharedPreference.CLASSICAL_TOURS_STATE);
		FUNCTION_KEYS.put("lwys", OemConstantSharedPreference.LW_YOUSHI_STATE);
		FUNCTION_KEYS.put("wisdom_teaching", OemConstantSharedPreference.WISDOM_TEACHING_STATE);
		FUNCTION_KEYS.put("msg_notice", OemConstantSharedPreference.MSG_NOTICE_STATE);
	}

	/**
	 * 用户套餐（/fare/query）：成功时 "fare" 为 FareEntity
	 */
	public Map<String, Object> fareQueryJsonParse(Context context, RetObj retObj) {
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			String json = retObj.getObj().toString();
			JSONObject jsonObj = putRetAndMsg(map, json);
			if (jsonObj.getInt("ret") == 0) {
				map.put(FARE, new Gson().fromJson(json, FareEntity.class));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * 资费列表（/fare/getlist、/fare/info/getlist）：成功时 "list" 为 FareOrderDetailEntity 列表，
	 * 有提醒方式时另有 "tip_mode"
	 */
	public Map<String, Object> fareListJsonParse(RetObj retObj) {
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject jsonObj = putRetAndMsg(map, retObj.getObj().toString());
			if (jsonObj.getInt("ret") == 0) {
				if (!jsonObj.isNull(TIP_MODE)) {
					map.put(TIP_MODE, jsonObj.get(TIP_MODE));
				}
				List<FareOrderDetailEntity> list = new ArrayList<FareOrderDetailEntity>();
				if (!jsonObj.isNull(LIST)) {
					Type type = new TypeToken<ArrayList<FareOrderDetailEntity>>() {}.getType();
					list = new Gson().fromJson(jsonObj.getJSONArray(LIST).toString(), type);
				}
				map.put(LIST, list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * 套餐开通的功能（/fare/getdetail）：保存各功能的状态
	 */
	public Map<String, Object> fareDetailQueryJsonParse(Context context, RetObj retObj) {
		return functionListJsonParse(context, retObj);
	}

	/**
	 * 学校套餐开通的功能（/school/admin/mobilepower）：保存各功能的状态
	 */
	public Map<String, Object> schoolFareDetailQueryJsonParse(Context context, RetObj retObj) {
		return functionListJsonParse(context, retObj);
	}

	/**
	 * 功能列表：每项的 param 为功能名，value 为状态（1 开通，0 未开通）
	 */
	private Map<String, Object> functionListJsonParse(Context context, RetObj retObj) {
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			String json = retObj.getObj().toString();
			JSONObject jsonObj = putRetAndMsg(map, json);
			if (jsonObj.getInt("ret") == 0 && !jsonObj.isNull(LIST)) {
				FareDetailListEntity entity = new Gson().fromJson(json, FareDetailListEntity.class);
				for (FareDetailListEntity.FareDetailEntity detail : entity.getList()) {
					String key = FUNCTION_KEYS.get(detail.getFareParam());
					if (key != null) {
						OemConstantSharedPreference.setFunctionState(context, key, Integer.parseInt(detail.getFareValue().trim()));
					}
				}
				map.put(LIST, entity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	private JSONObject putRetAndMsg(Map<String, Object> map, String json) throws JSONException {
		JSONObject jsonObj = new JSONObject(json);
		map.put("ret", jsonObj.getInt("ret"));
		map.put("msg", jsonObj.optString("msg"));
		return jsonObj;
	}
}
