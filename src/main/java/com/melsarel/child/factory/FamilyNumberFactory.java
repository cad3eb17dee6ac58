package com.melsarel.child.factory;

import android.content.Context;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.child.json.parse.FamilyNumberJsonParse;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.Map;

/**
 * 亲情号码
 */
public class FamilyNumberFactory extends LibAbstractServiceDataSynch {

    private FamilyNumberJsonParse mFamilyNumberJsonParse = new FamilyNumberJsonParse();

    /**
     * 下载亲情号码列表
     * @param curPage 页码
     * @param pageSize 每页条数
     * @param type 号码类型（0 全部，1 家长号码，2 学校号码）
     * @param enable 1 只取启用的号码
     * @param lastTime 上次同步时间，为空时取全部
     */
    public Map<String, Object> downloadFamilyNumbers(Context context, int curPage, int pageSize, int type, int enable,
            String lastTime) {
        Map<String, Object> mapParameter = LibCommonUtil.getHttpMapParameter(context, curPage, pageSize);
        mapParameter.put("type", type);
        mapParameter.put("enable", enable);
        if (!StringUtil.isEmpty(lastTime)) {
            mapParameter.put("last_time", lastTime);
        }
        RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/user/family/get", mapParameter, 1);
        return retObj.getState() == 0 ? mFamilyNumberJsonParse.downloadFamilyNumbersJsonParse(retObj)
                : mFamilyNumberJsonParse.exceptionMessage(retObj);
    }
}
