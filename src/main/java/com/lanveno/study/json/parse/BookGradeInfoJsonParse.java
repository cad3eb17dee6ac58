/*
 * Turns a grade-list response into a map. ret and msg are copied first, and only when ret is 0 is
 * the list array read, with each element becoming a BookGradeEntity stored under entity. A null or
 * empty response yields an empty map, and any exception while parsing yields null, so callers must
 * check both for null and for the presence of entity.
 */
package com.lanveno.study.json.parse;

import com.lanveno.study.entity.BookGradeEntity;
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

/**
 * 获取年纪级别json解析类
 */
public class BookGradeInfoJsonParse extends RetStatus
{
    /**
     * list, grade_name and grade_id are the JSON keys read from the response; entity is the map
     * key under which the parsed list is returned.
     */
    public static final String GRADE_LIST = "list";
    public static final String GRADE_NAME = "grade_name";
    public static final String GRADE_ID = "grade_id";
    public static final String ENTITY = "entity";
    
    public Map<String, Object> gradeInfoJsonParse(RetObj retObj)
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
                    if (ret == 0 )
                    {
                        JSONObject jsonObj = new JSONObject(jsonString);
                        // Stays empty when list is missing or JSON null, so new JSONArray below
                        // throws and the catch returns null.
                        String resultStr = new String();
                        if (!jsonObj.isNull(GRADE_LIST))
                        {
                            // getString renders an array value back to its JSON text, which is
                            // then reparsed as a JSONArray.
                            resultStr = jsonObj.getString(GRADE_LIST);
                        }
                        JSONArray array = new JSONArray(resultStr);
                        List<BookGradeEntity> bookGradeList = new ArrayList<BookGradeEntity>();
                        for(int i = 0; i < array.length(); i++)
                        {
                            JSONObject tempObj = array.getJSONObject(i);
                            BookGradeEntity bookGrade = new BookGradeEntity();
                            
                            // A missing or null id or name is skipped, leaving the entity's
                            // default for that field.
                            if (!tempObj.isNull(GRADE_ID))
                            {
                                bookGrade.setGradeId(tempObj.getInt(GRADE_ID));
                            }
                            if (!tempObj.isNull(GRADE_NAME))
                            {
                                bookGrade.setGradeName(tempObj.getString(GRADE_NAME));
                            }
                            bookGradeList.add(bookGrade);
                        }
                        map.put(ENTITY, bookGradeList); 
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
