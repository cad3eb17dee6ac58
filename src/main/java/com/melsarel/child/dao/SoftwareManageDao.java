/*
 * Manages the table of application records (ApplicationInfo). It inserts new apps without
 * duplicates, soft-deletes and restores them through the isDel flag, deletes them physically, and
 * writes server review results back by serialNum or serviceId. Most methods build a where clause
 * string and pass it to the base class query, update or delete. They turn any exception into a log
 * line plus a default result: 0, an empty list or null. addApplicationList is the batch entry
 * point and checks each app by iconPackage and title before inserting. The public field-name
 * constants let callers build where clauses against the same columns.
 */
package com.melsarel.child.dao;

import android.content.Context;
import android.graphics.Bitmap;

import com.melsarel.base.utils.ExceptionUtil;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.Log;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.library.entity.ApplicationInfo;
import com.melsarel.library.entity.ApplicationInfoFieldEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 程序管理数据库操作类
 * 
 */
public class SoftwareManageDao extends AbstractDataBaseDao<ApplicationInfo> {
    private static final String tableName = ApplicationInfo.class.getSimpleName();

    /**
     * Column names for use in where clauses; letterField holds the title column, and desc and asc
     * are sort direction words for order clauses.
     */
    public static final String reviewStatusField = "reviewStatus";

    public static final String serviceIdField = "serviceId";

    public static final String datetimeField = "datetime";

    public static final String IntentField = "intent";

    public static final String classNameField = "className";

    public static final String letterField = "title";

    public static final String desc = "desc";

    public static final String asc = "asc";

    private static final String TAG = "SoftwareManageDao";

    public static final String iconPackageField = "iconPackage";

    public static final String hitCountField = "hitCount";

    /**
     * Column holding the stored icon, read by getAppIconByPackageName.
     */
    private static final String icon = "icon";

    public SoftwareManageDao(Context context) {
        super(tableName, context);
    }

    /**
     * 
     * 批量新增程序，已存在的程序不重复插入
     * 
     * @param list
     * @return 成功返回0，出错返回-1
     */
    public int addApplicationList(List<ApplicationInfo> list) {
        // Each app is handled in turn. An exception on any item stops the loop and returns -1,
        // leaving earlier items already written. A null list fails the same way at list.size().
        try {
            for (int i = 0; i < list.size(); i++) {
                ApplicationInfo applicationInfo = list.get(i);
                // 根据包名和应用程序名来查询重复数据
                String where = "(" + iconPackageField + "=? and " + letterField + "=?)";
                List<ApplicationInfo> applicationList = queryApplicationList(where, new String[] {
                        String.valueOf(applicationInfo.iconPackage), String.valueOf(applicationInfo.title) }, null,
                        null, null);
                if (applicationList != null && applicationList.size() > 0) {
                    ApplicationInfo appInfo = applicationList.get(0);
                    // A soft-deleted match is revived by setting isDel back to 0 on every row
                    // sharing its serviceId; a live match is left untouched and only logged. For
                    // example, in a batch of three where the second app already exists with isDel
                    // 1, the first and third are inserted and the second is revived.
                    if (appInfo.isDel == 1) {
                        appInfo.isDel = 0;
                        // 已删除的应用重复插入时恢复为未删除
                        Map<String, Object> updateMap = new HashMap<String, Object>();
                        updateMap.put("isDel", 0);
                        updateApplicationFieldValueByIconPackage(serviceIdField, appInfo.serviceId,
                                updateMap);
                        FileUtil.FileLogUtil
                                .writeLogtoSdcard("software", "重复插入应用， 应用名称 ： "
                                        + applicationInfo.title + ", 应用本地 serialNum：" + applicationInfo.serialNum);
                    }
                    FileUtil.FileLogUtil.writeLogtoSdcard("software", "重复插入应用， 应用名称 ： "
                            + applicationInfo.title + ", 应用本地 serialNum：" + applicationInfo.serialNum);
                } else {
                    // add returns the new row id, which is cast to int and copied into serialNum
                    // and serviceId of the caller's object after the insert; this method issues no
                    // update to store them.
                    int serialNum = (int) add(applicationInfo);
                    applicationInfo.serialNum = serialNum;
                    applicationInfo.serviceId = String.valueOf(serialNum);
                    FileUtil.FileLogUtil.writeLogtoSdcard("software", "插入抽屉软件 ， 应用名称 ： "
                            + applicationInfo.title + ", 应用本地 serialNum：" + applicationInfo.serialNum);
                }
            }
            return 0;
        } catch (Exception e) {
            FileUtil.FileLogUtil.writeLogtoSdcard("software",
                    "插入数据库报错了：" + ExceptionUtil.getThrowableMessage(e));
            return -1;
        }
    }

    /**
     * 更新程序的信息
     * 
     * @param applicationInfo 程序
     * @return
     */
    public int updateApplicationDelState(ApplicationInfo applicationInfo) {
        int result = 0;
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("intent").append(" = '").append(applicationInfo.intent)
                    .append("'");
            Map<String, Object> map = new HashMap<String, Object>();
            result = update(map, builder.toString());
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
        return result;
    }

    /**
     * 
     * 根据id删除对应的程序信息
     * 
     * @param ids
     * @return
     */
    public int deleteApplicationListByIds(String... ids) {
        int result = 0;
        try {
            // Builds one IN clause from all ids: ids "5" and "9" give " id in(5,9 )" once the
            // trailing comma is cut, so every id is removed by a single delete.
            String idString = new String(" id in(");
            for (int i = 0; i < ids.length; i++) {
                idString = idString + ids[i] + ",";
            }
            idString = idString.substring(0, idString.length() - 1);

            idString += " )";
            result += delete(idString);
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
        return result;
    }

    /**
     * 
     * 物理删除已标记删除的程序包信息
     * 
     * @param fieldName
     * @param value
     * @return
     */
    public int deleteApplicationInfoByFieldValueAndIsDel(String fieldName, String value) {
        int result = 0;
        try {
            // Only rows already soft-deleted are removed: ("iconPackage", "x") gives " iconPackage
            // ='x' and isDel = 1". fieldName is inserted as a column name and value inside single
            // quotes.
            String idString = " " + fieldName + " ='" + value + "' and isDel = 1";
            result = delete(idString);
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
        return result;
    }

    /**
     * 
     * 物理删除程序包信息
     * 
     * @param fieldName
     * @param value
     * @return
     */
    public int deleteApplicationInfoByFieldValue(String fieldName, String value) {
        int result = 0;
        try {
            // Same condition without the isDel check, so live rows matching the value are removed
            // as well.
            String idString = " " + fieldName + " ='" + value + "'";
            result = delete(idString);
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
        return result;
    }

    /**
     * 
     * 根据SerialNum值更新审核ServiceId
     * 
     * @param list
     * @param id
     * @return
     */
    public int updateApplicationApprovedBySerialNum(List<ApplicationInfo> list, int id) {
        int result = 0;
        if (list != null) {
            // Each item has its own try, so one failing update is logged and skipped while the
            // rest continue; result is the sum of rows updated, and 0 for a null list.
            for (int i = 0; i < list.size(); i++) {
                try {
                    ApplicationInfo applicationInfo = list.get(i);
                    Map<String, Object> map = new HashMap<String, Object>();
                    // Writes the item's serviceId and reviewStatus, and the given id as the bind
                    // id, onto the row whose serialNum matches the item.
                    map.put(ApplicationInfoFieldEntity.SERVICE_ID, applicationInfo.serviceId);
                    map.put(ApplicationInfoFieldEntity.REVIEW_STATUS, applicationInfo.reviewStatus);
                    map.put(ApplicationInfoFieldEntity.BIND_ID, id);
                    StringBuilder builder = new StringBuilder();
                    builder.append(ApplicationInfoFieldEntity.SERIAL_NUM).append(" = '")
                            .append(applicationInfo.serialNum).append("'");
                    result += update(map, builder.toString());
                } catch (Exception e) {
                    Log.e(TAG, e.toString(), e);
                }
            }
        }
        return result;
    }

    /**
     * 
     * 更新家庭模式下审核状态
     * 
     * @param list
     * @param id
     * @return
     */
    public int updateReviewStatusFamilyBySerialNum(List<ApplicationInfo> list, int id) {
        int result = 0;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                try {
                    ApplicationInfo applicationInfo = list.get(i);
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put(ApplicationInfoFieldEntity.SERVICE_ID, applicationInfo.serviceId);
                    // Same as updateApplicationApprovedBySerialNum, but stores the family-mode
                    // review status instead of reviewStatus.
                    map.put(ApplicationInfoFieldEntity.REVIEW_STATUS_FAMILY, applicationInfo.reviewStatusFamily);
                    map.put(ApplicationInfoFieldEntity.BIND_ID, id);
                    StringBuilder builder = new StringBuilder();
                    builder.append(ApplicationInfoFieldEntity.SERIAL_NUM).append(" = '")
                            .append(applicationInfo.serialNum).append("'");
                    result += update(map, builder.toString());
                } catch (Exception e) {
                    Log.e(TAG, e.toString(), e);
                }
            }
        }
        return result;
    }

    /**
     * 换绑后更新程序的审核结果
     * 
     * @param list 需要进行审核的程序
     * @return
     */
    public int updateApplicationApprovedByServiceId(List<ApplicationInfo> list) {
        int result = 0;
        if (list != null) {
            // Each item is matched by serviceId inside updateApplicationApproved, which catches
            // its own errors; its counts are not added to result, so this method returns 0.
            for (int i = 0; i < list.size(); i++) {
                ApplicationInfo applicationInfo = list.get(i);
                updateApplicationApproved(applicationInfo);
            }
        }
        return result;
    }

    /**
     * 
     * 根据serialNum来更新
     * 
     * @param fieldName
     * @param value
     * @param serialNum
     * @return
     */
    public int updateApplicationFieldValue(String fieldName, String value, int serialNum) {
        int result = 0;
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(fieldName, value);

            StringBuilder builder = new StringBuilder();
            // serialNum is numeric, so it is appended without quotes; the single column fieldName
            // is set to value as a string.
            builder.append(" serialNum = ").append(serialNum);
            result = update(map, builder.toString());
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
        return result;

    }
    /**
     * 
     * 根据指定字段的值来更新
     * 
     * @param fieldName
     * @param value
     * @param map
     * @return
     */
    public int updateApplicationFieldValueByIconPackage(String fieldName, String value, Map<String, Object> map) {
        int result = 0;
        try {
            StringBuilder builder = new StringBuilder();
            // Despite the method name, the match column is whatever fieldName is given, and
            // addApplicationList passes serviceId here; value is placed inside single quotes.
            builder.append(" ").append(fieldName).append(" = '").append(value).append("'");
            result = update(map, builder.toString());
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
        return result;

    }

    /**
     * 
     * 根据条件查询对应的程序，包括已删除的程序
     * 
     * @param where
     * @return
     */
    public List<ApplicationInfo> selectApplicationByFieldValue2(String where) {
        List<ApplicationInfo> list = new ArrayList<ApplicationInfo>();
        try {
            // where is used as given, with no isDel condition; on an exception the empty list
            // created above is returned.
            list = query(null, where, null, null, null, null, null);
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
        return list;
    }

    /**
     * 
     * 根据一个字段值查询对应的程序，该程序是未删除的程序
     * 
     * @param where "xxxx = 'xxxx' and xxxx = 'xxxx'"
     * 
     * @return
     */
    public List<ApplicationInfo> selectApplicationByFieldValue(String where) {
        List<ApplicationInfo> list = new ArrayList<ApplicationInfo>();
        try {
            String and = " isDel = 0";
            // The live-row filter is appended to the caller's condition, so "title = 'A'" becomes
            // "title = 'A' AND  isDel = 0"; an empty condition becomes just " isDel = 0".
            if(!StringUtil.isEmpty(where)){
                where += " AND "+ and;
            }else{
                where = and;
            }
            list = query(null, where, null, null, null, null, null);
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
        return list;
    }

    /**
     * 
     * 根据包名查询程序
     * 
     * @param context
     * @param packagename
     * @return
     */
    public List<ApplicationInfo> queryApplicationByPackagename(Context context, String packagename) {
        StringBuilder builder = new StringBuilder();
        // Matches on iconPackage with a bound argument and no isDel filter, so soft-deleted rows
        // are included; a null name is bound as the text "null".
        builder.append("iconPackage").append("=?");
        return queryApplicationList(builder.toString(), new String[] { String.valueOf(packagename) }, null, null,
                null);
    }

    /**
     * 
     * 更新程序的审核结果
     * 
     * @param applicationInfo 需要进行审核的程序
     * @return
     */
    public int updateApplicationApproved(ApplicationInfo applicationInfo) {
        int result = 0;
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            // Only reviewStatus is written, on every row whose serviceId equals the app's; returns
            // the updated count, or 0 on error.
            map.put("reviewStatus", applicationInfo.reviewStatus);
            result = update(map, "serviceId = '" + applicationInfo.serviceId + "'");
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
        return result;
    }

    public List<ApplicationInfo> queryApplicationList(String selection, String[] selectionArgs, String groupBy,
            String orderBy, String limit) {
        List<ApplicationInfo> list = new ArrayList<ApplicationInfo>();
        try {
            // Thin wrapper over query with no column projection and no having clause; errors yield
            // an empty list.
            list = query(null, selection, selectionArgs, groupBy, null, orderBy, limit);
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }

        return list;
    }

    /**
     * 
     * 根据服务器ID获取程序信息
     * 
     * @param serviceId
     * @return
     */
    public ApplicationInfo getApplicationInfoByServiceId(String serviceId) {
        try {
            StringBuilder selection = new StringBuilder("serviceId").append("=?");
            String[] selectionArgs = new String[] { serviceId };
            List<ApplicationInfo> list = query(null, selection.toString(), selectionArgs, null, null, null, null);
            // Returns the first row with that serviceId, or null when there is none; a null list
            // from query throws here and is caught, which also gives null.
            return list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
        return null;
    }

    /**
     * 
     * 根据序列号来更新
     * 
     * @param serialNum
     * @param updateMap
     * @return
     */
    public int updateApplicationBySerialNum(int serialNum, Map<String, Object> updateMap) {
        int result = 0;
        try {
            StringBuilder builder = new StringBuilder();
            // Applies the caller's column-to-value map to the row with this serialNum.
            builder.append(" serialNum = ").append(serialNum);
            result = update(updateMap, builder.toString());
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
        return result;

    }

    /**
     * 
     * 删除所有的程序列表
     * 
     * @return
     */
    public int deleteAllApplications() {
        // Starts at -1 so a failed call can be told apart from deleting zero rows; deleteAll
        // receives a list holding one null element.
        int result = -1;
        ArrayList<String> insertList = new ArrayList<String>();
        insertList.add(null);
        try {
            result = deleteAll(insertList);
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
        return result;
    }

    /**
     * 
     * 根据intent更新程序信息
     * 
     * @param intent
     * @param map
     * @return
     */
    public int updateApplicationByIntent(String intent, Map<String, Object> map) {
        int result = 0;
        try {
            // Applies the map to rows whose intent equals the given string, placed inside single
            // quotes.
            result = update(map, " intent = '" + intent + "'");
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
        return result;
    }

    /**
     * 
     * 查询被禁用的程序包名
     * 
     * @return
     */
    public List<ApplicationInfo> queryDisablePackageNames() {
        List<ApplicationInfo> list = new ArrayList<ApplicationInfo>();
        try {
            // Only iconPackage and title are selected, so other fields of the returned entities
            // are not filled from the table. Rows with a null reviewStatus fail != in SQL and are
            // left out, and soft-deleted rows are not excluded.
            list = query(new String[] { "iconPackage", "title" },
                    "reviewStatus != 1", null, null,
                    null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 
     * 获取所有的程序信息列表
     * 
     * @return
     */
    public List<ApplicationInfo> getAllApplications() {
        List<ApplicationInfo> list = new ArrayList<ApplicationInfo>();
        try {
            // Same two-column projection over every row, deleted ones included.
            list = query(new String[] { "iconPackage", "title" },
                    null, null, null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public int alterTableField() {
        int resultNum = 0;
        try {
            // Adds columns to two other tables; resultNum keeps only the second statement's
            // result, and if the first throws, the second is not run.
            String updateLocation = "alter table LocationEntity add RADIUS FLOAT";
            resultNum = sqlCmd(updateLocation);

            updateLocation = "alter table ParentSetEntity add UPDATETIME TEXT";
            resultNum = sqlCmd(updateLocation);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultNum;
    }
    
    public Bitmap getAppIconByPackageName(String packageName) {
        Bitmap bitmap = null;
        StringBuilder builder = new StringBuilder();
        try {
            // Yields "select icon from ApplicationInfo where iconPackage=?" with the package
            // bound; the result of rawQueryBitmap is returned, or null on any exception.
            builder.append("select ").append(icon).append(" from ").append(tableName).append(" where ").append(iconPackageField).append("=?");
            bitmap = rawQueryBitmap(builder.toString(), new String[] { String.valueOf(packageName) });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
