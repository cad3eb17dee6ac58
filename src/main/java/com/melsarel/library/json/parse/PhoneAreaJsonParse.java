/*
 * Parses a phone-number location lookup into a flat map whose keys match the JSON keys, so callers
 * read it back with the constants below. Null is returned for a null obj, an empty body or
 * malformed JSON; otherwise every field, including ret and msg, is optional and copied only when
 * present and non-null.
 */
package com.melsarel.library.json.parse;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description：手机号归属地解析类
 *
 */
public class PhoneAreaJsonParse extends RetStatus {

	public static final String PHONE_NUM = "phone_num";
	public static final String CITY = "city";
	public static final String PROVINCE = "province";
	public static final String ISP = "isp";
	
	/**
	 * @Description: 手机归属地接口解析
	 *
	 * @param obj
	 */
	public Map<String, Object> getPhoneArea(RetObj obj)
	{
		Map<String, Object> mapContainer = null;
		if (obj == null)
		{
			return mapContainer;
		}
		if (obj.getObj() == null)
		{
			return mapContainer;
		}
		// The body is cast to String, so obj must carry the response as a String rather than some
		// other object.
		String jsonStr = (String)obj.getObj();
		if (StringUtil.isEmpty(jsonStr))
		{
			return mapContainer;
		}
		JSONObject jsonObj;
		try
		{
			mapContainer = new HashMap<String, Object>();
			jsonObj = new JSONObject(jsonStr);
			if (!jsonObj.isNull("ret"))
			{
				mapContainer.put("ret", jsonObj.getInt("ret"));
			}
			if (!jsonObj.isNull("msg"))
			{
				mapContainer.put("msg", jsonObj.getString("msg"));
			}
			if (!jsonObj.isNull(PHONE_NUM))
			{
				mapContainer.put(PHONE_NUM, jsonObj.getString(PHONE_NUM));
			}
			if (!jsonObj.isNull(CITY))
			{
				mapContainer.put(CITY, jsonObj.getString(CITY));
			}
			if (!jsonObj.isNull(PROVINCE))
			{
				mapContainer.put(PROVINCE, jsonObj.getString(PROVINCE));
			}
			if (!jsonObj.isNull(ISP))
			{
				mapContainer.put(ISP, jsonObj.getString(ISP));
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
			mapContainer = null;
		}
		return mapContainer;
	}
}
