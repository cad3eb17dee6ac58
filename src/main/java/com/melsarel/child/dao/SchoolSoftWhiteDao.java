/*
 * Keeps the school software whitelist table and mirrors its keyword column into
 * ChildSystemInfo.schoolSoftWhite. addSoftWhiteList replaces the stored rows and then rebuilds
 * that static list through setWhiteKeywordList. getAll returns the rows, or null when query2
 * throws.
 */
package com.melsarel.child.dao;

import android.content.Context;

import com.melsarel.child.entity.SchoolSoftWhiteEntity;
import com.melsarel.child.util.ChildSystemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 进行学校版软件白名单数据库的操作类
 * 
 */
public class SchoolSoftWhiteDao extends AbstractDataBaseDao<SchoolSoftWhiteEntity> {
    private static final String tableName = SchoolSoftWhiteEntity.class.getSimpleName();

    public SchoolSoftWhiteDao(Context context) {
        super(tableName, context);
    }

    /**
     * 获取全部的软件白名单列表
     * 
     * @return 查询失败时返回null
     */
    public List<SchoolSoftWhiteEntity> getAll() {
        try {
            return query2(null, null, null, null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置白名单关键字列表
     */
    public void setWhiteKeywordList() {
        try {
            List<SchoolSoftWhiteEntity> list = query(null, null, null, null, null, null, null);
            // Unlike the blacklist variant, the list is replaced only after the query returns, so
            // a query that throws leaves the previous keywords in place.
            ChildSystemInfo.schoolSoftWhite = new ArrayList<String>();
            if (null != list && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    SchoolSoftWhiteEntity entity = list.get(i);
                    ChildSystemInfo.schoolSoftWhite.add(entity.getKeyword());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新增软件白名单列表
     * 
     * @param softWhiteList
     */
    public void addSoftWhiteList(ArrayList<SchoolSoftWhiteEntity> softWhiteList) {
        try {
            // 1.首先清空数据
            super.clear();
            // Runs after clear so the table holds exactly the given list; if it throws,
            // setWhiteKeywordList is skipped and the static keywords are not refreshed.
            super.addAll(softWhiteList);
            // 2.设置白名单关键字列表
            setWhiteKeywordList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
