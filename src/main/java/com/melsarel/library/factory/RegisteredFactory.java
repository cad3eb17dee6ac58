/*
 * Registers a user from a UserEntity: the user name, password and type go to /user/manage/register
 * together with the base parameters from LibCommonUtil.getHttpMapParameter. The reply becomes
 * RetStatus.simpleMessage on a zero state and RetStatus.exceptionMessage otherwise.
 */
package com.melsarel.library.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.R;
import com.melsarel.library.entity.UserEntity;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.Map;

/**
 * 注册
 *
 */
public class RegisteredFactory extends LibAbstractServiceDataSynch {
	
	/**
	 * 注册并上传
	 * @param context
	 * @param userEntity	用户实体
	 */
	@SuppressWarnings("unchecked")
	public Map<String,Object> uploadRegitered(Context context,UserEntity userEntity){
		Map<String,Object> map = LibCommonUtil.getHttpMapParameter(context);
		map.put("user_name", userEntity.getUserName());
		map.put("password", userEntity.getPassword());
		// oem_ex is read from the str_registered_form resource, the same string RegisterFactory
		// sends as reg_from, while oem_type comes from the entity.
		map.put("oem_ex", context.getString(R.string.str_registered_form));
		map.put("oem_type", userEntity.getType());
		RetObj retObj = (RetObj)super.downloadServiceDataByFunction(context, "/user/manage/register", map, 1);
		if(0 == retObj.getState()) {
			return new RetStatus().simpleMessage(retObj);
		} else {
			return new RetStatus().exceptionMessage(retObj);
		}
		
	}

}
