package com.melsarel.child.factory;

import android.content.Context;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.child.json.parse.FamilyNumberTimePeriodJsonParse;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.Map;

/**
 * 亲情号码可呼入的时间段
 */
public class FamilyNumberTimePeriodFactory extends LibAbstractServiceDataSynch {

    private FamilyNumberTimePeriodJsonParse mJsonParse = new FamilyNumberTimePeriodJsonParse();

    /**
     * @param lastTime 上次同步时间，为空时取全部
     * @return 含 ret、msg，成功时 list 为 FamilyNumberTimePeriodEntity 列表；返回内容为空时为 null
     */
    public Map<String, Object> getFamilyNumberTimePeriod(Context context, String lastTime) {
        Map<String, Object> mapParameter = LibCommonUtil.getHttpMapParameter(context);
        if (!StringUtil.isEmpty(lastTime)) {
            mapParameter.put("last_time", lastTime);
        }
        RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/school/family/listtime", mapParameter, 1);
        return retObj.getState() == 0 ? mJsonParse.familyNumberTimePeriodJsonParse(retObj)
                : mJsonParse.exceptionMessage(retObj);
    }
}
