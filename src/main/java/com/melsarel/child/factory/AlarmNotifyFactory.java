/*
 * Reports an alarm to "/message/warning/add" on top of the shared HTTP parameters from
 * ChildCommonUtil. The reply goes to one AlarmNotifyJsonParse instance, which builds either a
 * plain success map or an error map from it.
 */
package com.melsarel.child.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.child.json.parse.AlarmNotifyJsonParse;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.Map;

/**
 * 报警信息上传
 */
public class AlarmNotifyFactory extends LibAbstractServiceDataSynch {
    
    private static final String TAG = AlarmNotifyFactory.class.getSimpleName();
    
    /**
     * One parser per factory serves both outcomes: simpleMessage for state 0 and exceptionMessage
     * otherwise.
     */
    private AlarmNotifyJsonParse mAlarmNotifyJsonParse = new AlarmNotifyJsonParse();
    
    /**
     * The desc argument is sent under the key "detail" and content under "content". For example,
     * type 3, content "x", desc "y" adds type=3, detail=y, content=x to the common parameters.
     */
    public Map<String, Object> uploadNewAlarmNotifyEntity(Context context, int type, String content, String desc) {
        Map<String, Object> mapParameter=ChildCommonUtil.getHttpMapParameter(context);
        mapParameter.put("type",type);
        mapParameter.put("detail",desc);
        mapParameter.put("content", content);
        RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/message/warning/add", mapParameter, 1);
        return retObj.getState() == 0 ? mAlarmNotifyJsonParse.simpleMessage(retObj) :
            mAlarmNotifyJsonParse.exceptionMessage(retObj);
    }

}
