/*
 * Parses the book content response held in a RetObj into a map holding ret and msg, plus the
 * content string when ret is 0; BookInfoFactory reads that content and decodes it.
 */
package com.melsarel.learn.resources.lib.json.parse;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BookInfoJsonParse extends RetStatus{
    /**
     * 数据列表
     */
    public static final String MAP_KEY_LIST = "list";
    /**
     * Key of the encoded book text, used both in the response JSON and in the returned map.
     */
    public static final String  CONTENT = "content";

    /**
     * 解析电子课本书籍内容返回json数据
     *
     * @param retObj json数据容器
     * @return 返回Map对象
     */
    public Map<String, Object> bookContentJsonParse(RetObj retObj) {
        // Returns null when the RetObj carries no payload; otherwise it returns a map, which stays
        // empty if the JSON fails before ret is read.
        Map<String, Object> mMap = null;
        Object obj = retObj.getObj();
        if (obj == null) {
            return null;
        }
        mMap = new HashMap<String, Object>();

        String result = obj.toString();
        try {
            //返回json ， 转换为json对象
            JSONObject jsonObject = new JSONObject(result);
            // getInt and getString throw JSONException on a missing key, which leaves the map
            // holding whatever was stored before the failure.
            int ret = jsonObject.getInt("ret");
            mMap.put("ret", ret);
            mMap.put("msg", jsonObject.getString("msg"));
            if (ret == 0) {
                String strContent = jsonObject.getString(CONTENT);
                System.out.println(strContent);
                mMap.put(CONTENT, strContent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mMap;
    }
}
