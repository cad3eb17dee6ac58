/*
 * Uploads a batch of app-run statistics to "/soft/record/addphone" under the key "list", added to
 * the common parameters. The reply becomes a RetStatus success or error map, and any exception
 * gives null.
 */
package com.melsarel.child.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.entity.AppRunStatisticsEntity;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.List;
import java.util.Map;

/**
 * 软件运行统计数据上传
 */
public class AppRunStatisticsFactory extends LibAbstractServiceDataSynch {

    private final String LIST = "list";

    public Map<String, Object> uploadAppRunStatistics(Context context, List<AppRunStatisticsEntity> list) {
        // Any exception while building, sending or parsing ends in the null return below, so
        // callers must handle null as well as the error map.
        try {
            Map<String, Object> mapParameter=ChildCommonUtil.getHttpMapParameter(context);
            // The entity list object itself goes into the map; how it is serialized is left to
            // downloadServiceDataByFunction.
            mapParameter.put(LIST, list);
            RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/soft/record/addphone", mapParameter, 1);
            return retObj.getState() == 0 ? new RetStatus().simpleMessage(retObj) :
                new RetStatus().exceptionMessage(retObj);
        } catch (Exception e) {
        }
        return null;
    }
}
