package com.melsarel.child.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.child.json.parse.LocationAMapJsonParse;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.Map;

/**
 * 定位开关
 */
public class LocationAmapFactory extends LibAbstractServiceDataSynch {

    private LocationAMapJsonParse mLocationAMapJsonParse = new LocationAMapJsonParse();

    /**
     * @return 含 ret、msg，有开关时另含 location_switch
     */
    public Map<String, Object> getLocationAMapSwitch(Context context) {
        Map<String, Object> mapParameter = LibCommonUtil.getHttpMapParameter(context);
        RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/location/set/get2", mapParameter, 1);
        return retObj.getState() == 0 ? mLocationAMapJsonParse.getLocationAMapSwitch(retObj)
                : mLocationAMapJsonParse.exceptionMessage(retObj);
    }
}
