/*
 * Refreshes the child account's binding state and profile from the server in one pass.
 * synchUserInfoMessage takes the map from LoginFactory.checkBindByBindId, turns its ret code into
 * flags, and on ret 0 stores the password, version and nick name in shared preferences. When the
 * stored version is the school version, it adds display permissions from the optional
 * SchoolPurviewInterface hook. It then fetches the school profile, saves it, and clears school
 * data when the class or lodging changes. The same map, with these flags added, is returned.
 */
package com.melsarel.child.service.data;

import android.content.Context;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.Log;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.child.dao.ChildUserInfoDao;
import com.melsarel.child.entity.ChildUserInfoEntity;
import com.melsarel.child.factory.ChildUserInfoFactory;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.factory.LoginFactory;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.LibSystemInfo;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.HashMap;
import java.util.Map;

/**
 * 孩子信息同步类
 */
public class UserInfoDataSynch extends LibAbstractServiceDataSynch {
	
	private static final String TAG = UserInfoDataSynch.class.getSimpleName();

	/**
	 * Eager singleton; synchUserInfoMessage is synchronized on it, so overlapping syncs run one
	 * after another.
	 */
	private static UserInfoDataSynch mUserInfoDataSynch = new UserInfoDataSynch();

	public static UserInfoDataSynch getInstance() {
		return mUserInfoDataSynch;
	}
	
	/**
	 * Hook set from outside this class; while it is null, the school display keys are never added
	 * to the result.
	 */
	public static SchoolPurviewInterface mSchoolPurviewInterface;
	
	/**
	 * Keys copied from the hook's map into the returned map unchanged, null values included.
	 */
	public static final String SCHOOL_TEACH_DISPLAY = "displayTeach";
	public static final String SCHOOL_MESSAGE_DISPLAY = "displayMessage";
	
	/** 删除用户 */
	public static final int RESULT_CODE_BIND_DELETED = -55;
	/** 账号锁定 */
	public static final int RESULT_CODE_BIND_LOCK = -47;
	/** 选择用户已经不存在 */
	public static final int RESULT_CODE_SELECT_USER_UNEXIST = -37;
	/** 账号越权操作 */
	public static final int RESULT_CODE_ULTRA_VIRES = -20;
	/** 用户类型错误 */
	public static final int RESULT_CODE_USER_TYPE_ERROR = -26;
	
	/**
	 * 同步孩子版相关信息
	 */
	public synchronized Map<String, Object> synchUserInfoMessage(Context context) {
		// Flags are put into the server's own map, so callers see the raw server fields alongside
		// bindDeleted, bindLocked, ultraVires and success. A non-numeric ret makes
		// Integer.parseInt throw out of this method.
		Map<String, Object> map = new LoginFactory().checkBindByBindId(context);
		if (map != null && map.get("ret") != null) {
			if (Integer.parseInt(map.get("ret").toString()) == RESULT_CODE_BIND_DELETED) {
				FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "数据同步发现用户解绑", true);
				map.put("bindDeleted", true);//用户被家长删除
			}
			if (Integer.parseInt(map.get("ret").toString()) == RESULT_CODE_BIND_LOCK) {
				FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "数据同步发现账号被锁定", true);
				map.put("bindLocked", true);//锁定
			}
			if (Integer.parseInt(map.get("ret").toString()) == RESULT_CODE_ULTRA_VIRES) {
				FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "数据同步发现账号越权操作", true);
				map.put("ultraVires", true);//越权操作
			}
			if (Integer.parseInt(map.get("ret").toString()) == 0) {
				map.put("success", true);
				if (map.get("password") != null) {
					String password = map.get("password").toString();
					ChildConstantSharedPreference.setChildPwd(context, password);
					
					// mark is read only when a password came back. userVersionChange gets both
					// values before the new version is saved.
					int newVersion = Integer.parseInt(map.get("mark").toString());
					int oldVersion = LibConstantSharedPreference.getVersion(context);
					if (oldVersion != newVersion) {
						ChildCommonUtil.userVersionChange(context, oldVersion, newVersion);
						LibConstantSharedPreference.setVersion(context, newVersion);
					}
				}
				if (map.get("nick_name") != null && !StringUtil.isEmpty((String) map.get("nick_name"))) {
					LibConstantSharedPreference.setNickName(context, (String) map.get("nick_name"));
				}
			}
			
			// Tested after the possible version update above, so a switch to the school version
			// takes effect in this same call.
			if (LibConstantSharedPreference.getVersion(context) == LibSystemInfo.USER_VERSION_SCHOOL) {//获取类标值，判断是否为校园版
				if (mSchoolPurviewInterface != null) {
					Map<String, Object> mapSchoolPruview = mSchoolPurviewInterface.getSchoolPruview(context);
					if (mapSchoolPruview != null) {
						map.put(SCHOOL_TEACH_DISPLAY, mapSchoolPruview.get(SCHOOL_TEACH_DISPLAY));
						map.put(SCHOOL_MESSAGE_DISPLAY, mapSchoolPruview.get(SCHOOL_MESSAGE_DISPLAY));
					}
				}
				
				Map<String, Object> mapSchool = new ChildUserInfoFactory().getSchoolUserInfo(context);
				if (mapSchool != null && mapSchool.get("ret") != null) {
					if (Integer.parseInt(mapSchool.get("ret").toString()) == RESULT_CODE_BIND_DELETED) {
						Log.d(TAG, "数据同步发现校园版用户解绑");
						map.put("bindDeleted", true);//用户被家长删除
					}
					if (Integer.parseInt(mapSchool.get("ret").toString()) == RESULT_CODE_BIND_LOCK) {
						Log.d(TAG, "数据同步发现校园版用户被锁定");
						map.put("bindLocked", true);//锁定
					}
					if (Integer.parseInt(mapSchool.get("ret").toString()) == 0) {
						if (mapSchool.get("entity") != null) {
							ChildUserInfoEntity userInfoEntity = (ChildUserInfoEntity) mapSchool.get("entity");
							ChildUserInfoDao childUserInfoDao = new ChildUserInfoDao(context);
							// The old entity is read before saving so that class and lodging can
							// be compared afterwards.
							ChildUserInfoEntity oldChildUserInfoEntity = childUserInfoDao.getEntity();
							int infoReturn = new ChildUserInfoDao(context).saveOrUpdateEntity(userInfoEntity);
							
							Log.d(TAG, "userInfoEntity : " + oldChildUserInfoEntity);
							Log.d(TAG, "userInfoEntity : " + userInfoEntity);
							
							// Both clearing checks need a positive save result; when class and
							// lodging both change, clearSchoolData runs twice.
							if (infoReturn > 0) {//保存成功
								//当班级改变时，清空本地数据
								if ((oldChildUserInfoEntity != null) && (oldChildUserInfoEntity.getClassId() != userInfoEntity.getClassId())) {
									FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "学生更换班级,清空本地部分数据", true);
									ChildCommonUtil.clearSchoolData(context);
								}
							}
							
							if (infoReturn > 0) {
								if (!StringUtil.isEmpty(userInfoEntity.getLadgeType())) {
									if (oldChildUserInfoEntity != null) {
										if (!userInfoEntity.getLadgeType().equals(oldChildUserInfoEntity.getLadgeType())) {
											FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "学生更换住宿,清空本地部分数据", true);
											ChildCommonUtil.clearSchoolData(context);
										}
									}
								}
							}
							
							int schoolInt = infoReturn;
							if (schoolInt > 0) {//保存成功
								FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "孩子校园版信息同步成功", true);
							}
							
							if (userInfoEntity != null) {
								// Only the value 1 turns each setting on; any other value stores
								// false.
								if (userInfoEntity.getScreenLockModeSilent() == SCREEN_LOCK_MODE_SILENT) {
									ChildConstantSharedPreference.setScreenLockModeSilent(context, true);
								} else {
									ChildConstantSharedPreference.setScreenLockModeSilent(context, false);
								}
								if (userInfoEntity.getScreenLockShowMore() == SCREEN_LOCK_SHOW_MORE) {
									ChildConstantSharedPreference.setScreenLockShowMore(context, true);
								} else {
									ChildConstantSharedPreference.setScreenLockShowMore(context, false);
								}
							}
						}
					}
				}
			}
		} else {
			// Reached when the reply is null or has no ret; the map is created if needed and
			// marked unsuccessful.
			if (map == null) {
				map = new HashMap<String, Object>();
			}
			map.put("success", false);
		}
		
		return map;
	}

	/**
	 * 屏幕锁定模式,1为静默
	 */
	public static final int SCREEN_LOCK_MODE_SILENT = 1;
	
	/**
	 * 锁屏后是否需要显示应用名字+图标
	 */
	public static final int SCREEN_LOCK_SHOW_MORE = 1;
	
	/**
	 * Supplies the displayTeach and displayMessage values for school accounts; a null return is
	 * ignored.
	 */
	public interface SchoolPurviewInterface {
		public Map<String, Object> getSchoolPruview(Context context);
	}
}
