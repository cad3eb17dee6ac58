/*
 * Requests a signature for on-demand purchase. It posts the common library parameters plus
 * oem_type to "/market/dianbo" and parses a state-0 reply with AlipayJsonParse. Any other state is
 * turned into an error map by a new RetStatus.
 */
package com.melsarel.child.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.json.parse.AlipayJsonParse;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.Map;

/**
 * 申请点播获取签名
 */
public class AliPayFactory extends LibAbstractServiceDataSynch {
    
    public Map<String, Object> alipay(Context context) {
        Map<String, Object> mapParameter = LibCommonUtil.getHttpMapParameter(context);
        // Reads getOemType, while ActivateFactory reads getApkOemType for the same key name.
        mapParameter.put("oem_type", OemConstantSharedPreference.getOemType(context));
        RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/market/dianbo", mapParameter, 1);
        return retObj.getState() == 0 ? new AlipayJsonParse().alipayJsonParse(retObj) :
            new RetStatus().exceptionMessage(retObj);
    }
}
