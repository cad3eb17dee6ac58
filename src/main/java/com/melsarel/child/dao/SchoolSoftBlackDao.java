/*
 * Keeps the school software blacklist table and mirrors its keyword column into the shared static
 * list ChildSystemInfo.schoolSoftBlack. addSoftBlackList replaces the stored rows and then calls
 * setSoftBlackList, so the in-memory keywords are rebuilt from what was written. getAll returns
 * the rows themselves.
 */
package com.melsarel.child.dao;

import android.content.Context;

import com.melsarel.child.entity.SchoolSoftBlackEntity;
import com.melsarel.child.util.ChildSystemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 进行学校版软件黑名单数据库的操作类
 * 
 */
public class SchoolSoftBlackDao extends AbstractDataBaseDao<SchoolSoftBlackEntity> {
    private static final String tableName = SchoolSoftBlackEntity.class.getSimpleName();

    public SchoolSoftBlackDao(Context context) {
        super(tableName, context);
    }

    /**
     * 获取全部的软件黑名单列表
     * 
     * @return 查询失败时返回null
     */
    public List<SchoolSoftBlackEntity> getAll() {
        try {
        	// All-null arguments select every row; any exception from query2 is printed and null
        	// is returned instead.
        	return query2(null, null, null, null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 
     * 设置黑名单关键字列表
     * 
     */
    public void setSoftBlackList() {
        try {
            // The list is replaced before the query runs, so a query that throws or finds no rows
            // leaves the keywords empty rather than holding the previous ones.
            ChildSystemInfo.schoolSoftBlack = new ArrayList<String>();
            List<SchoolSoftBlackEntity> schoolSoftBlackEntityList = query(null, null, null, null, null, null, null);
            if (null != schoolSoftBlackEntityList && !schoolSoftBlackEntityList.isEmpty()) {
                for (int i = 0; i < schoolSoftBlackEntityList.size(); i++) {
                    ChildSystemInfo.schoolSoftBlack.add(schoolSoftBlackEntityList.get(i).getKeyword());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 
     * 新增软件黑名单列表
     * 
     * @param softBlackList
     */
    public void addSoftBlackList(List<SchoolSoftBlackEntity> softBlackList) {
        // If clear or addAll throws, setSoftBlackList is skipped and the static keyword list keeps
        // its earlier contents even though the table may already be emptied.
        try {
            // 1.首先清空数据
            super.clear();
            // 2.添加数据
            super.addAll(softBlackList);
            // 3.设置黑名单关键字列表
            setSoftBlackList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
