/*
 * Holds location records waiting for upload. It saves single records, reads all of them, deletes
 * one by id, and counts them. Each method catches its own exception and logs it through Log.e
 * under TAG. It then returns -1, or an empty list for the read, instead of throwing.
 */
package com.melsarel.child.dao;

import android.content.Context;

import com.melsarel.base.utils.Log;
import com.melsarel.child.entity.LocationEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位信息本地数据库操作类
 * 
 */
public class LocationEntityDao extends AbstractDataBaseDao<LocationEntity> {

    private static final String tableName = LocationEntity.class.getSimpleName();
    /**
     * Tag for the Log.e calls in this class.
     */
    private static final String TAG       = LocationEntityDao.class.getSimpleName();

    public LocationEntityDao(Context context){
        super(tableName, context);
    }

    /**
     * 获取所有待上传定位信息实体
     * 
     * @return
     */
    public List<LocationEntity> getUploadEntitiesOfLocal() {
        List<LocationEntity> locationEntities = null;
        try {
            // Reads every stored row in no set order. A failure is logged and yields an empty
            // list.
            locationEntities = this.query(null, // columns
                    null, // selection
                    null, // selectionArgs
                    null, // groupBy
                    null, // having
                    null, // orderBy
                    null);
        }
        catch (Exception ex) {
            locationEntities = new ArrayList<LocationEntity>();
            Log.e(TAG, "读取定位信息失败 ： " + ex.toString(), ex);
        }
        return locationEntities;
    }

    /**
     * 根据id删除定位信息
     * 
     * @param context
     * @param id
     */
    public int deleteEntityByUniqueKey(Context context, int id) {
        // -1 distinguishes a failed delete from a delete that removed no rows.
        int deleteNum = -1;
        try {
            deleteNum = this.delete("id = " + id);
        }
        catch (Exception ex) {
            Log.e(TAG, "删除定位信息： " + ex.toString(), ex);
        }
        return deleteNum;
    }

    /**
     * 保存定位信息
     * 
     * @param locationEntity
     */
    public long saveEntityToLocal(LocationEntity locationEntity) {
        long row = -1;
        try {
            // Returns the new row id from add, or -1 if it throws.
            row = this.add(locationEntity);
        }
        catch (Exception ex) {
            Log.e(TAG, "添加定位信息： " + ex.toString(), ex);
        }
        return row;
    }

    /**
     * 获取定位信息总个数
     * 
     * @return
     */
    public int getCount() {
        int result = -1;
        try {
            // -1 marks a failure to count, so callers can tell it apart from a real count.
            result = this.getCount("");
        }
        catch (Exception ex) {
            Log.e(TAG, "获取总个数： " + ex.toString(), ex);
        }
        return result;
    }
}
