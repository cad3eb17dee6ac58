/*
 * Handles single-sign-on login and user sync. Both methods build a fresh HashMap instead of the
 * common parameters, add the request id and OEM type, and call downloadServiceDataByFunction with
 * 3 as the last argument. They print the request and the raw reply to standard output.
 */
package com.melsarel.child.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.json.parse.EdurrtLoginJsonParse;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.util.PhoneInfoUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.HashMap;
import java.util.Map;

/**
 * 单点登录对接
 */
public class EdurrtLoginFactory extends LibAbstractServiceDataSynch {
    
    public EdurrtLoginFactory() {
    }
    
    private final String REQUEST_ID = "request_id";
    private final String OEM_TYPE = "oem_type";
    private final String LOGIN_FLAG = "login_flag";
    private final String PRODUCT_CODE = "product_code";
    private final String DEVICE_ID = "device_id";
    
    /**
     * Also adds login_flag 2, the product code and the device id. A state-0 reply goes to
     * EdurrtLoginJsonParse.login; any other state is wrapped by RetStatus.simpleMessage rather
     * than exceptionMessage.
     */
    public Map<String, Object> login(Context context, String requestId, String productCode) {
        Map<String, Object> mapParameters = new HashMap<String,Object>();
        mapParameters.put(REQUEST_ID, requestId);
        mapParameters.put(OEM_TYPE,OemConstantSharedPreference.getOemType(context));
        mapParameters.put(LOGIN_FLAG, 2);        
        mapParameters.put(PRODUCT_CODE, productCode);
        mapParameters.put(DEVICE_ID, PhoneInfoUtil.getDeviceID(context));
        System.out.println("request.toString()---"+mapParameters.toString());
        RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/ssologin/gzyxtlogin", mapParameters, 3);
        // String.valueOf prints "null" for a missing reply object instead of throwing.
        System.out.println("request.toString()1---"+String.valueOf(retObj.getObj()));
        return retObj.getState() == 0 ? new EdurrtLoginJsonParse().login(retObj) : new RetStatus().simpleMessage(retObj);
    }
    
    /**
     * Sends only the request id and OEM type.
     */
    public Map<String, Object> rrtUserSync(Context context, String requestId) {
        Map<String, Object> mapParameters = new HashMap<String,Object>();
        mapParameters.put(REQUEST_ID, requestId);
        mapParameters.put(OEM_TYPE,OemConstantSharedPreference.getOemType(context));
        System.out.println("request.toString()---"+mapParameters.toString());
        RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/user/rrtsync", mapParameters, 3);
        System.out.println("request.toString()1---"+String.valueOf(retObj.getObj()));
        // The reply state is not checked; every reply, success or not, goes through simpleMessage.
        return new RetStatus().simpleMessage(retObj);
    }
}
