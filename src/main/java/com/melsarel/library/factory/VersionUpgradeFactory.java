/*
 * Builds the request parameters for two upgrade checks, sends them through the inherited
 * downloadServiceDataByFunction and turns each reply into a result map. A reply is cast to RetObj:
 * state 0 goes to the shared parser's success method, and any other state goes to the parser's
 * exceptionMessage. Any exception thrown on the way becomes a map from
 * exceptionMessage(Exception), including a failed cast or a null reply. The Context passed to the
 * constructor serves every preference lookup and request, and one parser instance serves both
 * calls.
 */
package com.melsarel.library.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.library.json.parse.VersionUpgradeJsonParse;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.LibSystemInfo;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.HashMap;
import java.util.Map;

public class VersionUpgradeFactory extends LibAbstractServiceDataSynch {

    /**
     * These strings are the parameter names written into the request maps below, so editing one
     * changes what is sent.
     */
    private static final String REQUEST_DEVIDE_ID = "device_id";
    private static final String REQUEST_TYPE_ID = "device_type";
    private static final String REQUEST_TYPE = "type";
    private static final String VERSION = "version";
    private static final String REQUEST_TYPEEX = "type_ex";
    private static final String REQUEST_OEM_TYPE = "oem_type";
    private static final String SoName = "so_name";
    private static final String SoVersion = "so_version";
	private static final String REQUEST_KEY_CONTENT_TYPE = "ContentType";
	private static final String OEM_TYPE_EHOME = "EHOME";
	
    private VersionUpgradeJsonParse mJsonParse = null;

    private Context mContext;
    
    /**
     * These values are sent under type_ex only for the product version checked in
     * getVersionEntityFromServer.
     */
    private final int TYPE_EX_NORMAL = 0;//版本升级类型： 0. 非强制升级;1. 强制升级
    private final int TYPE_EX_STRONG = 1;

    /**
     * The context is kept for all later preference lookups and requests, and the parser is created
     * once here for reuse by both server calls.
     */
    public VersionUpgradeFactory(Context context) {
        mJsonParse = new VersionUpgradeJsonParse();
        mContext = context;
    }
    
    /**
     * 从服务器获取版本信息
     * 
     * @return
     */
    public Map<String, Object> getVersionEntityFromServer(String oemType, String deviceId, String versionName) {
        Map<String, Object> mapResponseString = null;
        try {
            Map<String, Object> requestParams = new HashMap<String, Object>();
            requestParams.put(REQUEST_DEVIDE_ID, deviceId);
            // When isLwMachine returns true, the oem type stored in preferences is sent and the
            // oemType argument is ignored.
            if (CustomMachineUtil.isLwMachine(mContext)){
            	requestParams.put(REQUEST_OEM_TYPE, OemConstantSharedPreference.getApkOemType(mContext));
            } else {
            	requestParams.put(REQUEST_OEM_TYPE, oemType);
            }
            // Device type is a fixed constant, while the client type is read from login
            // preferences on every call.
            requestParams.put(REQUEST_TYPE_ID, LibSystemInfo.DEVICE_CLIENT_MOBILE_ANDROID);
            requestParams.put(REQUEST_TYPE, LibConstantSharedPreference.getLoginClientType(mContext));
            requestParams.put(VERSION, versionName);

			// 产品版本为2时，根据启动动作区分升级类型
			if(LibConstantSharedPreference.getProductVersion(mContext) == LibSystemInfo.PRODUCT_VERSION_YXT_GZ){
				String yxt_start_action = LibConstantSharedPreference.getYxtGzStartAction(mContext);
		        // Only this one start action gets non-forced type 0. Any other action, including a
		        // null one, yields forced type 1 because equals is called on the literal.
		        if ("com.lanveno.lssw.child".equals(yxt_start_action)){
		        	requestParams.put(REQUEST_TYPEEX, TYPE_EX_NORMAL);
		        }else{
		        	requestParams.put(REQUEST_TYPEEX, TYPE_EX_STRONG);
		        }
			}
			
            // A reply of another type makes the cast throw, and a null reply makes getState throw.
            // Both end in the catch block.
            Object responseString= super.downloadServiceDataByFunction(mContext, "/system/upgrade2", requestParams, 1);
            RetObj retObj = (RetObj) responseString;
            
            if(retObj.getState()==0){
            	mapResponseString = mJsonParse.versionUpgradeJsonParse(retObj);
            } else {
            	mapResponseString = mJsonParse.exceptionMessage(retObj);
            }
        } catch (Exception e) {
            mapResponseString = exceptionMessage(e);
        }
        return mapResponseString;
    }
    /**
     * 从服务器获取so库版本信息
     * @return
     */
    public Map<String, Object> getSoVersionFromServer(String so_name, String so_version) {
        // This follows the same send, cast and parse flow as the version check, but only the so
        // name and version are sent, with no device or oem fields.
        Map<String, Object> mapResponseString = null;
        try {
            Map<String, Object> requestParams = new HashMap<String, Object>();
            requestParams.put(SoName, so_name);
            requestParams.put(SoVersion, so_version);
			Object responseString = super.downloadServiceDataByFunction(mContext, "/system/upgradeso", requestParams,
					1);
			RetObj retObj = (RetObj) responseString;
			if (retObj.getState() == 0) {
				mapResponseString = mJsonParse.soVersionJsonParse(retObj);
			} else {
				mapResponseString = mJsonParse.exceptionMessage(retObj);
			}
        } catch (Exception e) {
            mapResponseString = exceptionMessage(e);
        }
        return mapResponseString;
    }

    /** Exception returned object */
    public Map<String, Object> exceptionMessage(Exception e) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("ret", 1);
        map.put("msg", "自定义异常信息:" + e.toString());
        return map;
    }

}
