/*
 * Asks the server to activate the child account and returns the parsed reply as a map. It sends
 * the stored child user name and password, the APK OEM type, the device id and a fixed mode of 0
 * to "/user/authorize/act" through the inherited downloadServiceDataByFunction. A reply state of 0
 * goes to LoginJsonParse.activateJsonParse. Any other state goes to the shared RetStatus, which
 * builds the error map.
 */
package com.melsarel.child.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.json.parse.LoginJsonParse;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.util.PhoneInfoUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号激活
 */
public class ActivateFactory extends LibAbstractServiceDataSynch {

    private static final String USERNAME = "user_name";
    private static final String PASSWORD = "password";
    private static final String OEMTYPE = "oem_type";
    private static final String DEVICEID = "device_id";
    private static final String MODE = "mode";
    /**
     * Created once per factory and reused on every call, only to turn a reply with a non-zero
     * state into an error map.
     */
    private RetStatus mRetStatus = new RetStatus();

    /**
     * Builds a fresh HashMap rather than starting from the common HTTP parameters the other
     * factories use, so only these five keys are sent.
     */
    public Map<String, Object> activate(Context context) {
        Map<String, Object> mapParameter = new HashMap<String, Object>();
        mapParameter.put(USERNAME, ChildConstantSharedPreference.getChildUserName(context));
        mapParameter.put(PASSWORD, ChildConstantSharedPreference.getChildPwd(context));
        mapParameter.put(OEMTYPE, OemConstantSharedPreference.getApkOemType(context));
        mapParameter.put(DEVICEID, PhoneInfoUtil.getDeviceID(context));
        // Always 0 here, whatever the caller's situation.
        mapParameter.put(MODE,0);
        // The reply is cast to RetObj; getState() then chooses between the success parser and the
        // error map.
        RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/user/authorize/act", mapParameter, 1);
        return retObj.getState() == 0 ? new LoginJsonParse().activateJsonParse(retObj) :
            mRetStatus.exceptionMessage(retObj);
    }
}
