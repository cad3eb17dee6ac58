/*
 * Registers a parent account by copying password, parent mobile, child mobile and child grade from
 * a UserGzrrtEntity into a new map and posting it to /user/gzrrt/register. The reply goes to the
 * shared RegisterGzrrtJsonParse: simpleMessage on a zero state, exceptionMessage otherwise.
 */
package com.melsarel.library.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.library.entity.UserGzrrtEntity;
import com.melsarel.library.json.parse.RegisterGzrrtJsonParse;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.HashMap;
import java.util.Map;

/**
 * 家长端注册 
 */
public class RegisterGzrrtFactory extends LibAbstractServiceDataSynch {
	
	/**
	 * Request keys held as mutable instance fields; register reads them when it fills the map.
	 */
	private String password ="password";
	private String parentMobile ="parent_mobile";
	private String childMobile = "child_mobile";
	private String childGrade = "child_grade";
	private RegisterGzrrtJsonParse mRegisterGzrrtJsonParse = new RegisterGzrrtJsonParse();
	
	@SuppressWarnings("unchecked")
	public Map<String, Object> register(Context context,UserGzrrtEntity user){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(password, user.getPassword());
		map.put(parentMobile, user.getParentMobile());
		map.put(childMobile, user.getChildMobile());
		map.put(childGrade, user.getChildGrade());
		// This call passes 3 as its final argument, where most factories here pass 1.
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context,
				"/user/gzrrt/register", map, 3);
		// The try covers only the state check and parsing. A null user therefore throws from map
		// building above, while an exception in here returns null.
		try {
			if (retObj.getState() == 0) {
				return mRegisterGzrrtJsonParse.simpleMessage(retObj);
			} else {
				return mRegisterGzrrtJsonParse.exceptionMessage(retObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
