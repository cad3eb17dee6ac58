/*
 * Parses a grade-list response with org.json directly, returning ret, msg and, when ret is 0, a
 * list of GradeEntity stored under the key list. Errors are caught inside, so the map is returned
 * holding whatever was put before the failure; null comes back only for a null or empty response.
 */
package com.lanveno.study.json.parse;

import com.lanveno.study.entity.GradeEntity;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取年纪级别json解析类
 */
public class GradesJsonParse extends RetStatus
{
    public static final String GRADE_LIST = "list";
    public static final String GRADE_NAME = "grade_name";
    public static final String GRADE_ID = "grade_id";
    
    public Map<String, Object> getGradeJsonParse(RetObj retObj)
    {
        Map<String, Object> tempMap = null;
        if (retObj.getObj() != null )
        {
            String jsonString = retObj.getObj().toString();
            if (!StringUtil.isEmpty(jsonString))
            {
                tempMap = new HashMap<String, Object>();
                try
                {
                    JSONObject jsonObj = new JSONObject(jsonString);
                    // getInt and getString throw when ret or msg is missing, which leaves the map
                    // empty but still returned.
                    int ret = jsonObj.getInt("ret");
                    String msg = jsonObj.getString("msg");
                    tempMap.put("ret", ret);
                    tempMap.put("msg", msg);
                    if (ret == 0 )
                    {
                        // getJSONArray throws when list is absent or not an array; the catch then
                        // leaves ret and msg in the map without list.
                        JSONArray array = jsonObj.getJSONArray(GRADE_LIST);
                        if (array != null )
                        {
                            ArrayList<GradeEntity> list = new ArrayList<GradeEntity>();
                            GradeEntity object = null;
                            for(int i = 0; i < array.length(); i++)
                            {
                                object = new GradeEntity();
                                JSONObject jObject = array.getJSONObject(i);
                                // Unlike the other parsers, a missing grade_id or grade_name
                                // throws here, dropping the whole list even if earlier elements
                                // parsed.
                                object.setGradeId(jObject.getInt(GRADE_ID));
                                object.setGradeName(jObject.getString(GRADE_NAME));
                                list.add(object);
                            }
                            tempMap.put(GRADE_LIST, list);
                        }
                    }
                } 
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        return tempMap;
    }
}
