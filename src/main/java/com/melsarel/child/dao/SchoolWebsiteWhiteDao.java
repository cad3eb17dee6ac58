/*
 * Looks up a school website whitelist row by exact url match, in the same way as the blacklist
 * DAO.
 */
package com.melsarel.child.dao;

import android.content.Context;

import com.melsarel.child.entity.SchoolWebsiteWhiteEntity;

import java.util.List;

public class SchoolWebsiteWhiteDao extends AbstractDataBaseDao<SchoolWebsiteWhiteEntity> {
    private static final String tableName = SchoolWebsiteWhiteEntity.class.getSimpleName();

    public SchoolWebsiteWhiteDao(Context context) {
        super(tableName, context);
    }

    public SchoolWebsiteWhiteEntity getEntityByUrl(String url) {
        // A null url is bound as the text "null" by String.valueOf.
        List<SchoolWebsiteWhiteEntity> entities = query(null, "url = ?", new String[] { String.valueOf(url) }, null,
                null, null, null);
        // Returns the first match, or null when there is none.
        return entities != null && !entities.isEmpty() ? entities.get(0) : null;
    }

}
