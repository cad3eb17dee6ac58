/*
 * Parses a response listing book versions into a map. ret and msg are placed first, and when ret
 * equals 0 each element of list is mapped to a BookVersionEntity from its producer_id and
 * producer_name fields, with the result stored under entity. A null or empty response gives an
 * empty map, and any thrown exception gives null.
 */
package com.lanveno.study.json.parse;

import com.lanveno.study.entity.BookVersionEntity;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.JsonUtils;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookVersionInfoJsonParse extends RetStatus
{
    public static final String VERSION_LIST = "list";
    /**
     * A version's name and id come from the producer_name and producer_id fields of each element.
     */
    public static final String VERSION_NAME = "producer_name";
    public static final String VERSION_ID = "producer_id";
    public static final String ENTITY = "entity";
    
    public Map<String, Object> versionInfoJsonParse(RetObj retObj)
    {
        try
        {
            Map<String, Object> map = new HashMap<String, Object>();
            if (retObj.getObj() != null )
            {
                String jsonString = retObj.getObj().toString();
                if (!StringUtil.isEmpty(jsonString))
                {
                    int ret = Integer.parseInt(JsonUtils.getJsonValue(jsonString, "ret"));
                    String msg = JsonUtils.getJsonValue(jsonString, "msg");
                    map.put("ret", ret);
                    map.put("msg", msg);
                    // Any ret other than 0 returns the map with only ret and msg.
                    if (ret == 0 )
                    {
                        JSONObject jsonObj = new JSONObject(jsonString);
                        // Remains empty when list is missing or null, which makes the JSONArray
                        // constructor throw and the method return null.
                        String resultStr = new String();
                        if (!jsonObj.isNull(VERSION_LIST))
                        {
                            resultStr = jsonObj.getString(VERSION_LIST);
                        }
                        JSONArray array = new JSONArray(resultStr);
                        List<BookVersionEntity> bookVersionList = new ArrayList<BookVersionEntity>();
                        for(int i = 0; i < array.length(); i++)
                        {
                            JSONObject tempObj = array.getJSONObject(i);
                            BookVersionEntity version = new BookVersionEntity();
                            
                            // getInt also accepts a numeric string such as "5"; a non-numeric
                            // producer_id throws, and the result becomes null.
                            if (!tempObj.isNull(VERSION_ID))
                            {
                                version.setVersionId(tempObj.getInt(VERSION_ID));
                            }
                            if (!tempObj.isNull(VERSION_NAME))
                            {
                                version.setVersionName(tempObj.getString(VERSION_NAME));
                            }
                            bookVersionList.add(version);
                        }
                        // Elements keep their array order in the stored list.
                        map.put(ENTITY, bookVersionList); 
                    }
                }
            }
            return map;
        
        }catch(Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
