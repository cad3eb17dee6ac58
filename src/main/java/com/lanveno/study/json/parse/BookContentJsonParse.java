/*
 * Reads a response object's text as JSON and returns a map of its ret code, msg and content under
 * the keys ret, msg and content. It returns null when the response holds no object or its text is
 * empty per StringUtil.isEmpty.
 */
package com.lanveno.study.json.parse;

import android.util.Log;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.JsonUtils;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取课本内容json解析类
 */
public class BookContentJsonParse extends RetStatus
{
    public static String CONTENT = "content";
    
    public Map<String, Object> getBookContent(RetObj retObj)
    {
        Map<String, Object> map = new HashMap<String, Object>();
        if (retObj.getObj() == null) {
            return null;
        }
        String jstring = retObj.getObj().toString();
        if (StringUtil.isEmpty(jstring)) {
            return null;
        }
        // Not guarded: if the ret value does not parse as a decimal int, Integer.parseInt throws
        // NumberFormatException out to the caller.
        int ret = Integer.parseInt(JsonUtils.getJsonValue(jstring, "ret"));
        String msg = JsonUtils.getJsonValue(jstring, "msg");
        String content = JsonUtils.getJsonValue(jstring, CONTENT);
        
        Log.e(CONTENT, content);
        
        map.put("ret", ret);
        map.put("msg", msg);
        map.put(CONTENT, content);
        
        return map;
    }
}
