/*
 * Sends a password change for a login name to the server's change-password function and turns the
 * reply into a result map, choosing the parser by the reply's state.
 */
package com.pelmetia.txtw.launcher.factory;

import android.content.Context;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.Map;

/**
 * 修改密码数据逻辑层
 */
public class ModifyPwdFactory extends LibAbstractServiceDataSynch {

	/**
	 * 上传新的密码
	 * @param context
	 * @param loginName
	 * @param oldPwd-不是必须的
	 * @param newPwd
	 * @return
	 */
	public Map<String, Object> uploadPwd(Context context, String loginName, String oldPwd, String newPwd) {
		
		Map<String, Object> para = LibCommonUtil.getHttpMapParameter(context);
		para.put("user_name", loginName);
		// The old password is optional, so the old_passwd key is added only when a non-empty value
		// is given.
		if(!StringUtil.isEmpty(oldPwd)) {
			
			para.put("old_passwd", oldPwd);
		}
		para.put("new_passwd", newPwd);

		RetObj retObj = (RetObj) downloadServiceDataByFunction(context, "/user/manage/changepswd", para, 1);
		
		// A state of 0 is read as success and goes through simpleMessage; any other state goes
		// through exceptionMessage, so callers always get a map from one of the two.
		Map<String, Object> paraMap=retObj.getState() == 0 ? new RetStatus().simpleMessage(retObj) : new RetStatus().exceptionMessage(retObj);
		
		return paraMap;
	}
	
}
