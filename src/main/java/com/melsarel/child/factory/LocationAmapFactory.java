package com.melsarel.child.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.child.entity.LocationAmapEntity;
import com.melsarel.child.json.parse.LocationAMapJsonParse;
import com.melsarel.child.json.parse.LocationAmapFenceJsonParse;
import com.melsarel.child.util.ChildSystemInfo;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 定位开关、历史轨迹和电子围栏设置，位置上传
 */
public class LocationAmapFactory extends LibAbstractServiceDataSynch {

    private LocationAMapJsonParse mLocationAMapJsonParse = new LocationAMapJsonParse();
    private LocationAmapFenceJsonParse mLocationAmapFenceJsonParse = new LocationAmapFenceJsonParse();

    /**
     * @return 含 ret、msg，有开关时另含 location_switch
     */
    public Map<String, Object> getLocationAMapSwitch(Context context) {
        Map<String, Object> mapParameter = LibCommonUtil.getHttpMapParameter(context);
        RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/location/set/get2", mapParameter, 1);
        return retObj.getState() == 0 ? mLocationAMapJsonParse.getLocationAMapSwitch(retObj)
                : mLocationAMapJsonParse.exceptionMessage(retObj);
    }

    /**
     * 历史轨迹设置
     * @return 含 ret、msg，有设置时 entity 中为 LocationAmapHistoryEntity
     */
    public Map<String, Object> getLocationHistoryConfig(Context context) {
        Map<String, Object> mapParameter = LibCommonUtil.getHttpMapParameter(context);
        RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, ChildSystemInfo.URL_APPEND_LOCATION_HISTORY_GET, mapParameter, 1);
        return retObj.getState() == 0 ? mLocationAmapFenceJsonParse.locationHistory(retObj)
                : mLocationAmapFenceJsonParse.exceptionMessage(retObj);
    }

    /**
     * 电子围栏设置
     * @return 含 ret、msg，有设置时 entity 中为 LocationAmapFenceEntity
     */
    public Map<String, Object> getLocationFenceConfig(Context context) {
        Map<String, Object> mapParameter = LibCommonUtil.getHttpMapParameter(context);
        RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, ChildSystemInfo.URL_APPEND_LOCATION_FENCE_GET, mapParameter, 1);
        return retObj.getState() == 0 ? mLocationAmapFenceJsonParse.locationFence(retObj)
                : mLocationAmapFenceJsonParse.exceptionMessage(retObj);
    }

    /**
     * 上传位置（经纬度、地址、定位时间）
     */
    public Map<String, Object> uploadLocations(Context context, List<LocationAmapEntity> entities) {
        Map<String, Object> mapParameter = LibCommonUtil.getHttpMapParameter(context);
        List<Object> list = new ArrayList<Object>();
        for (LocationAmapEntity entity : entities) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("latitude", entity.getLatitude());
            item.put("longitude", entity.getLongitude());
            item.put("address", entity.getAddress());
            item.put("locate_time", entity.getUploadLocateTime());
            list.add(item);
        }
        mapParameter.put("list", list);
        RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, ChildSystemInfo.URL_APPEND_LOCATION_UPDATE_AMAP, mapParameter, 1);
        return retObj.getState() == 0 ? mLocationAMapJsonParse.simpleMessage(retObj)
                : mLocationAMapJsonParse.exceptionMessage(retObj);
    }
}
