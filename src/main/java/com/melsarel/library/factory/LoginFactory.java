/*
 * Builds and sends the account, device-registration and binding requests of the login flow. Each
 * method assembles a parameter map from the UserEntity, the device ID from PhoneInfoUtil and an
 * OEM type from shared preferences, then calls downloadServiceDataByFunction. A state-0 RetObj
 * goes to a LoginJsonParse method, and any other state goes to an exceptionMessage. connect first
 * makes sure a password crypt key is stored in ConstantSharedPreference, because it sends that
 * stored key.
 */
package com.melsarel.library.factory;

import android.content.Context;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.ConstantSharedPreference;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.control.LanguageControl;
import com.melsarel.library.entity.UserEntity;
import com.melsarel.library.json.parse.LoginJsonParse;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.util.PhoneInfoUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.HashMap;
import java.util.Map;

/**
 * 【登入工厂】
 *
 */
public class LoginFactory extends LibAbstractServiceDataSynch {

	/**
	  * 【登入服务器类型】
	 * @param context
	 * @param userEntity
	 * @return
	 */
	public  Map<String, Object>  login(Context context,UserEntity userEntity){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("device_id", PhoneInfoUtil.getDeviceID(context));
		map.put("user_name", userEntity.getUserName());
		map.put("password", userEntity.getPassword());	
		map.put("mode", userEntity.getMode());
		map.put("oem_type", userEntity.getType());	
		// age_group is only sent when mode is 0; for any other mode the key is left out of the
		// request.
		if (userEntity.getMode() == 0){
			map.put("age_group", userEntity.getAgeGroup());	
		}
		// pwd_type is fixed at 0 for this password login; loginWithThirdParty uses the same
		// endpoint with no password and with applogin 1 instead.
		map.put("pwd_type", 0);
		
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/user/authorize/login",
				map, 1);

		if (retObj.getState() == 0) {
			
			return new LoginJsonParse().loginJsonParse(retObj,userEntity.getMode());
			
		} else {
			
			return new LoginJsonParse().exceptionMessage(retObj);
		}
		
	}
	
	
	/**
	 * 【设备注册】
	 * @param context
	 * @param oem_type
	 * OEM_TYPE
	 * @return
	 */
	public  Map<String, Object>  connect(Context context,String oem_type){
		// A crypt key is generated with StringUtil.toHex and saved only when none is stored, so
		// repeated connects reuse the same key; it must be saved before the map is built because
		// the key parameter below reads it back from preferences.
		if (StringUtil.isEmpty(ConstantSharedPreference.getPasswordCryptkey(context))){
			//getPassword生成开关(没有保存秘钥就生成)
			ConstantSharedPreference.setPasswordCryptkey(context,StringUtil.toHex());
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("serial_no", ConstantSharedPreference.getSnAndroid(context));
		// On machines recognised by CustomMachineUtil.isLwMachine the APK's OEM type is sent and
		// the oem_type argument is ignored.
		if (CustomMachineUtil.isLwMachine(context)) {
			map.put("oem_type", OemConstantSharedPreference.getApkOemType(context));
		} else {
			map.put("oem_type", oem_type);
		}
		
		map.put("key", ConstantSharedPreference.getPasswordCryptkey(context));
		map.put("lang", LanguageControl.getLanguage());
		
		// This request passes 0 as the last argument, while every other request in this class
		// passes 1.
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/system/connect",
				map, 0);

		if (retObj.getState() == 0) {
			
			return new LoginJsonParse().connectJsonParse(retObj);
			
		} else {
			
			return new LoginJsonParse().exceptionMessage(retObj);
		}
		
	}
	
	/**
	 * 【检查"孩子管理"绑定手机是否已被绑定】
	 * @param context
	 * @return
	 */
	public Map<String, Object> checkBindByBindId(Context context){
		// Only the common parameters from LibCommonUtil are sent, and a failed reply is reduced by
		// RetStatus rather than LoginJsonParse.
		Map<String, Object> map = LibCommonUtil.getHttpMapParameter(context);
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/device/manage/checkbind",
				map, 1);

		if (retObj.getState() == 0) {
			
			return new LoginJsonParse().childBindJsonParse(retObj);
			
		} else {
			
			return new RetStatus().exceptionMessage(retObj);
		}	
	}
	
	/**
	 * 【判断跟zxb绑定】
	 * @param context
	 * @return
	 */
	public Map<String, Object> getChindIsBind(Context context){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("device_id",PhoneInfoUtil.getDeviceID(context));
		// On those machines an empty oem_type is sent; otherwise the OEM type stored in
		// preferences is sent.
		if (CustomMachineUtil.isLwMachine(context)) {
			map.put("oem_type", "");
		} else {
			map.put("oem_type", OemConstantSharedPreference.getOemType(context));
		}
		
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/device/manage/bindcheck",
				map, 1);

		if (retObj.getState() == 0) {
			
			return new LoginJsonParse().childBindJsonParse(retObj);
			
		} else {
			
			return new RetStatus().exceptionMessage(retObj);
		}	
	}
	
	/**
	 * 【老师后台登入】
	 * @param mContext
	 * @param hashMap
	 * @return
	 */
	public Map<String, Object> TeacherLogin(Context mContext, Map<String, Object> hashMap) {
		// The caller's map is sent unchanged, with nothing added here; a successful reply is
		// parsed with connectJsonParse, the same parser that connect uses.
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(mContext, "/user/authorize/schlogin",
				hashMap, 1);

		if (retObj.getState() == 0) {
			
			return new LoginJsonParse().connectJsonParse(retObj);
			
		} else {
			
			return new LoginJsonParse().exceptionMessage(retObj);
		}	
	}
	
	
	/**
	 * 【通用登入】 
	 * @param context
	 * @param userEntity
	 * @return
	 */
	public Map<String, Object> loginCommon(Context context,UserEntity userEntity){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("device_id",PhoneInfoUtil.getDeviceID(context));
		// Unlike login, which takes oem_type from the entity, this uses the APK OEM type and sends
		// neither mode nor pwd_type.
		map.put("oem_type",OemConstantSharedPreference.getApkOemType(context));
		map.put("user_name", userEntity.getUserName());
		map.put("password", userEntity.getPassword());	
		
		
		
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/user/authorize/comlogin",
				map, 1);

		if (retObj.getState() == 0) {
			
			return new LoginJsonParse().loginCommonJsonParse(retObj);
			
		} else {
			
			return new LoginJsonParse().exceptionMessage(retObj);
		}	
		
	}

	/**
	 * 【获取用户ID和账号】
	 * @param context
	 * @param phoneNum
	 * @return
	 */
	public Map<String, Object> getAccount(Context context,String phoneNum){
		Map<String, Object> map = new HashMap<String, Object>();
		// The lookup is keyed by the phone number together with this device's ID and the APK OEM
		// type.
		map.put("oem_type",OemConstantSharedPreference.getApkOemType(context));
		map.put("device_no",PhoneInfoUtil.getDeviceID(context));
		map.put("phone_no", phoneNum);
		
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/user/card/getcard",
				map, 1);

		if (retObj.getState() == 0) {
			
			return new LoginJsonParse().getCardJsonParse(retObj);
			
		} else {
			
			return new LoginJsonParse().exceptionMessage(retObj);
		}
	}
	
	
	/**
	 * 【第三方账号登录】
	 * @param context
	 * @param userEntity
	 * @param uid
	 * @param appType
	 * @return
	 */
	public  Map<String, Object>  loginWithThirdParty(Context context,UserEntity userEntity, String uid, int appType){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("oem_type", OemConstantSharedPreference.getApkOemType(context));
		map.put("device_id", PhoneInfoUtil.getDeviceID(context));
		map.put("mode", userEntity.getMode());
		// applogin is 1 and the third-party uid takes the place of the user name; no password is
		// sent, and the reply is parsed like a normal login with the entity's mode.
		int applogin = 1;
		map.put("applogin", applogin);
		map.put("user_name", uid);	
		map.put("app_type", appType);	
		
		
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/user/authorize/login",
				map, 1);

		if (retObj.getState() == 0) {
			
			return new LoginJsonParse().loginJsonParse(retObj,userEntity.getMode());
			
		} else {
			
			return new LoginJsonParse().exceptionMessage(retObj);
		}
		
	}
		
}
