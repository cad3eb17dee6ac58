package com.melsarel.child.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.child.json.parse.MoreSetJsonParse;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.Map;

/**
 * 家长端的设备设置（提醒方式、定位间隔、软件管理级别、年龄组、同步间隔）
 */
public class MoreSetFactory extends LibAbstractServiceDataSynch {

    private MoreSetJsonParse mMoreSetJsonParse = new MoreSetJsonParse();

    /**
     * @return 含 ret、msg，成功时 moreSetConfig 为 ParentSetEntity，另有 data_sync
     */
    public Map<String, Object> getMoreSetConfig(Context context) {
        Map<String, Object> mapParameter = LibCommonUtil.getHttpMapParameter(context);
        RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/device/setting/get", mapParameter, 1);
        return retObj.getState() == 0 ? mMoreSetJsonParse.getMoreSetConfigJsonParse(retObj)
                : mMoreSetJsonParse.exceptionMessage(retObj);
    }
}
