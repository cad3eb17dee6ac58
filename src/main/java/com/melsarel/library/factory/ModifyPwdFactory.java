/*
 * Posts account updates to the server: uploadPwd changes a password through
 * /user/manage/changepswd, and updateName renames through article/ready/updatename. Both check
 * RetObj.getState(), returning RetStatus.simpleMessage on zero and RetStatus.exceptionMessage
 * otherwise.
 */
package com.melsarel.library.factory;

import android.content.Context;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 修改密码及名称
 *
 */
public class ModifyPwdFactory extends LibAbstractServiceDataSynch {
	
	/**
	 * 修改密码
	 * @param context
	 * @param userName	
	 * @param oldpwd
	 * @param newpwd
	 */
	@SuppressWarnings("unchecked")
	public Map<String,Object> uploadPwd(Context context,String userName,String oldpwd,String newpwd){
		Map<String,Object> map = LibCommonUtil.getHttpMapParameter(context);
		map.put("user_name", userName);
		// old_passwd is sent only when StringUtil.isEmpty rejects oldpwd. A call with a blank old
		// password therefore posts just user_name and new_passwd on top of the base parameters.
		if(!StringUtil.isEmpty(oldpwd)){
			map.put("old_passwd", oldpwd);
		}
		map.put("new_passwd", newpwd);
		RetObj retObj = (RetObj)super.downloadServiceDataByFunction(context, "/user/manage/changepswd", map, 1);
		if(0 == retObj.getState()) {
			return new RetStatus().simpleMessage(retObj);
		} else {
			return new RetStatus().exceptionMessage(retObj);
		}
	}

	/**
	 * 修改名称
	 * @param context 上下文
	 * @param oldName 旧名称
	 * @param newName 新名称
     * @return 修改结果
     */
	public Map<String, Object> updateName(Context context, String oldName, String newName) {
		// Unlike uploadPwd, this map starts empty rather than from
		// LibCommonUtil.getHttpMapParameter, so only old_name and new_name are sent.
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("old_name",oldName);
		map.put("new_name",newName);
		RetObj retObj = (RetObj)super.downloadServiceDataByFunction(context,
				"article/ready/updatename", map, 1);
		if(0 == retObj.getState()) {
			return new RetStatus().simpleMessage(retObj);
		} else {
			return new RetStatus().exceptionMessage(retObj);
		}
	}

}
