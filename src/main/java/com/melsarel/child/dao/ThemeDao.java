/*
 * Stores theme records keyed by webId and reads them back newest webId first.
 * addOrUpdateThemeEntities chooses between insert and update for each entity by first looking its
 * webId up with getThemeEntityByWebId.
 */
package com.melsarel.child.dao;

import android.content.Context;

import com.melsarel.child.entity.ThemeEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ThemeDao extends AbstractDataBaseDao<ThemeEntity> {
    private static final String tableName = ThemeEntity.class.getSimpleName();

    public ThemeDao(Context context) {
        super(tableName, context);
    }

    /**
     * 获取云端所有的主题实体列表
     * 
     * @return
     */
    public List<ThemeEntity> getAllThemeEntities() {
        // Sorted by webId descending, so the highest webId comes first.
        return query(null, null, null, null, null, " webId desc ", null);
    }

    /**
     * 获取云端所有的除已安装列表外的主题实体列表
     * 
     * @return
     */
    public List<ThemeEntity> getAllThemeEntitiesNotInInstalled(String packageNames) {
        // packageNames is placed raw inside the IN list, so the caller supplies it already joined
        // and quoted: "'a','b'" gives PACKAGENAME NOT IN ('a','b').
        return query(null, " PACKAGENAME NOT IN (" + packageNames + ")", null, null, null,  " webId desc ", null);
    }

    /**
     * 根据主题ID获取主题实体
     * 
     * @param webId 主题ID
     * @return
     */
    public ThemeEntity getThemeEntityByWebId(int webId) {
        List<ThemeEntity> themeEntities = query(null, " webId = ?",
                new String[] { String.valueOf(webId) }, null, null, null, null);
        return themeEntities != null && !themeEntities.isEmpty() ? themeEntities.get(0) : null;
    }

    /**
     * 新增/更新主题列表
     * 
     * @param themeEntities
     * @return
     */
    public int addOrUpdateThemeEntities(List<ThemeEntity> themeEntities) {
        int result = 0;
        // result is overwritten on each pass, so it holds the outcome for the last entity only:
        // the cast row id after an insert, or the update count after an update. An empty list
        // returns 0, and a null list throws because the loop is outside any try.
        for (ThemeEntity themeEntity : themeEntities) {
            ThemeEntity themeEntityDB = getThemeEntityByWebId(themeEntity.getWebId());
            if (themeEntityDB == null) {
                try {
                    result = (int) add(themeEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // The stored row is matched by webId, so the lookup above and this update use
                    // the same key.
                    result = update(themeEntity," webId = " + themeEntity.getWebId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
   
    /**
     * Joins values with a comma after each one, so [a, b] gives "a,b,"; null or empty input gives
     * an empty string.
     */
    private String listToString(ArrayList<String> values){
        String valueStr = "";
        if((null != values) && !values.isEmpty()){
            StringBuilder builder = new StringBuilder();
            Iterator<String> it = values.iterator();
            while(it.hasNext()){
            	builder.append(it.next()).append(",");
            }
            valueStr = builder.toString();
        }
    	return valueStr;
    }

}
