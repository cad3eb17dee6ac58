/*
 * Parses a subject-list response into a map holding ret and msg and, when ret is 0, a list of
 * BookSubjectEntity under entity, one per element of the list array in array order. A null or
 * empty response returns an empty map; a parse failure at any step, including a non-numeric ret,
 * returns null.
 */
package com.lanveno.study.json.parse;

import com.lanveno.study.entity.BookSubjectEntity;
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

public class BookSubjectInfoJsonParse extends RetStatus
{
    public static final String SUBJECT_LIST = "list";
    public static final String SUBJECT_NAME = "subject_name";
    public static final String SUBJECT_ID = "subject_id";
    public static final String ENTITY = "entity";
    
    public Map<String, Object> subjectInfoJsonParse(RetObj retObj)
    {
        try
        {
            Map<String, Object> map = new HashMap<String, Object>();
            if (retObj.getObj() != null )
            {
                String jsonString = retObj.getObj().toString();
                if (!StringUtil.isEmpty(jsonString))
                {
                    // ret and msg go into the map before the ret check, so a non-zero ret still
                    // reaches the caller with its message but without entity.
                    int ret = Integer.parseInt(JsonUtils.getJsonValue(jsonString, "ret"));
                    String msg = JsonUtils.getJsonValue(jsonString, "msg");
                    map.put("ret", ret);
                    map.put("msg", msg);
                    if (ret == 0 )
                    {
                        JSONObject jsonObj = new JSONObject(jsonString);
                        // When list is absent or JSON null this remains empty, and new JSONArray
                        // on an empty string throws, ending in the catch.
                        String resultStr = new String();
                        if (!jsonObj.isNull(SUBJECT_LIST))
                        {
                            // getString yields the array's JSON text, which the next line parses
                            // again.
                            resultStr = jsonObj.getString(SUBJECT_LIST);
                        }
                        JSONArray array = new JSONArray(resultStr);
                        List<BookSubjectEntity> bookSubjectList = new ArrayList<BookSubjectEntity>();
                        for(int i = 0; i < array.length(); i++)
                        {
                            JSONObject tempObj = array.getJSONObject(i);
                            BookSubjectEntity subject = new BookSubjectEntity();
                            
                            // A missing or null subject_id or subject_name leaves that field
                            // unset; the entity is still added.
                            if (!tempObj.isNull(SUBJECT_ID))
                            {
                                subject.setSubjectId(tempObj.getInt(SUBJECT_ID));
                            }
                            if (!tempObj.isNull(SUBJECT_NAME))
                            {
                                subject.setSubjectName(tempObj.getString(SUBJECT_NAME));
                            }
                            bookSubjectList.add(subject);
                        }
                        // An empty list array still stores an empty list, so entity is present
                        // whenever ret is 0 and parsing succeeds.
                        map.put(ENTITY, bookSubjectList); 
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
