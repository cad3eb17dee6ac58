/*
 * Extracts the server time from a response and returns it under the same "time" key.
 */
package com.melsarel.library.json.parse;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: 服务器时间获取json解析
 * 
 */
public class ServiceTimeJsonParse extends RetStatus {

    public static final String SERVICE_TIME = "time";
    
    public Map<String, Object> serviceTimeJsonParse(RetObj obj) {

        // 创建容器 用于返回给程序
        Map<String, Object> mapContainer = null;

        // 判断是否为空
        if (obj.getObj() != null) {
            String jsonStr = obj.getObj().toString();
            if (!StringUtil.isEmpty(jsonStr)) {
                // The map exists before parsing and the catch does not clear it, so malformed JSON
                // gives an empty map, while a null or empty body gives null. get keeps the value's
                // parsed JSON type, so callers must not assume it is a String or a number.
                mapContainer = new HashMap<String, Object>();
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    if(!jsonObj.isNull(SERVICE_TIME)){
                        mapContainer.put(SERVICE_TIME, jsonObj.get(SERVICE_TIME));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return mapContainer;
    }
}
