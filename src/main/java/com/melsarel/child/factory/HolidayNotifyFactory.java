package com.melsarel.child.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.child.json.parse.HolidayNotifyJsonParse;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.Map;

/**
 * 节假日通知
 */
public class HolidayNotifyFactory extends LibAbstractServiceDataSynch {

    private HolidayNotifyJsonParse mHolidayNotifyJsonParse = new HolidayNotifyJsonParse();

    /**
     * 取上次显示过的通知之后的最新一条通知
     * @return 含 ret、msg，成功时 id（-1 表示没有新通知），有通知时另含 title、content；不会为 null
     */
    public Map<String, Object> getHolidayNotifyEntities(Context context) {
        Map<String, Object> mapParameter = LibCommonUtil.getHttpMapParameter(context);
        mapParameter.put(HolidayNotifyJsonParse.LASTID, ChildConstantSharedPreference.getHolidayNotifyLastID(context));
        RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/message/notice/get", mapParameter, 1);
        Map<String, Object> map = null;
        if (retObj.getState() == 0) {
            map = mHolidayNotifyJsonParse.getHolidayNotifyJsonParse(retObj);
        }
        return map != null ? map : mHolidayNotifyJsonParse.exceptionMessage(retObj);
    }
}
