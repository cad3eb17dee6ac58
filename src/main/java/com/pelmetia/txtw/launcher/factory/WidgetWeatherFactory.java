/*
 * Asks the server's weather function for one city and turns the reply into a map with
 * WeatherJsonParse.
 */
package com.pelmetia.txtw.launcher.factory;

import android.content.Context;

import com.pelmetia.txtw.launcher.json.parse.WeatherJsonParse;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.HashMap;
import java.util.Map;

public class WidgetWeatherFactory extends LibAbstractServiceDataSynch {

	private static final String CITY_KEY="city";
	
	
	@SuppressWarnings("unchecked")
	public Map<String, Object> getWeather(Context ctx,String city){
		
		// Unlike the other factories, the request map is built from scratch, so it carries only
		// the city key.
		Map<String,Object> params=new HashMap<String,Object>();
		params.put(CITY_KEY,city);
		RetObj retObj=(RetObj) super.downloadServiceDataByFunction(ctx, "/api/weather/get", params, 1);
		
		// State 0 yields parsed weather data, any other state yields the parser's error map.
		Map<String,Object> mapRet=retObj.getState() == 0 ? new WeatherJsonParse().weatherJsonParse(retObj) : new WeatherJsonParse().exceptionMessage(retObj);
		
		return mapRet;
		
	}
	
}
