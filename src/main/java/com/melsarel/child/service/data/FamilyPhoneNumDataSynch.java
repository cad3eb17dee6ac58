/*
 * Replaces the locally stored family numbers with those downloaded from the server. One eagerly
 * created instance is shared. synchFamilyPhoneNumber picks the phone type from the stored user
 * version, downloads through FamilyNumberFactory, then clears the table and saves each returned
 * entry. The three overrides add no behaviour: one is empty and two only defer to the base class.
 */
package com.melsarel.child.service.data;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.dao.FamilyNumberDao;
import com.melsarel.child.factory.FamilyNumberFactory;
import com.melsarel.library.entity.FamilyNumberEntity;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.LibSystemInfo;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FamilyPhoneNumDataSynch extends LibAbstractServiceDataSynch {

	private static FamilyPhoneNumDataSynch mFamilyPhoneNumDataSynch = new FamilyPhoneNumDataSynch();
	/** 同步状态key(key:success) */
	public static final String SYNCH_SUCCESS = "success";
	/** 家长电话 */
	/** 启用 */
	public static final int FAMILY_NUMBER_ENABLE = 1;
	/** 禁用 */
	public static final int FAMILY_NUMBER_DISABLE = 0;

	/**
	 * Type codes passed to the download: 0 requests all numbers and 1 requests family numbers.
	 */
	private final int PHONE_TYPE_FAMILY = 1;
	private final int PHONE_TYPE_ALL = 0;
	private final int PHONE_TYPE_SCHOOL = 2;

	private FamilyPhoneNumDataSynch() {

	}

	/**
	 * 获取家长电话同步对象
	 * 
	 * @return
	 */
	public static FamilyPhoneNumDataSynch getInstance() {
		return mFamilyPhoneNumDataSynch;
	}

	@Override
	public void serviceDataInteraction(Context context) {

	}

	@Override
	public void operateDatabase(Object object) {
		super.operateDatabase(object);
	}

	@Override
	public Object downloadServiceDataByFunction(Context context, String funcId,
			Map<String, Object> paramsMap, int downloadServerOperateId) {
		return super.downloadServiceDataByFunction(context, funcId, paramsMap,
				downloadServerOperateId);
	}

	/**
	 * 同步家长电话号码,从服务器下载的数据存储到数据库
	 * 
	 * @param context
	 *            上下文
	 * @return Map<String, Object> 返回同步状态
	 */
	public synchronized Map<String, Object> synchFamilyPhoneNumber(
			Context context) {
		Map<String, Object> returnMap = new HashMap<String, Object>();
		// success starts false, so the early return on a failed request reports failure without
		// touching the database.
		returnMap.put(SYNCH_SUCCESS, false);
		FamilyNumberFactory familyNumberFactory = new FamilyNumberFactory();
		int num = PHONE_TYPE_ALL;
		// A family-version user asks only for family numbers (1); every other version asks for all
		// numbers (0).
		if (LibConstantSharedPreference.getVersion(context) == LibSystemInfo.USER_VERSION_FAMILY) {
			num = PHONE_TYPE_FAMILY;
		}
		/** 获取网络数据 */
		Map<String, Object> resultMap = familyNumberFactory
				.downloadFamilyNumbers(context, 1, 200, num, 1, null);
		if (!RetStatus.isAccessServiceSucess(resultMap)) {
			return returnMap;
		}
		returnMap.put(SYNCH_SUCCESS, true);
		/** 从服务器获取家长联系电话 */
		ArrayList<FamilyNumberEntity> lisNotParent = (ArrayList<FamilyNumberEntity>) resultMap
				.get("list");
		// A missing list is treated as empty, so a successful reply with no list still clears
		// every stored number.
		if (lisNotParent == null) {
			lisNotParent = new ArrayList<FamilyNumberEntity>();
		}
		/** 更新家长电话号码到数据库 */
		FamilyNumberDao familyNumberDao = new FamilyNumberDao(context);
		// Clearing before re-saving means the table holds only what this reply returned; numbers
		// removed on the server disappear locally.
		familyNumberDao.clear();
		for (FamilyNumberEntity entity : lisNotParent) {
			familyNumberDao.saveOrUpdateFamilyEntity(entity);
		}
		return returnMap;
	}
}
