/*
 * Fetches the school-module user info. It posts the common parameters plus the stored "wisdom"
 * value to "/school/mobile/getinfo" and logs both the request and the raw reply to the sdcard log.
 * A state-0 reply is parsed with a parser call that also receives the context.
 */
package com.melsarel.child.factory;

import android.content.Context;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.child.json.parse.ChildUserInfoJsonParse;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.Map;

/**
 * 学校模块用户信息
 */
public class ChildUserInfoFactory extends LibAbstractServiceDataSynch {
    
    private ChildUserInfoJsonParse mUserInfoJsonParse = new ChildUserInfoJsonParse();
    
    public Map<String, Object> getSchoolUserInfo(Context context) {
        // Stays null if any exception is thrown, so callers get null rather than an error map in
        // that case.
        Map<String, Object> map = null;
        try {
            Map<String, Object> mapParameter=ChildCommonUtil.getHttpMapParameter(context);
            mapParameter.put("wisdom", ChildConstantSharedPreference.getWisdom(context)); 
            FileUtil.FileLogUtil.writeLogtoSdcard("SchoolUserInfo", mapParameter.toString(), true);
            RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/school/mobile/getinfo", mapParameter, 1);
            // Logs the raw reply only when it is present, since calling toString on a null reply
            // would throw.
            if(retObj.getObj() != null) {
                FileUtil.FileLogUtil.writeLogtoSdcard("SchoolUserInfo", retObj.getObj().toString(), true);
            }
            // Unlike the other parsers in these factories, the success parser also takes the
            // context.
            map = retObj.getState() == 0 ? mUserInfoJsonParse.schoolMobileInfoJsonParse(context, retObj) :
                mUserInfoJsonParse.exceptionMessage(retObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
}
