/*
 * Requests the package list for an oem type and package type from /fare/info/getlist2. A
 * zero-state reply is parsed by OrderListJsonParse.getOrderList, and RetStatus.exceptionMessage is
 * returned for any other state.
 */
package com.melsarel.library.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.json.parse.OrderListJsonParse;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单列表
 *
 */
public class OrderListFactory extends LibAbstractServiceDataSynch {

    /**
     * Request keys: getFareList sends oemType as a string under oem_type and type as an int under
     * package_type.
     */
    private static final String OEM_TYPE = "oem_type";
    private static final String PACKAGE_TYPE = "package_type";

    /**
     * 得到套餐列表
     *
     * @param context   上下文
     * @param oemType   oem类型
     * @param type  套餐类型
     * @return 订单列表
     */
    public Map<String, Object> getFareList(Context context, String oemType, int type) {
        // Only these two keys are sent; the map does not come from
        // LibCommonUtil.getHttpMapParameter.
        Map<String, Object> map = new HashMap<>();
        map.put(OEM_TYPE, oemType);
        map.put(PACKAGE_TYPE, type);
        RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context,
                "/fare/info/getlist2", map, 1);
        if (0 == retObj.getState()) {
            return new OrderListJsonParse().getOrderList(retObj);
        } else {
            return new RetStatus().exceptionMessage(retObj);
        }
    }

}
