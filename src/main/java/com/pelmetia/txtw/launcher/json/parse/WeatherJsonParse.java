/*
 * Parses a weather response into a map holding ret, msg and, when ret is 0, a WeatherEntity under
 * the WEATHER key.
 */
package com.pelmetia.txtw.launcher.json.parse;

import com.pelmetia.txtw.launcher.entity.WeatherEntity;
import com.google.gson.reflect.TypeToken;
import com.melsarel.base.utils.httputil.JsonUtils;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WeatherJsonParse extends RetStatus {
	public static final String WEATHER = "weather";

	public Map<String, Object> weatherJsonParse(RetObj retObj) {
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			System.out.println("天气信息        " + retObj.getObj().toString());
			JSONObject jsonObj = new JSONObject(retObj.getObj().toString());
			int ret = jsonObj.getInt("ret");
			map.put("ret", ret);
			map.put("msg", jsonObj.getString("msg"));
			if (ret == 0) {
				Type appInfoType = new TypeToken<WeatherEntity>() {
				}.getType();
				// The whole response text, not a nested field, is mapped onto WeatherEntity
				// through the TypeToken type.
				WeatherEntity weatherEntity = (WeatherEntity) JsonUtils.parseJson2Object(retObj.getObj().toString(), appInfoType);
				map.put(WEATHER, weatherEntity);
			}
		} catch (Exception e) {
			// Any failure, including a null payload, is caught here, and the map is returned with
			// only the keys already put.
			e.printStackTrace();
		}

		return map;

	}
}
