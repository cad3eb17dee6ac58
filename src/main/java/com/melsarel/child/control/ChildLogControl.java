/*
 * Writes a server-error record to the SD-card log under the given tag. The record holds a
 * separator line, the requested URL, the request parameters as JSON (or 空 when null) and the
 * returned object (or 空 when null). Any exception while building or writing the record is caught
 * and printed, so logging never throws to the caller.
 */
package com.melsarel.child.control;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.httputil.JsonUtils;
import com.melsarel.base.utils.httputil.RetObj;

import java.util.Map;

public class ChildLogControl {

    public static void write(String TAG, String url, Map<String, Object> params, RetObj mRetObj) {
        try {
            StringBuilder logStr = new StringBuilder();
            logStr.append("------------------------------------------------------------------------");
            logStr.append("\n服务器错误：申请URL:" + url);
            logStr.append("\n申请参数:");
            if (params == null) {
                logStr.append("空");
            } else {
                logStr.append(JsonUtils.parseObj2Json(params));
            }
            if (mRetObj == null) {
                logStr.append("\n返回结果:空");
            } else {
                // Casts the returned object to String; if it is some other type, the exception is
                // caught below and nothing is logged.
                logStr.append("\n返回结果:" + (String) mRetObj.getObj());
            }

            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, logStr.toString(),true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
