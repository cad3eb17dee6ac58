/*
 * Registers accounts with the server. register posts user_name, password and values from string
 * resources to /user/manage/register3. registerCompleteGzdx sends only an oid, in a GET query to
 * /DX/GZDX/updateFare, with no parameter map. Both feed a zero-state RetObj to
 * RegisterJsonParse.register and any other state to RetStatus.exceptionMessage.
 */
package com.melsarel.library.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.R;
import com.melsarel.library.json.parse.RegisterJsonParse;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册
 *
 */
public class RegisterFactory extends LibAbstractServiceDataSynch {
	//登录用户名
	private final String USERNAME = "user_name";
	//OEM类型
	private final String OEM_TYPE = "oem_type";
	//注册方式
	private final String REG_WAY = "reg_way";
	//注册来源
	private final String REG_FROM = "reg_from";
	//登录密码
	private final String PASSWORD = "password";
	//家长手机号码
	private final String PARENT_PHONE = "parent_phone";
	@SuppressWarnings("unchecked")
	public Map<String, Object> register(Context context,String userName,String pwd){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(USERNAME, userName);
		// oem_type and reg_from come from the app's string resources, so they follow the build's
		// resources, not the caller.
		map.put(OEM_TYPE, context.getString(R.string.str_oem_type));
		  // reg_way is fixed at 2 for every call.
		  map.put(REG_WAY, 2);
		map.put(REG_FROM, context.getString(R.string.str_registered_form));
		map.put(PASSWORD,pwd);
		// The user name is also sent as parent_phone, so both keys carry the same value.
		map.put(PARENT_PHONE,userName);
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context,
				"/user/manage/register3", map, 1);

		if (retObj.getState() == 0) {
			return new RegisterJsonParse().register(retObj);
		} else {
			return new RetStatus().exceptionMessage(retObj);
		}
	}

	// 按oid以GET请求更新套餐
	public Map<String, Object> registerCompleteGzdx(Context context,String oid){
		// oid is joined into the query string as given, so a null oid becomes the text null. No
		// map is passed because the GET overload carries its values in the path.
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context,
				"/DX/GZDX/updateFare"+"?oid="+oid, null, 1,"GET");
		if (retObj.getState() == 0) {
			return new RegisterJsonParse().register(retObj);
		} else {
			return new RetStatus().exceptionMessage(retObj);
		}
	}

}
