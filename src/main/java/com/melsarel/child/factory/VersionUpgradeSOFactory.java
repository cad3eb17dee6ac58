package com.melsarel.child.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.child.json.parse.VersionUpgradeSOJsonParse;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.Map;

/**
 * 推送库（so）升级查询
 */
public class VersionUpgradeSOFactory extends LibAbstractServiceDataSynch {

    private VersionUpgradeSOJsonParse mJsonParse = new VersionUpgradeSOJsonParse();

    /**
     * @param soName so 文件名
     * @param soVersion 当前加载的 so 版本
     * @return 含 ret、msg，entity 为 VersionUpgradeSoEntity
     */
    public Map<String, Object> versionUpgrade(Context context, String soName, String soVersion) {
        Map<String, Object> mapParameter = LibCommonUtil.getHttpMapParameter(context);
        mapParameter.put("so_name", soName);
        mapParameter.put("so_version", soVersion);
        RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/system/upgradeso", mapParameter, 1);
        Map<String, Object> map = null;
        if (retObj.getState() == 0) {
            map = mJsonParse.versionUpgrade(retObj);
        }
        return map != null ? map : mJsonParse.exceptionMessage(retObj);
    }
}
