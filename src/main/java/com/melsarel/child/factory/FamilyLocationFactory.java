package com.melsarel.child.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.child.json.parse.FamilyLocationJsonParse;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.Map;

/**
 * 孩子的定位设置
 */
public class FamilyLocationFactory extends LibAbstractServiceDataSynch {

    private FamilyLocationJsonParse mFamilyLocationJsonParse = new FamilyLocationJsonParse();

    /**
     * @return 含 ret、msg，成功时 locationConfig 为 LocationConfigEntity
     */
    public Map<String, Object> getChildLocationConfig(Context context) {
        Map<String, Object> mapParameter = LibCommonUtil.getHttpMapParameter(context);
        RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/location/set/get", mapParameter, 1);
        return retObj.getState() == 0 ? mFamilyLocationJsonParse.locationConfigJsonParse(retObj)
                : mFamilyLocationJsonParse.exceptionMessage(retObj);
    }
}
