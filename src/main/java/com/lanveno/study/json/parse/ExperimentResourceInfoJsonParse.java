/*
 * Parses a resource response into a map with ret and msg and, when ret is 0, one
 * ExperimentResourceEntity under entity, built from an element's id, zip_path and zip_size. The
 * raw response text is logged before parsing. A null or empty response yields an empty map, an
 * empty list array yields a map without entity, and any exception yields null.
 */
package com.lanveno.study.json.parse;

import android.util.Log;

import com.lanveno.study.entity.ExperimentResourceEntity;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.JsonUtils;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExperimentResourceInfoJsonParse extends RetStatus
{
    /**
     * Only entity is public, as the key callers use to read the result from the map.
     */
    private static final String RESOURCE_LIST = "list";
    /** zip包大小 */
    private static final String PACKAGE_SIZE = "zip_size";
    /** 下载路径 */
    private static final String DOWNLOAD_PATH = "zip_path";
    private static final String SERVICE_ID = "id";
    public static final String ENTITY = "entity";
    
    public Map<String, Object> resourceInfoJsonParse(RetObj retObj)
    {
        try
        {
            Map<String, Object> map = new HashMap<String, Object>();
            if (retObj.getObj() != null )
            {
                String jsonString = retObj.getObj().toString();
                // Logs the full response at error level on every call with a non-null object, even
                // when the text then turns out to be empty.
                Log.e("---->", jsonString);
                if (!StringUtil.isEmpty(jsonString))
                {
                    int ret = Integer.parseInt(JsonUtils.getJsonValue(jsonString, "ret"));
                    String msg = JsonUtils.getJsonValue(jsonString, "msg");
                    map.put("ret", ret);
                    map.put("msg", msg);
                    if (ret == 0 )
                    {
                        JSONObject jsonObj = new JSONObject(jsonString);
                        // If list is missing or JSON null this stays empty and the JSONArray
                        // constructor throws, so null is returned.
                        String resultStr = new String();
                        if (!jsonObj.isNull(RESOURCE_LIST))
                        {
                            resultStr = jsonObj.getString(RESOURCE_LIST);
                        }
                        JSONArray array = new JSONArray(resultStr);
                        // Only the last resource in the list is kept
                        for(int i = 0; i < array.length(); i++)
                        {
                            JSONObject tempObj = array.getJSONObject(i);
                            ExperimentResourceEntity resource = new ExperimentResourceEntity();
                            if (!tempObj.isNull(SERVICE_ID))
                            {
                                resource.setId(tempObj.getInt(SERVICE_ID));
                            }
                            if (!tempObj.isNull(DOWNLOAD_PATH))
                            {
                                resource.setZipPath(tempObj.getString(DOWNLOAD_PATH));
                            }
                            if (!tempObj.isNull(PACKAGE_SIZE))
                            {
                                // zip_size is read as a long, so sizes beyond the int range are
                                // kept.
                                resource.setZipSize(tempObj.getLong(PACKAGE_SIZE));
                            }
                            // With three elements, entity ends up holding the entity built from
                            // the third; an empty array never reaches this put.
                            map.put(ENTITY, resource); 
                        }
                        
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
