/*
 * Pulls the child password from the binding record returned by LoginFactory and saves it to the
 * child preferences.
 */
package com.melsarel.child.control;

import android.content.Context;

import com.melsarel.base.utils.Log;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.factory.LoginFactory;

import java.util.Map;

/**
* 孩子的密码
*/
public class ChildPwdControl {
	
	/**
	 * 处理同步孩子密码消息
	 * @param context
	 * @return
	 */
	public boolean handleSynchChildPwdMessage(Context context){
		Map<String,Object> map = new LoginFactory().checkBindByBindId(context);
		if(map!=null && map.get("password")!=null){
			// toString is needed because the map holds untyped values; a missing map or key
			// returns false and leaves the stored password unchanged.
			String pwd = map.get("password").toString();
			ChildConstantSharedPreference.setChildPwd(context, pwd);
			Log.v("pwd", "处理同步孩子密码MESSAGE");
			return true;
		}
		return false;
	}

}
