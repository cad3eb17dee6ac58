/*
 * Reads a web-type list reply into a map. The response text is parsed into a Gson JsonObject, ret,
 * msg and grade are copied into the map as they are read, and the list array is turned into
 * WebTypeEntity objects. Any exception is printed and swallowed, so the caller gets whatever
 * entries were stored before the failure: for example only ret and msg when grade is missing.
 */
package com.melsarel.library.json.parse;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.entity.WebTypeEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WebTypeJsonParse extends RetStatus
{

    public final static String LIST = "list";

    public final static String IDS = "ids";

    public final static String GRADE = "grade";

    public Map<String, Object> webTypeParse(RetObj respObj)
    {
        Map<String, Object> data = new HashMap<String, Object>();
        try
        {
            JsonObject obj = getJsonObj(respObj.getObj().toString());
            data.put("ret", obj.get("ret").getAsInt());
            data.put("msg", obj.get("msg").getAsString());
            data.put(GRADE, obj.get(GRADE).getAsInt());
            ArrayList<WebTypeEntity> typeList = new ArrayList<WebTypeEntity>();
            JsonElement listelement = obj.get(LIST);
            // An explicit JSON null for list yields an empty ArrayList under LIST. A missing list
            // key instead gives a null element here, which throws and leaves LIST out of the map.
            if (listelement.isJsonNull() == false)
            {
                Type list = new TypeToken<ArrayList<WebTypeEntity>>()
                {
                }.getType();
                typeList = new Gson().fromJson(listelement, list);
            }

            data.put(LIST, typeList);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * <p>
     * Description: 获取json对象
     * </p>
     * 
     * @param jsonStr
     *            json数据字符串
     * @return json对象
     */
    public JsonObject getJsonObj(String jsonStr)
    {
        JsonParser jsonParser = new JsonParser();
        // getAsJsonObject throws when the top-level value is an array or a primitive, and
        // webTypeParse catches that.
        return jsonParser.parse(jsonStr).getAsJsonObject();
    }

}
