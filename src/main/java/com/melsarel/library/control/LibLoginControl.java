/*
 * Handles login and binding checks against a server reached through LoginFactory. Each login path
 * first calls connect with an OEM type. When connect's ret is 0, the returned token is saved
 * through ConstantSharedPreference, and only then is the actual login or bind request sent. When
 * connecting fails, the map-returning methods hand back connect's own result map. Parent and
 * teacher relogins rebuild their credentials from stored preferences, and exitParentLogin records
 * the exit before shutting the app down.
 */
package com.melsarel.library.control;

import android.content.Context;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.httputil.ConstantSharedPreference;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.LibApplication;
import com.melsarel.library.R;
import com.melsarel.library.entity.UserEntity;
import com.melsarel.library.factory.LoginFactory;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.OemConstantSharedPreference;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录管理类
 *
 */
public class LibLoginControl {
	 /** Log 标签 */
    private static final String TAG = LibLoginControl.class.getSimpleName();   
    
    public LibLoginControl(){
    	
    }
    
    /**
     * 退出登录
     */
    public void exitParentLogin(Context context) {
        // 设置退出状态，即点击退出之后为true，其余一切状态均为false
    	LibConstantSharedPreference.setParentExit(context, true);
        // Runs after the exit flag is saved, so the flag is already set when the app shuts down.
        LibApplication.getInstance().exit();
    }
    /**
     * 家长重新login，返回服务端结果码；连接接口中心失败时返回1
     * @return
     */
    public int reloginForParent(Context context) {
        int ret = 1;// 默认登录失败

        if (connectInterface(context)) {

            UserEntity userEntity = new UserEntity();
            userEntity.setUserName(LibConstantSharedPreference.getParentLoginUserName(context));
            // The password comes through LibCommonUtil, while the user name comes straight from
            // LibConstantSharedPreference.
            userEntity.setPassword(LibCommonUtil.getParentLoginPwd(context));
            // Mode 1 with the stored OEM type; the teacher relogin uses mode 0 and reads its OEM
            // type from resources.
            userEntity.setMode(1);
            userEntity.setType(OemConstantSharedPreference.getApkOemType(context));
            LoginFactory factory = new LoginFactory();
            Map<String, Object> map = factory.login(context, userEntity);
            // The code that RetStatus reads from the login map replaces the default 1; e.g. a
            // failed connect never sends the login and leaves 1.
            ret = RetStatus.getServiceCode(map);
        }
        return ret;
    }
    /**
     * <p>
     * Title: login
     * </p>
     * <p>
     * Description: 连接接口中心之后再登陆
     * </p>
     * 
     * @param userEntity
     * @return
     */
    public Map<String, Object> login(Context mContext, UserEntity userEntity) {
        LoginFactory factory = new LoginFactory();
        // 先连接接口中心
        Map<String, Object> map = factory.connect(mContext, userEntity.getType());
        // connect's map must hold a numeric ret, plus a token whenever ret is 0; a non-numeric ret
        // makes parseInt throw.
        if (Integer.parseInt(map.get("ret").toString()) == 0) {
            String token = map.get("token").toString();
            // 将token存放在sharepreference中
            ConstantSharedPreference.setTokenStringValue(mContext, token);
            // 在登陆
            map = new HashMap<String, Object>();
            // The login result replaces the connect map, so a caller sees connect's map only when
            // connecting failed.
            map = factory.login(mContext, userEntity);
        }

        return map;
    }
    
	/**
	 * 获取子女是否绑定 权限
	 * 
	 * @param context
	 * @return true 通过了权限校验
	 */
	public boolean checkBindByBindId(Context context) {
		LoginFactory factory = new LoginFactory();
		// 先去服务器验证是否绑定
		Map<String, Object> map = factory.checkBindByBindId(context);
		// Asks the server by bind id without connecting first; returns true only when RetStatus
		// accepts the reply.
		return RetStatus.isAccessServiceSucess(map);
	}

    public boolean checkBindByDeviceIdIsSuccess(Context context) {
        boolean checkRet = false; // 校验是否成功
        int ret = 2;// 校验结果 0成功
        // Connects and checks binding in one step, using the stored OEM type.
        Map<String, Object> oriMap = connectAndBindCheck(context, OemConstantSharedPreference.getApkOemType(context));
        // A null map or a missing ret counts as failure. A failed connect returns its own map with
        // a non-zero ret, which also gives false; only ret 0 from the bind check gives true.
        if (oriMap != null && oriMap.get("ret") != null) {
            ret = Integer.parseInt(oriMap.get("ret").toString());
            if (ret == 0) { // 绑定校验成功
                checkRet = true;
            } else {
                checkRet = false;
            }
        } else {
            checkRet = false;
        }

        return checkRet;
    }

    /**
     * 连接接口
     * 
     * @param context
     * @return true 连接接口中心成功
     */
    public boolean connectInterface(Context context) {
        boolean ret = true;// 连接接口中心结果 0成功
        String oemType = OemConstantSharedPreference.getApkOemType(context);
        Map<String, Object> oriMap = connectInterfaceCenter(context, oemType);
        // Success is judged by RetStatus here, not by parsing ret as the other methods do; a
        // success is logged to the SD card under TAG.
        if (RetStatus.isAccessServiceSucess(oriMap)) {
        	FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "连接接口中心成功", true);
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * 连接接口中心且 子女是否绑定接口
     * 
     * @param mContext
     * @return
     */
    public Map<String, Object> connectAndBindCheck(Context mContext, String oemType) {
        // 先连接接口中心
        Map<String, Object> map = connectInterfaceCenter(mContext, oemType);
        if (Integer.parseInt(map.get("ret").toString()) == 0) {
            map = new HashMap<String, Object>();
            LoginFactory factory = new LoginFactory();
            // The bind check replaces the connect map only when connecting succeeded.
            map = factory.getChindIsBind(mContext);
        }

        return map;
    }

    /**
     * 连接接口中心
     * 
     * @param context
     * @return
     */
    public Map<String, Object> connectInterfaceCenter(Context context, String omeType) {
        LoginFactory factory = new LoginFactory();
        // 先连接接口中心
        Map<String, Object> map = factory.connect(context, omeType);
        // The token is saved only on ret 0; a failed connect leaves any previously stored token in
        // place.
        if (Integer.parseInt(map.get("ret").toString()) == 0) {
            String token = map.get("token").toString();
            // 将token存放在sharepreference中
            ConstantSharedPreference.setTokenStringValue(context, token);
        }
        return map;
    }

	public boolean reloginForTeacherIsSuccess(Context context) {
		Map<String, Object> loginMap = reloginForTeacher(context);
		// True only when the map and its ret are present and ret parses to 0.
		return loginMap != null && loginMap.get("ret") != null && Integer.parseInt(loginMap.get("ret").toString()) == 0;
	}

	public Map<String, Object> reloginForTeacher(Context context) {
		Map<String, Object> loginMap = new HashMap<String, Object>();
		loginMap.put("user_name", LibConstantSharedPreference.getTeacherUserName(context));
		loginMap.put("password", LibConstantSharedPreference.getTeacherPwd(context));
		// The OEM type is read from a string resource here, unlike the parent path, which reads it
		// from OemConstantSharedPreference.
		loginMap.put("oem_type", context.getResources().getString(R.string.str_oem_type));
		// Teacher logins use mode 0.
		loginMap.put("mode", 0);
		Map<String, Object> teacherLoginMap = teacherLogin(context, loginMap);
		return teacherLoginMap;
	}

	/**
	 * <p>
	 * Title: teacherLogin
	 * </p>
	 * <p>
	 * Description: 教师端登录之前需要连接接口中心，连接成功之后再登录
	 * </p>
	 * 
	 * @param mContext
	 * @param loginMap
	 * @return
	 */
	private Map<String, Object> teacherLogin(Context mContext, Map<String, Object> loginMap) {
		LoginFactory factory = new LoginFactory();
		// 先连接接口中心
		Map<String, Object> map = factory.connect(mContext, loginMap.get("oem_type").toString());
		if (Integer.parseInt(map.get("ret").toString()) == 0) {
			String token = map.get("token").toString();
			// 将token存放在sharepreference中
			ConstantSharedPreference.setTokenStringValue(mContext, token);
			// 在登陆
			map = new HashMap<String, Object>();
			// The teacher login is sent with the whole loginMap built by the caller.
			map = factory.TeacherLogin(mContext, loginMap);
		}

		return map;
	}
	
	 /**
     * <p>
     * Title: loginCommon
     * </p>
     * <p>
     * Description: 普通登录共用接口
     * 
     * @param mContext
     * @param userEntity
     * @return
     */
    public Map<String, Object> loginCommon(Context mContext, UserEntity userEntity) {
        LoginFactory factory = new LoginFactory();
        // 先连接接口中心
        Map<String, Object> map = factory.connect(mContext, userEntity.getType());
        if (Integer.parseInt(map.get("ret").toString()) == 0) {
            String token = map.get("token").toString();
            // 将token存放在sharepreference中
            ConstantSharedPreference.setTokenStringValue(mContext, token);
            // 在登陆
            map = new HashMap<String, Object>();
            // Same connect-then-login order as login, but the request goes through loginCommon.
            map = factory.loginCommon(mContext, userEntity);
        }
        return map;
    }
    
    /**
     * <p>
     * Title: loginWithThirdParty
     * </p>
     * <p>
     * Description: 第三方 登录共用接口
     * @param mContext
     * @param userEntity
     * @param openId
     * @param appType
     * @return
     */
    public Map<String, Object> loginWithThirdParty(Context mContext, UserEntity userEntity, String openId, int appType ) {
        LoginFactory factory = new LoginFactory();
        // 先连接接口中心
        Map<String, Object> map = factory.connect(mContext, userEntity.getType());
        if (Integer.parseInt(map.get("ret").toString()) == 0) {
            String token = map.get("token").toString();
            // 将token存放在sharepreference中
            ConstantSharedPreference.setTokenStringValue(mContext, token);
            // 在登陆
            map = factory.loginWithThirdParty(mContext, userEntity, openId, appType);
        }
        return map;
    }
}
