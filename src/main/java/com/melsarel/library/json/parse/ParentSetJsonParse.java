/*
 * Builds a UserInfoEntity from the parent's profile response, reading each top-level field as text
 * through JsonUtils rather than org.json. The returned map is not null: it is empty when obj holds
 * nothing, holds ret and msg otherwise, and gains the entity under user_info only when ret is 0.
 */
package com.melsarel.library.json.parse;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.JsonUtils;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.entity.UserInfoEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 家长获取个人信息Json数据层解析
 * 
 */
public class ParentSetJsonParse extends RetStatus {

	public static final String EMAIL = "email";
	public static final String PHONE = "phone";
	public static final String REG_TIME = "reg_time";
	public static final String MAP_KEY_USER_INFO = "user_info";
	public static final String PACKAGE = "package";
	public static final String EXPAND_TIME = "expand_time";
	/**
	 * Precondition: obj is non-null and its ret text is numeric, since Integer.parseInt is applied
	 * to it without a guard.
	 */
	public Map<String, Object> getParentSetJsonParse(RetObj obj) {

		// 创建容器 用于返回给程序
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
			    
				// An entity is stored even when every field comes back empty; empty strings are
				// skipped so the entity keeps its defaults for them, and the "package" value fills
				// the package name.
				UserInfoEntity userInfo = new UserInfoEntity();
				String email = JsonUtils.getJsonValue(jsonStr,EMAIL);
				String phone = JsonUtils.getJsonValue(jsonStr,PHONE);
				
				String regTime = JsonUtils.getJsonValue(jsonStr,REG_TIME);
				String expandTime = JsonUtils.getJsonValue(jsonStr,EXPAND_TIME);
				String packageName = JsonUtils.getJsonValue(jsonStr,PACKAGE);
				if(!StringUtil.isEmpty(email)){
				    userInfo.setBindEmail(email);
				}
				if(!StringUtil.isEmpty(phone)){
				    userInfo.setBindPhoneNum(phone);
				}
				if(!StringUtil.isEmpty(regTime)){
				    userInfo.setRgtTime(regTime);
				}
				if(!StringUtil.isEmpty(expandTime)){
					userInfo.setExpandTime(expandTime);
				}
				if(!StringUtil.isEmpty(packageName)){
					userInfo.setPackageName(packageName);
				}

				mapContainer.put(MAP_KEY_USER_INFO, userInfo);
			
		
			}
		}
		return mapContainer;
	}
}
