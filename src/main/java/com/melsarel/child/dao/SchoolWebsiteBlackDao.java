/*
 * Looks up a school website blacklist row by exact url match.
 */
package com.melsarel.child.dao;

import android.content.Context;

import com.melsarel.child.entity.SchoolWebsiteBlackEntity;

import java.util.List;

/**
 * 
 * 进行网址黑名单数据库的操作类
 * 
 */
public class SchoolWebsiteBlackDao extends AbstractDataBaseDao<SchoolWebsiteBlackEntity> {
    private static final String tableName = SchoolWebsiteBlackEntity.class.getSimpleName();

    public SchoolWebsiteBlackDao(Context context) {
        super(tableName, context);
    }

    /**
     * 获取指定的实体
     * 
     * @param url 网址
     * @return
     */
    public SchoolWebsiteBlackEntity getEntityByUrl(String url) {
        // String.valueOf turns a null url into the text "null", so the bound argument itself is
        // never null.
        List<SchoolWebsiteBlackEntity> entities = query(null, "url = ?", new String[] { String.valueOf(url) }, null,
                null, null, null);
        // Only the first matching row is returned when several share the url; null when none match
        // or the query gives null.
        return entities != null && !entities.isEmpty() ? entities.get(0) : null;
    }

}
