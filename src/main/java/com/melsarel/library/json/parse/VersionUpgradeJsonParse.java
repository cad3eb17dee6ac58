/*
 * Parses version-upgrade replies by handing the RetObj, with the Gson type of VersionEntity, to
 * the inherited abstractJsonParse. The two public methods differ only in the map key they pass, so
 * the app version result and the so version result land under separate keys.
 */
package com.melsarel.library.json.parse;

import com.google.gson.reflect.TypeToken;
import com.melsarel.base.utils.httputil.ReflectTypeJsonParse;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.library.entity.VersionEntity;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 版本升级信息解析
 */
public class VersionUpgradeJsonParse extends ReflectTypeJsonParse
{
    
    public final static  String MAP_KEY_VERSION_UPGRADE = "versionUpgradeConfig";
    
    public final static  String MAP_KEY_SO_VERSION_UPGRADE = "MAP_KEY_SO_VERSION_UPGRADE";

    private static final String Version = "version";
    
    private static final String UpdatePath = "update_path";
    
    private static final String soUpgradeFlag = "upgrade_flag";
    
    public Map<String, Object> versionUpgradeJsonParse(RetObj retObj)
    {
        // The empty anonymous TypeToken subclass is how Gson captures the generic type at runtime.
        Type type = new TypeToken<VersionEntity>()
        {
        }.getType();
        return abstractJsonParse(retObj, type, MAP_KEY_VERSION_UPGRADE);
    }
    
    public Map<String, Object> soVersionJsonParse(RetObj retObj)
    {
        Type type = new TypeToken<VersionEntity>()
        {
        }.getType();
        return abstractJsonParse(retObj, type, MAP_KEY_SO_VERSION_UPGRADE);
    }
    
   
}
