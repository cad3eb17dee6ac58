/*
 * Connects a child device's local application table to the server's app-review service. Each
 * server call goes through the inherited downloadServiceDataByFunction, and the returned RetObj is
 * handed to SoftwareManagerJsonParse: state 0 goes to a success parser and any other state to
 * exceptionMessage, so those methods return a parsed map for both outcomes. Local reads and writes
 * each build a fresh SoftwareManageDao from the stored Context and pass it where-clause text built
 * from the isDel and reviewStatus constants declared below. getServiceSoftStatus and
 * synchAllAppAuditState are synchronized on the instance, so two review refreshes on one object
 * never overlap. verifyApplication is gated by a stored preference flag.
 */
package com.melsarel.child.service.data;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.melsarel.base.utils.BitmapUtils;
import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.application.ApplicationManageUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.control.SoftManageControl;
import com.melsarel.child.dao.SoftwareManageDao;
import com.melsarel.child.factory.SoftwareManagerFactory;
import com.melsarel.child.json.parse.SoftwareManagerJsonParse;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.child.util.ChildLwMachineUtil;
import com.melsarel.library.entity.ApplicationInfo;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用管理上传数据到服务器，以及取得自动审核应用和对应的审核状态</br>
 *
 */
public class SoftwareManageSysnch extends LibAbstractServiceDataSynch implements
        SoftwareManageInterface {

    /**
     * Context behind every DAO, preference, package-manager and HTTP call, except in
     * addApplicationByPackagename and getDisableApp, which use the context passed to them for
     * their DAO and icon work.
     */
    private Context mContext = null;
    private static final String TAG = SoftwareManageSysnch.class.getSimpleName();

    public static final String SP_FILENAME_SYNC = "sync";
    public static final String SYNCH_SUCCESS = "success";
    
    /** 审核状态,0表示未审核 **/
    public static final int notApproved=0;
    
    /** 审核状态,1表示已审核  **/
    public static final int approved=1;
    
    
    /** 审核状态,2表示时审核中   **/
    public static final int audit=2;
    
    /**  不是白名单资源   **/
    public static final int blackApp=3;
    
    /**   未删除    **/
    public static final int notDel=0;
    
    /**   已删除 **/
    public static final int del=1;
    
    /** 审核状态,4表示家长确认过  **/
    public static final int parentConfirm=4;
    
    /** 是否置顶常用应用， 0表示否，1表示是   **/
    public static final int TOP=1;
    /**
     * Paired with TOP as the is_top value sent for each app by uploadApplicationInfoList.
     */
    public static final int NOT_TOP=0;
    
    /**
     * 所有应用
     */
    public static final int allApplication=0;

	/**
	 * 审核状态变化的应用列表
	 */
	public static final String CHANGE_AUDIT_APP_LIST = "changeAuditAppList";
    
    /**
     * Only keeps the context; no server or database work happens until a method is called.
     */
    public SoftwareManageSysnch(Context context) {
        this.mContext = context;
    }

    /**
     * Single-package lookup; the name is trimmed before sending, so a null packageName throws
     * NullPointerException before any request is made.
     */
    public Map<String, Object> applicationIsBlack(String packageName) {
		Map<String, Object> pars = new HashMap<String, Object>();
        pars.put("package_name", packageName.trim());
        RetObj obj = (RetObj) super.downloadServiceDataByFunction(mContext,
                "/soft/lib/queryapk", pars, 1);
        Map<String, Object> map = null;
        if (obj.getState() == 0) {
            map = new SoftwareManagerJsonParse().appVerifyJsonParse(obj);
        } else {
            map = new SoftwareManagerJsonParse().exceptionMessage(obj);
        }
        return map;
    }
    
    /**
     * 
     *   根据审核已安装的应用 提交白名单
     * 
     * @param applicationList
     * @return
     */
    public Map<String, Object> applicationIsBlack(List<ApplicationInfo> applicationList) {
        // The two lists are filled in input order, so index i of package_names and soft_names
        // describe the same app; verifyApplication later applies reply entry i to app i.
        Map<String, Object> pars = new HashMap<String, Object>();
        List<String> packageNames = new ArrayList<String>();
        List<String> softNames = new ArrayList<String>();
        
        // Unlike the single-package lookup, names are neither trimmed nor null-checked here.
        for (ApplicationInfo applicationInfo : applicationList) {
        	softNames.add(applicationInfo.title);
			packageNames.add(applicationInfo.iconPackage);
		}
        pars.put("package_names", packageNames);
        pars.put("soft_names", softNames);
        RetObj obj = (RetObj) super.downloadServiceDataByFunction(mContext,
                "/soft/lib/queryapks", pars, 1);
        Map<String, Object> map = null;
        if (obj.getState() == 0) {
            map = new SoftwareManagerJsonParse().appVerifyJsonParse(obj);
        } else {
            map = new SoftwareManagerJsonParse().exceptionMessage(obj);
        }
        return map;
    }
    
    /**
     * 上传应用信息，需要上传的参数有：seri_no, title, icon(Base64的编码), installed_time。
     * 注意：子女上传的时候，不要传application中的id字段。
     * 
     * @param applicationInfos
     * @return
     */
    @Override
    public Map<String, Object> uploadApplicationInfoList(List<ApplicationInfo> applicationInfos, int isFirstUpload) {
        // Starts from the shared HTTP parameter map from LibCommonUtil, then adds the first-upload
        // flag and the per-app list under "list".
        Map<String, Object> pars = LibCommonUtil.getHttpMapParameter(mContext);
        pars.put("is_first_upload", isFirstUpload);//记录是否首次上传apk
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < applicationInfos.size(); i++) {
        	ApplicationInfo applicationInfo = applicationInfos.get(i);
            Drawable icon = applicationInfo.icon;
            // When the entity has no icon, it is loaded from the installed package through
            // PackageManager and also stored back on the entity, so the caller's object is
            // changed.
            if(icon == null) {
            	android.content.pm.ApplicationInfo mApplicationInfo = ApplicationManageUtil.getApplicationInfo(mContext, applicationInfo.iconPackage);
            	if(mApplicationInfo != null) {
            		PackageManager packageManager = mContext.getPackageManager();
            		icon = mApplicationInfo.loadIcon(packageManager);
            		// The Base64 step below reads applicationInfo.icon rather than the local
            		// variable, so this assignment is what makes a freshly loaded icon reach the
            		// request.
            		applicationInfo.icon = mApplicationInfo.loadIcon(packageManager);
            	}
            }
            // An app with no stored icon and no loadable one is left out, so the list sent may be
            // shorter than applicationInfos.
            if (icon == null) {
                continue;
            }
            Map<String, Object> itemPars = new HashMap<String, Object>();
            // The title is trimmed without a null check, so an entity with a null title throws
            // here; the package name is trimmed only when present.
            itemPars.put("seri_no", applicationInfo.serialNum);
            itemPars.put("title",applicationInfo.title.trim());
            itemPars.put("package_name",applicationInfo.iconPackage != null ? applicationInfo.iconPackage.trim() : null);
            itemPars.put("icon",BitmapUtils.drawable2Base64(applicationInfo.icon));
            // datetime holds milliseconds since the epoch; DateTimeUtil turns it into the
            // date-time string the server receives as installed_time.
            itemPars.put("installed_time", DateTimeUtil.dateConvertDateTimeString(new Date(applicationInfo.datetime)));
            itemPars.put("version", applicationInfo.version);
            // is_top is 1 when ChildCommonUtil treats the trimmed package as a default available
            // app, otherwise 0.
            itemPars.put("is_top", ChildCommonUtil.defaultAvailableApplication(applicationInfo.iconPackage != null ? applicationInfo.iconPackage.trim() : null) ? TOP : NOT_TOP);
            list.add(itemPars);
        }
        pars.put("list", list);
        RetObj obj = (RetObj) super.downloadServiceDataByFunction(
                mContext, "/soft/android/upload", pars, 1);
        // Logs the first app's title and the raw response to standard output and the sdcard log;
        // an empty input list logs an empty title.
        System.out.println("uploadApplicationInfoList----->" + (applicationInfos.isEmpty() ? "" : applicationInfos.get(0).title) + "----" + String.valueOf(obj.getObj()));
        FileUtil.FileLogUtil.writeLogtoSdcard(TAG,"uploadApplicationInfoList----->" + (applicationInfos.isEmpty() ? "" : applicationInfos.get(0).title) + "----" + String.valueOf(obj.getObj()), true);
        Map<String, Object> map = null;
        if (obj.getState() == 0) {
            map = new SoftwareManagerJsonParse().parseSoftwareApp(obj);
        } else {
            map = new SoftwareManagerJsonParse().exceptionMessage(obj);
        }
        return map;
    }

    /**
     * Fetches every app's server review state through SoftwareManagerFactory and adds the result
     * of updateAppAuditState under CHANGE_AUDIT_APP_LIST. A null map, or one without "list", is
     * returned untouched, so callers must check before reading that key.
     */
    public synchronized Map<String, Object> synchAllAppAuditState() {
        Map<String, Object> map = new SoftwareManagerFactory().getAllAppAuditState(mContext);
        if (map == null || map.get("list") == null) {
            return map;
        }
        List<ApplicationInfo> list = (List<ApplicationInfo>) map.get("list");

        // Besides producing the change list, this call disables the custom focus component and
        // sets reviewStatus in place on matching server entries, so the map's "list" carries those
        // edited entries.
        List<ApplicationInfo> changeAuditAppList = updateAppAuditState(list);
        map.put(CHANGE_AUDIT_APP_LIST, changeAuditAppList);

        return map;
    }

    /**
     * 功能描述：获取服务器上应用信息列表。<br/>
     */
    public synchronized Map<String, Object> getServiceSoftStatus() {
        // Copies the family review status from server entries onto local rows, stores it, then
        // applies enable states and records approvals; any exception along the way makes the
        // method return null.
        Map<String, Object> map = null;
        try {

            map = new SoftwareManagerFactory().getAllAppAuditState(mContext);

            // A failed server call returns the map as it is, so the error details reach the caller
            // and no local state changes.
            if (!RetStatus.isAccessServiceSucess(map)) {

                return map;
            }

            List<ApplicationInfo> list = (List<ApplicationInfo>) map.get("list");
            // An empty server list also returns early, leaving local rows and app enable states
            // untouched.
            if (list == null || list.isEmpty()) {
                return map;
            }

            SoftwareManageDao dao = new SoftwareManageDao(mContext);
            int bindId = LibConstantSharedPreference.getBindId(mContext);
            // "1 = 1" is always true, so the only real filter is the current bind id read from
            // shared preferences.
            List<ApplicationInfo> applicationInfoList = dao.selectApplicationByFieldValue("1 = 1 and bindId =" + bindId);

            for (ApplicationInfo applicationInfo : applicationInfoList) {
                String serviceId = applicationInfo.serviceId;
                // Local rows never synced to the server have no serviceId and keep their current
                // family status.
                if (StringUtil.isEmpty(serviceId)) {
                    continue;
                }

                // Every server entry is scanned for each local row; if several share a serviceId,
                // the last one in the list wins.
                for (ApplicationInfo serviceInfo : list) {
                    if (serviceId.equals(serviceInfo.serviceId)) {
                        applicationInfo.reviewStatusFamily = serviceInfo.reviewStatusFamily;
                    }
                }
            }

            // 更新审核状态到数据库
            dao.updateReviewStatusFamilyBySerialNum(applicationInfoList, bindId);

            // The database is written before the control runs, and both control calls read the
            // same in-memory list that was just updated.
            SoftManageControl control = new SoftManageControl();
            //对应用增加或解除禁用--------------
            control.setApplicationEnable(mContext, applicationInfoList, true);
            //记录审核通过应用列表
            control.recordConfirmAuditSoft(mContext, applicationInfoList);

        } catch (Exception e) {
            // The map is nulled so callers cannot mistake a partly applied refresh for success.
            e.printStackTrace();
            map = null;
        }
        return map;
    }

    /**
     * For a null or empty list this returns null and disables nothing. Otherwise it disables the
     * custom focus app component, then sets reviewStatus to 0 (notApproved) on each server entry
     * whose local row is "com.melsarel.touch.reading.lib". The returned list is always empty.
     */
    private List<ApplicationInfo> updateAppAuditState(List<ApplicationInfo> list) {

        if (list == null || list.isEmpty()) {
            return null;
        }

        SoftwareManageDao dao = new SoftwareManageDao(mContext);
        //默认禁用自定义专注应用
        disableCustomApp();
        List<ApplicationInfo> changeAuditAppList = new ArrayList<ApplicationInfo>();
        for (ApplicationInfo info : list) {
            //默认禁用自定义专注应用
            ApplicationInfo applicationInfo = dao.getApplicationInfoByServiceId(info.serviceId);
            // The constant is on the left of equals, so a row with a null iconPackage simply does
            // not match.
            if (applicationInfo != null && "com.melsarel.touch.reading.lib".equals(applicationInfo.iconPackage)) {
                info.reviewStatus = notApproved;
            }
        }
        return changeAuditAppList;
    }

    /**
     * 取得在手机上安装但未上传到服务器的应用。
     *
     * @param bindId
     * @return
     */
    public List<ApplicationInfo> getInstallApplicationNotUpload(int bindId) {
        // Returns at most one row (limit " 0, 1 "): an undeleted app whose bindId differs from the
        // given one and whose package is outside the default-allowed set.
        SoftwareManageDao dao = new SoftwareManageDao(mContext);
        SoftManageControl softManageControl = new SoftManageControl();
        // This text is pasted inside not in(...), so it must already be a comma-separated list of
        // quoted package names for the query to parse.
        String ignoreApps = softManageControl.getAllowUseOfDefaultString();
        String strWhere = "bindId != " + bindId + " and iconPackage not in(" + ignoreApps + ") and isDel = 0";
        List<ApplicationInfo> applicationInfoList = dao.queryApplicationList(strWhere, null, null, null, " 0, 1 ");
        return applicationInfoList;
    }

    public List<ApplicationInfo> getUninstallApplication() {
        SoftwareManageDao dao = new SoftwareManageDao(mContext);
        // Up to ten rows (" 0, 10 ") flagged isDel = 1, with no ordering given.
        String strWhere = "isDel = " + del;

        List<ApplicationInfo> applicationInfoList = dao.queryApplicationList(strWhere, null, null, null, " 0, 10 ");
        return applicationInfoList;
    }

    /**
     * 功能描述：根据审核状态取得应用信息。<br/>
     * 补充说明：0:所有应用，其他值按审核状态筛选*/
    @Override
    public List<ApplicationInfo> getInstallApplicationByType(int type) {
        SoftwareManageDao dao = new SoftwareManageDao(mContext);
        // Example: type 2 (audit) gives " isDel = 0 and reviewStatus = 2", while type 0
        // (allApplication) returns every undeleted app whatever its status.
        String strWhere = " isDel = " + notDel;
        if (type != allApplication) {
            strWhere = strWhere + " and reviewStatus = " + type;
        }
        List<ApplicationInfo> applicationInfoList = dao.queryApplicationList(strWhere, null, null, null, null);
        return applicationInfoList;
    }

    public List<ApplicationInfo> getDisableApplication() {
        SoftwareManageDao dao = new SoftwareManageDao(mContext);
        // Every undeleted app whose reviewStatus is anything other than 1 (approved), so the
        // states 0, 2, 3 and 4 are all included.
        String strWhere = " isDel = " + notDel + " and reviewStatus != " + 1;
        List<ApplicationInfo> applicationInfoList = dao.queryApplicationList(strWhere, null, null, null, null);
        return applicationInfoList;
    }

    public List<ApplicationInfo> getLastRunningApplicationList() {
        SoftwareManageDao dao = new SoftwareManageDao(mContext);
        String strWhere = " isDel = " + notDel;
        // The ten most recently run undeleted apps, ordered by the datetime column that
        // updateApplicationDateTimeAndHitcount sets.
        List<ApplicationInfo> applicationInfoList = dao.queryApplicationList(strWhere, null, null, "datetime desc ", " 0,10 ");
        return applicationInfoList;
    }

    public Map<String, Object> unInstallApplication(ApplicationInfo applicationInfo) {
        // Sends only the serviceId to the server's delete endpoint; the local row is not touched
        // by this method.
        Map<String, Object> pars = LibCommonUtil.getHttpMapParameter(mContext);
        pars.put("service_id",applicationInfo.serviceId);
        RetObj obj = (RetObj) super.downloadServiceDataByFunction(
                mContext, "/soft/android/del", pars, 1);
        Map<String, Object> map = null;
        if (obj.getState() == 0) {
            map = new SoftwareManagerJsonParse().simpleMessage(obj);
        } else {
            map = new SoftwareManagerJsonParse().exceptionMessage(obj);
        }
        return map;
    }

    /**
     * Thin DAO wrapper; the map keys are column names, as in updateApplicationDateTimeAndHitcount,
     * and the DAO's result is returned unchanged.
     */
    public int updateApplicationBySerialNum(int serialNum, Map<String, Object> values) {
        SoftwareManageDao softwareManageDao = new SoftwareManageDao(mContext);
        int reuslt = softwareManageDao.updateApplicationBySerialNum(serialNum,values);
        return reuslt;
    }

    /**
     * Same generic DAO update as updateApplicationByField, with the column fixed to "iconPackage".
     */
    public int updateApplicationByIconPackage(String iconPackage, Map<String, Object> values) {
        SoftwareManageDao softwareManageDao = new SoftwareManageDao(mContext);
        int result = softwareManageDao.updateApplicationFieldValueByIconPackage("iconPackage", iconPackage, values);
        return result;
    }

    /**
     * 功能描述：根据条件更新应用程序信息
     *
     * @param field
     * @param fileValue
     * @param values
     * @return
     */
    public int updateApplicationByField(String field, String fileValue, Map<String, Object> values) {
        SoftwareManageDao softwareManageDao = new SoftwareManageDao(mContext);
        // The DAO method updates the rows whose column named by field equals fileValue, whatever
        // column that is.
        int result = softwareManageDao.updateApplicationFieldValueByIconPackage(field, fileValue, values);
        return result;
    }

    /**
     *
     * <p>Description: 通过包名恢复应用（可能之前删除过，所以需要把删除标志修改为0）
     *
     * @param packagename
     * @return
     */
    public int addApplicationByPackagename(Context context, String packagename) {
        // Uses the context passed in rather than mContext for both the lookup and the update.
        SoftwareManageDao softwareManageDao = new SoftwareManageDao(context);
        List<ApplicationInfo> applicationInfoList = softwareManageDao.queryApplicationByPackagename(context, packagename);

        // -1 signals that no local row exists for the package; otherwise the DAO's update result
        // is returned.
        int result = -1;
        if (applicationInfoList != null && !applicationInfoList.isEmpty()) {
            // Only the first match's serviceId is used, so every row sharing that serviceId gets
            // isDel reset to 0.
            ApplicationInfo applicationInfo = applicationInfoList.get(0);
            Map<String, Object> values = new HashMap<String, Object>();
            values.put("isDel", notDel);
            result = softwareManageDao.updateApplicationFieldValueByIconPackage("serviceId", applicationInfo.serviceId, values);
        }
        return result;
    }

    /**
     *
     * <p>Description: 获取应用信息
     *
     * @param conditions 查询条件
     * @return
     */
    public List<ApplicationInfo> getApplicationListBySelection(String conditions) {
        SoftwareManageDao softwareManageDao = new SoftwareManageDao(mContext);
        // conditions is raw where-clause text handed straight to the DAO, with no ordering or
        // limit.
        List<ApplicationInfo> list = softwareManageDao.queryApplicationList(conditions, null, null, null, null);
        return list;
    }

    /**
     *
     * <p>Description: 获取应用对应的信息
     *
     * @return
     */
    public ApplicationInfo getApplicationBySelection(String selectionSql) {
        SoftwareManageDao softwareManageDao = new SoftwareManageDao(mContext);
        List<ApplicationInfo> list = softwareManageDao.queryApplicationList(selectionSql, null, null, null, null);
        // Returns null when nothing matches; otherwise only the first row the DAO returns.
        return list.size() > 0 ? list.get(0) : null;
    }

    @Override
    public int addApplicationInfoList(List<ApplicationInfo> list) {
        // Before inserting, writes each app's title and package on its own line to the sdcard log.
        StringBuilder builder = new StringBuilder();
        for (ApplicationInfo info : list) {
            builder.append(info.title).append("  ").append(info.iconPackage).append("  \n");
        }
        FileUtil.FileLogUtil.writeLogtoSdcard(SoftwareManageSysnch.class.getSimpleName(), "addApplicationInfoList " + builder, true);
        SoftwareManageDao softwareManageDao = new SoftwareManageDao(mContext);
        int result = softwareManageDao.addApplicationList(list);
        return result;
    }

    /**
     * 取到安装的apk数量
     *
     * @param strWhere
     * @return
     */
    public int getAllInstallApplicationCount(String... strWhere) {
        SoftwareManageDao softwareManageDao = new SoftwareManageDao(mContext);
        // Unlike the query methods, this string starts with "where" itself. Each extra argument is
        // ANDed on; for example ("reviewStatus = 1") gives " where isDel = 0 and reviewStatus =
        // 1".
        String strCondition = " where isDel = " + notDel;
        if (strWhere != null && strWhere.length > 0) {
            for (String temp : strWhere) {
                strCondition = strCondition.concat(" and ").concat(temp);
            }
        }
        return softwareManageDao.getCount(strCondition);
    }

    /**
     * 功能描述：根据serial_No更新最后运行时间和统计点击数
     *
     * @param applicationInfo
     * @return
     */
    public int updateApplicationDateTimeAndHitcount(ApplicationInfo applicationInfo) {
        SoftwareManageDao softwareManageDao = new SoftwareManageDao(mContext);
        // The passed entity is updated first so the caller's object matches the stored row; both
        // fields then go into one update keyed by serialNum.
        applicationInfo.datetime = System.currentTimeMillis();
        applicationInfo.hitCount = applicationInfo.hitCount + 1;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("datetime", applicationInfo.datetime);
        map.put("hitCount", applicationInfo.hitCount);
        int result = softwareManageDao.updateApplicationBySerialNum(applicationInfo.serialNum, map);
        return result;
    }

    /**
     * 根据删除状态把应用信息从本地数据库清除
     *
     * @param field
     * @param fileValue
     * @return
     */
    public int deleteApplicationInfoByFieldValueIsDel(String field, String fileValue) {
        // The log line is written before the DAO call, so the request is recorded even if the
        // deletion fails.
        FileUtil.FileLogUtil.writeLogtoSdcard(SoftwareManageSysnch.class.getSimpleName(), "deleteApplicationInfoByFieldValueIsDel " + field + " : " + fileValue, true);
        SoftwareManageDao softwareManageDao = new SoftwareManageDao(mContext);
        int result = softwareManageDao.deleteApplicationInfoByFieldValueAndIsDel(field, fileValue);
        return result;
    }

    /**
     * 功能描述：根据字段更新到本地数据库
     * 补充说明：field:applicationInfo中的字段。 伪删除
     *
     * @param field 要更新的字段
     * @param fileValue
     * @return
     */
    public int deleteApplicationInfoByFieldValue(String field, String fileValue) {
        // Logged the same way before the DAO call, so requested soft deletes can be traced in the
        // sdcard log.
        FileUtil.FileLogUtil.writeLogtoSdcard(SoftwareManageSysnch.class.getSimpleName(), "deleteApplicationInfoByFieldValue " + field + " : " + fileValue, true);
        SoftwareManageDao softwareManageDao = new SoftwareManageDao(mContext);
        int result = softwareManageDao.deleteApplicationInfoByFieldValue(field, fileValue);
        return result;
    }

    @Override
    public int updateApplicationInfoList(List<ApplicationInfo> applicationInfos, int reviewStatus) {
        SoftwareManageDao softwareManageDao = new SoftwareManageDao(mContext);
        // Applies the same reviewStatus to every entity in the list, with rows identified by
        // serial number in the DAO.
        int result = softwareManageDao.updateApplicationApprovedBySerialNum(applicationInfos, reviewStatus);

        return result;
    }

    public int deleteAllApplication() {
        SoftwareManageDao softwareManageDao = new SoftwareManageDao(mContext);
        // Removes all local application rows and returns the DAO's result.
        int result = softwareManageDao.deleteAllApplications();

        return result;
    }

    /**
     * 功能描述：取得状态为审核未通过和审核中的应用程序
     *
     * @return
     */
    public HashMap<String, Integer> getDisablePackageNames() {
        // Keyed by package name, so when two rows share a package, the status of the later row
        // returned wins.
        HashMap<String, Integer> reviewApplications = new HashMap<String, Integer>();
        SoftwareManageDao softwareManageDao = new SoftwareManageDao(mContext);
        List<ApplicationInfo> applicationInfoList = softwareManageDao
                .queryDisablePackageNames();
        for (ApplicationInfo applicationInfo : applicationInfoList) {
            reviewApplications.put(applicationInfo.iconPackage, applicationInfo.reviewStatus);
        }
        return reviewApplications;
    }

    /**
     * 功能描述：根据应用的包名更新审核结果状态
     *
     * @param applicationInfos
     * @return 返回更新的记录总数
     */
    private int updateReviewStatusByPackageNames(List<ApplicationInfo> applicationInfos, List<Integer> reviewStatus) {
        int result = 0;
        SoftwareManageDao softwareManageDao = new SoftwareManageDao(mContext);
        // Walks both lists by index up to the shorter length, so status i goes to app i; for
        // example, 3 apps with 2 statuses updates only the first two.
        for (int i = 0; i < applicationInfos.size() && i < reviewStatus.size(); i++) {
            HashMap<String, Object> values = new HashMap<String, Object>();
            values.put("reviewStatus", reviewStatus.get(i));
            result += softwareManageDao.updateApplicationFieldValueByIconPackage("iconPackage", applicationInfos.get(i).iconPackage, values);
        }
        return result;
    }

    public void verifyApplication() {
        // After one successful pass the preference flag is set, and every later call returns here
        // without touching the server.
        if (ChildConstantSharedPreference.getApplicationVerifyStatus(mContext)) {
            return;
        }
        SoftwareManageDao softwareManageDao = new SoftwareManageDao(mContext);
        // Only undeleted rows whose bindId is 0 are submitted for verification.
        String strWhere = "bindId = 0 and isDel = " + notDel;
        List<ApplicationInfo> applicationInfoList = softwareManageDao.queryApplicationList(strWhere, null, null, null, null);
        if (applicationInfoList == null || applicationInfoList.isEmpty()) {
            return;
        }
        Map<String, Object> map = applicationIsBlack(applicationInfoList);
        // Success means a "ret" entry equal to Integer 0; equals(0) compares against an autoboxed
        // Integer, so a Long or String zero would not count.
        if (map == null || !map.containsKey("ret") || !map.get("ret").equals(0)) {
            return;
        }
        List<Integer> list = (List<Integer>) map.get("list");
        if (list == null) {
            return;
        }
        // The flag is set whatever the update count is, so rows that matched nothing are not
        // retried.
        updateReviewStatusByPackageNames(applicationInfoList, list);
        ChildConstantSharedPreference.setApplicationVerifyStatus(mContext, true);
    }

    @SuppressWarnings("static-access")
    public Bitmap getAppIconByPackageName(String packageName) {
        SoftwareManageDao dao = new SoftwareManageDao(mContext);
        // Returns the bitmap stored for the package; getDisableApp treats a null result as no
        // stored icon.
        return dao.getAppIconByPackageName(packageName);
    }

    public ApplicationInfo getApplicationInfoByTitle(String title) {
        // Callers get an empty ApplicationInfo, never null, when no title matches; String.valueOf
        // turns a null title into the text "null".
        ApplicationInfo applicationInfo = new ApplicationInfo();
        SoftwareManageDao dao = new SoftwareManageDao(mContext);
        // 转义单引号，避免标题中的引号破坏查询语句
        List<ApplicationInfo> list = dao.selectApplicationByFieldValue("title='" + String.valueOf(title).replace("'", "''") + "'");
        if (list != null && list.size() > 0) {
            applicationInfo = list.get(0);
        }
        return applicationInfo;
    }

    public List<ApplicationInfo> getDisableApp(Context context) {
        List<ApplicationInfo> disableApplicationInfoList = new ArrayList<ApplicationInfo>();
        
        // Loads every undeleted app and keeps only those not approved, giving each kept entry its
        // stored bitmap as the icon when one exists.
        List<ApplicationInfo> applicationInfoList = getInstallApplicationByType(allApplication);
        for (int i = 0; i < applicationInfoList.size(); i++) {
            ApplicationInfo applicationInfo = applicationInfoList.get(i);

            //设置未审核通过应用图标.-----------
            if(applicationInfo.reviewStatus != approved){
                Bitmap bitmap = getAppIconByPackageName(applicationInfo.iconPackage);
                if(bitmap != null){
                    Drawable icon = BitmapUtils.getBitmapToDrawable(context, bitmap);
                    applicationInfo.icon = icon;
                }
                disableApplicationInfoList.add(applicationInfo);
            }

        }
        
        return disableApplicationInfoList;
    }
    
    /**
     * 
     * <p>Description:默认禁用自定义专注应用
     */
    public void disableCustomApp() {
        //默认禁用自定义专注应用----------
        ChildLwMachineUtil.setAppComponentIsEnable(mContext, 
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, "com.melsarel.touch.reading.lib", null);
    }
}
