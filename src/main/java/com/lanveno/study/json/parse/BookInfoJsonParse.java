/*
 * Parses a textbook-list response into a map: ret, msg, res_host and record_count are copied from
 * the top level, and when ret is 0 each list element becomes a BookInfoEntity collected under
 * entity. Each entity also receives the caller's gradeId and the response's res_host, neither of
 * which is read from the element itself. A null or empty response gives an empty map, and any
 * exception gives null.
 */
package com.lanveno.study.json.parse;

import com.lanveno.study.entity.BookInfoEntity;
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
 * 获取课本json解析类
 */
public class BookInfoJsonParse extends RetStatus
{
    public static String RES_HOST = "res_host";
    public static String BOOK_LIST = "list";
    public static String BOOK_NAME = "book_name";
    public static String ID = "id";
    public static String ZIP_PATH = "zip_path";
    public static String ZIP_SIZE = "zip_size";
    public static String ENTITY = "entity";
    public static String REC_COUNT = "record_count";
    /**
     * These constants are the JSON field names read from the response and, for res_host,
     * record_count and entity, also the keys of the returned map.
     */
    public static String BOOK_CONTENT = "book_content";
    
    public Map<String, Object> bookInfoJsonParse(RetObj retObj, int gradeId)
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
                    // Read before the ret check, so the host is in the map even for a non-zero
                    // ret, and reused for every entity below.
                    String res_host = JsonUtils.getJsonValue(jsonString, RES_HOST);
                    map.put("ret", ret);
                    map.put("msg", msg);
                    map.put(RES_HOST, res_host);
                    // Stored as the raw value JsonUtils returns, not converted to a number.
                    map.put(REC_COUNT, JsonUtils.getJsonValue(jsonString, REC_COUNT));
                    if (ret == 0 )
                    {
                        JSONObject jsonObj = new JSONObject(jsonString);
                        // If list is missing or null this stays empty and the JSONArray
                        // constructor throws, so the method returns null rather than an empty
                        // list.
                        String resultStr = new String();
                        if (!jsonObj.isNull(BOOK_LIST))
                        {
                            resultStr = jsonObj.getString(BOOK_LIST);
                        }
                        JSONArray array = new JSONArray(resultStr);
                        List<BookInfoEntity> bookInfoList = new ArrayList<BookInfoEntity>();
                        for(int i = 0; i < array.length(); i++)
                        {
                            JSONObject tempObj = array.getJSONObject(i);
                            BookInfoEntity subject = new BookInfoEntity();
                            
                            if (!tempObj.isNull(ID))
                            {
                                subject.setBookId(tempObj.getInt(ID));
                            }
                            if (!tempObj.isNull(BOOK_NAME))
                            {
                                subject.setBookName(tempObj.getString(BOOK_NAME));
                            }
                            if (!tempObj.isNull(BOOK_CONTENT))
                            {
                                subject.setBookContent(tempObj.getString(BOOK_CONTENT));
                            }
                            if (!tempObj.isNull(ZIP_PATH))
                            {
                                subject.setZipPath(tempObj.getString(ZIP_PATH));
                            }
                            // getInt accepts a number or a numeric string; a zip_size that cannot
                            // be coerced throws, and the whole result becomes null.
                            if (!tempObj.isNull(ZIP_SIZE))
                            {
                                subject.setZipSize(tempObj.getInt(ZIP_SIZE));
                                
                            }
                            // Every entity gets the same gradeId argument: calling with gradeId 3
                            // tags each book in the list with grade 3.
                            subject.setGradeId(gradeId);
                            subject.setResHost(res_host);
                            bookInfoList.add(subject);
                        }
                        map.put(ENTITY, bookInfoList); 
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
