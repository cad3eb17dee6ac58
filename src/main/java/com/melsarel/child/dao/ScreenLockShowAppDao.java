/*
 * Reads the apps shown on the lock screen in display order and counts them.
 */
package com.melsarel.child.dao;

import android.content.Context;

import com.melsarel.child.entity.ScreenLockShowAppEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 锁屏界面应用列表数据库操作类
 * 
 */
public class ScreenLockShowAppDao extends AbstractDataBaseDao<ScreenLockShowAppEntity> {

    private static final String tableName = ScreenLockShowAppEntity.class.getSimpleName();

    public ScreenLockShowAppDao(Context context) {
        super(tableName, context);
    }

    /**
     * 查询失败时重试一次，仍失败则返回空列表
     */
    public List<ScreenLockShowAppEntity> getAll() {
        try {
            // Rows sort by localIndex, then serviceIndex, with id breaking any remaining ties, so
            // the order is stable between calls.
            return query2(null, null, null, null, null, "localIndex ASC, serviceIndex ASC, id ASC", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A second identical attempt covers a one-off failure; if it also throws, an empty list is
        // returned instead of null.
        try {
            return query2(null, null, null, null, null, "localIndex ASC, serviceIndex ASC, id ASC", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    	return new ArrayList<ScreenLockShowAppEntity>();
    }


    public int getAllCount() {
        // The condition carries its own where keyword; id > -1 matches every row with a
        // non-negative id.
        return getCount(" where id > -1");
    }
}
