/*
 * Converts a theme-list server response into a map. The map holds the response's ret and msg, and
 * on success the total count and a list of ThemeEntity objects, one built from each list element.
 * Callers read the result with MAP_KEY_COUNT and MAP_KEY_LIST, which hold the same strings as the
 * private COUNT and LIST keys used when the map is filled.
 */
package com.pelmetia.txtw.launcher.json.parse;

import com.melsarel.base.utils.Log;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.entity.ThemeEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 功能描述：主题json解析<br>
 */
public class ThemeJsonParse extends RetStatus{
	private static final String TAG = ThemeJsonParse.class.getSimpleName();
	public static final String MAP_KEY_COUNT = "count";
	public static final String MAP_KEY_LIST = "list";
	private static final String COUNT = "count";
	private static final String LIST = "list";
	private static final String TITLE = "title";
	private static final String PACKAGE_NAME = "package_name";
	private static final String APK_PATH = "apk_path";
	private static final String THUMB_PATH = "thumb_path";
	private static final String SCREENSHOTS = "screenshots";
	private static final String ID = "id";

	/***
	 * 功能描述：解析主题列表信息 <br>
	 * 参数说明：@param retObj
	 * 参数说明：@return<br>
	 */
	public Map<String, Object> themeListJsonParse(RetObj retObj){
		Map<String, Object> map = new HashMap<String, Object>();
		JSONObject jsonObject = null;
		// A null payload returns an empty map.
		if(retObj.getObj() != null){
			String jsonString = retObj.getObj().toString();
			try {
				jsonObject = new JSONObject(jsonString);
				// ret and msg are stored before the success check, so a non-zero ret gives a map
				// holding only these two keys.
				int ret = jsonObject.getInt("ret");
				map.put("msg", jsonObject.getString("msg"));
				map.put("ret", ret);
				if(ret == 0)
				{
					Log.d(TAG, "主题列表获取JSON数据："+jsonString);
					// The count is taken from the response field, not from the length of the list.
					map.put(COUNT, jsonObject.getInt(COUNT));
					JSONArray jsonArrayList = jsonObject.getJSONArray(LIST);
					if(jsonArrayList != null){
						ArrayList<ThemeEntity> themeEntities = new ArrayList<ThemeEntity>();
						for(int i=0; i<jsonArrayList.length(); i++){
							ThemeEntity themeEntity = new ThemeEntity();
							// Each element must carry title, package_name, apk_path, thumb_path,
							// id and screenshots; thumb_path becomes the small screenshot and the
							// screenshots array becomes the content detail path list.
							JSONObject jsonObjectTheme = jsonArrayList.getJSONObject(i);
							themeEntity.setTitle(jsonObjectTheme.getString(TITLE));
							themeEntity.setPackageName(jsonObjectTheme.getString(PACKAGE_NAME));
							themeEntity.setDownloadPath(jsonObjectTheme.getString(APK_PATH));
							themeEntity.setScreenshotSmall(jsonObjectTheme.getString(THUMB_PATH));
							themeEntity.setWebId(jsonObjectTheme.getInt(ID));
							JSONArray jsonArray = jsonObjectTheme.getJSONArray(SCREENSHOTS);
							if(jsonArray != null){
								ArrayList<String> screenShots = new ArrayList<String>();
								for(int k=0; k<jsonArray.length(); k++){
									screenShots.add(jsonArray.getString(k));
								}
								themeEntity.setContentDetailPathList(screenShots);
							}
							themeEntities.add(themeEntity);
						}
						// The list is put only after every element has parsed, so a partly built
						// list never reaches the map.
						map.put(LIST, themeEntities);	
					}
				}
			} catch (JSONException e) {
				// Any JSON error stops parsing, and the map keeps what was put before it; for
				// example, one theme lacking a title leaves ret, msg and count but no list.
				e.printStackTrace();
			}
		}
		return map;
	}

}
