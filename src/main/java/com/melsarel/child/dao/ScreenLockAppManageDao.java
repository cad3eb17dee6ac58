/*
 * Stores the list of apps allowed while the screen is locked. updateWhiteList replaces the whole
 * table with a new list, and the query methods read it back by package name or in full.
 */
package com.melsarel.child.dao;

import android.content.Context;

import com.melsarel.child.entity.ScreenLockAppEntity;

import java.util.List;

/**
 * 锁屏应用管理Dao类
 * 
 */
public class ScreenLockAppManageDao extends AbstractDataBaseDao<ScreenLockAppEntity> {
	/**
	 * Column name used to build the package-name filter.
	 */
	private static final String PackageName = "packageName";
    private static final String tableName = ScreenLockAppEntity.class.getSimpleName();
    private static final String TAG = ScreenLockAppManageDao.class.getSimpleName();

    public ScreenLockAppManageDao(Context context) {
        super(tableName, context);
    }

    /**
     * 
     * 更新白名单列表
     * 
     * @param whiteList
     */
    public void updateWhiteList(List<ScreenLockAppEntity> whiteList) {
        try {
            // Clearing first drops entries missing from whiteList; if addAll then fails, the table
            // stays empty and the error is only printed.
            super.clear();
            int addCount = super.addAll(whiteList);
            System.out.println(TAG + " addCount----" + addCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 
     * 根据包名来查询
     * 
     * @param packageName
     * @return
     */
    public List<ScreenLockAppEntity> queryWhiteAppByPackageName(String packageName) {
        StringBuilder builder = new StringBuilder();
        builder.append(PackageName).append(" = ?");
        // The package name is a bound argument; null becomes the text "null".
        return query(null, builder.toString(), new String[] { String.valueOf(packageName) }, null, null, null, null);
    }

    /**
     * Unlike the other readers here, exceptions from query2 are passed on to the caller.
     */
    public List<ScreenLockAppEntity> queryAll() throws Exception {
        return super.query2(null, null, null, null, null, null, null);
    }
}
