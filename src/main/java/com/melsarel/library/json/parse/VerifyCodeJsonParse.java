/*
 * Turns the raw server reply held in a RetObj into a map for the verification-code requests. One
 * method reads the "ret" and "msg" values, and the other also reads the code id stored under OID.
 * Both return an empty map when the RetObj holds no object. Neither catches errors, so a "ret"
 * value that is not integer text makes Integer.parseInt throw to the caller.
 */
package com.melsarel.library.json.parse;

import com.melsarel.base.utils.httputil.JsonUtils;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;

import java.util.HashMap;
import java.util.Map;

public class VerifyCodeJsonParse extends RetStatus
{
    
    //验证码ID
    public static final String OID = "oid";

    /**
     * 获取验证码返回解析
     */
    public Map<String, Object> getVerifyCodeJsonParse(RetObj retObj)
    {
        Map<String, Object> map = new HashMap<String, Object>();
        if (retObj.getObj() != null)
        {
            String jsonStr = retObj.getObj().toString();
            int ret = Integer.parseInt(JsonUtils.getJsonValue(jsonStr, "ret"));//服务器返回值
            String msg = JsonUtils.getJsonValue(jsonStr, "msg");//服务器返回Json消息
            // ret is stored as an int, so callers read it back as an Integer, while msg stays a
            // String.
            map.put("ret", ret);
            map.put("msg", msg);
        }
        return map;
    }

    /**
     * 校验验证码返回解析
     */
    public Map<String, Object> getCheckVerifyCodeJsonParse(RetObj retObj)
    {
        Map<String, Object> map = new HashMap<String, Object>();
        if (retObj.getObj() != null)
        {
            String jsonStr = retObj.getObj().toString();
            int ret = Integer.parseInt(JsonUtils.getJsonValue(jsonStr, "ret"));//服务器返回值
            String msg = JsonUtils.getJsonValue(jsonStr, "msg");//服务器返回Json消息
            String oid = JsonUtils.getJsonValue(jsonStr, OID);//验证码id
            map.put("ret", ret);
            map.put("msg", msg);
            map.put(OID, oid);
        }
        return map;
    }

}
