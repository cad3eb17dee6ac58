/*
 * Parses a version-upgrade notice into a map with a VersionUpgradeSoEntity under ENTITY, plus
 * "ret" and "msg" when present. Every field, ret included, is optional: a key that is missing or
 * JSON null leaves the map or entity unchanged. A null retObj or an empty payload returns null.
 */
package com.melsarel.child.json.parse;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.entity.VersionUpgradeSoEntity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本升级通知接口的json解析类
 */
public class VersionUpgradeSOJsonParse extends RetStatus {

	/**
	 * 版本升级json实体类
	 */
	public static final String ENTITY = "entity";
	
	private final String UPGRADE_FLAG = "update_flag";
	private final String VERSION = "version";
	private final String UPDATE_PATH = "update_path";
	private final String MD5 = "md5";
	
	/**
	 * 版本升级通知接口的json解析类
	 * @param retObj RetObj 解析版本升级通知的json Object
	 * @return Map<String, Object> 版本升级通知解析后的java实体类
	 */
	public Map<String, Object> versionUpgrade(RetObj retObj){
		Map<String, Object> result = null;
		if(retObj != null){
			String json = (String) retObj.getObj();
			if(!StringUtil.isEmpty(json)){
				result = new HashMap<String, Object>();
				try {
					VersionUpgradeSoEntity entity = new VersionUpgradeSoEntity();
					// The entity is put before parsing starts, so callers find ENTITY even when
					// the JSON fails. It holds only the fields set before the failure, and none if
					// the text itself would not parse.
					result.put(ENTITY, entity);
					JSONObject jsonObj = new JSONObject(json);
					if(!jsonObj.isNull("ret")){
						result.put("ret", jsonObj.getInt("ret"));
					}
					if(!jsonObj.isNull("msg")){
						result.put("msg", jsonObj.getString("msg"));
					}
					if(!jsonObj.isNull(UPGRADE_FLAG)){
						entity.setUpgradeFlag(jsonObj.getInt(UPGRADE_FLAG));
					}
					if(!jsonObj.isNull(VERSION)){
						entity.setVersion(jsonObj.getString(VERSION));
					}
					if(!jsonObj.isNull(UPDATE_PATH)){
						entity.setUpdatePath(jsonObj.getString(UPDATE_PATH));
					}
					if(!jsonObj.isNull(MD5)){
						entity.setMd5(jsonObj.getString(MD5));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
}
