/*
 * Supplies the fixed category groups shown in the trash list and holds a storage-usage
 * calculation. It keeps the activity's base context so it can resolve group titles from string
 * resources.
 */
package com.melsarel.clean.control;

import android.content.Context;

import com.melsarel.clean.CleanMainActivity;
import com.melsarel.clean.R;
import com.melsarel.clean.entity.Group;
import com.melsarel.clean.utils.SDCardInfo;
import com.melsarel.clean.utils.StorageUtil;

import java.util.ArrayList;

public class CleanStorageTrashControl {

	private Context mContext;

	public CleanStorageTrashControl(CleanMainActivity activity) {
		this.mContext = activity.getBaseContext();
	}

	/**
	 * 获得手机存储空间占用情况
	 */
	private void getCurrentStorageSpace(Context context) {

		// 获得sdk卡存储信息
		SDCardInfo sdCardInfo = StorageUtil.getSDCardInfo();
		// 获得系统存储信息
		SDCardInfo sysInfo = StorageUtil.getSystemSpaceInfo(context);
		// Adds card and system space when a card is reported, otherwise uses system space alone.
		// For example, with a total of 100 and 25 free, percent is (100 - 25) / 100 * 100 = 75.0.
		long mAvailableSpace = 0;
		long TotalSize = 0;
		double percent = 1.0;// 圆环百分比
		if (sdCardInfo != null) {
			mAvailableSpace = sdCardInfo.free + sysInfo.free;
			TotalSize = sdCardInfo.total + sysInfo.total;

		} else {
			mAvailableSpace = sysInfo.free;
			TotalSize = sysInfo.total;
		}
		percent = ((double) (TotalSize - mAvailableSpace)) / TotalSize * 100;
	}

	/**
	 * 构造数据
	 * @param groupList
	 */
	public void getGroupList(ArrayList<Group> groupList) {
		// Appends four groups in a fixed order (cache, APK, system, other) without clearing the
		// list first, so calling this twice duplicates them. On an empty list, positions 0 to 3
		// follow this order.
		Group group = new Group();
		group.setTitle(mContext.getString(R.string.cache_trash));
		groupList.add(group);
		group = new Group();
		group.setTitle(mContext.getString(R.string.apk_trash));
		groupList.add(group);
		group = new Group();
		group.setTitle(mContext.getString(R.string.system_trash));
		groupList.add(group);
		group = new Group();
		group.setTitle(mContext.getString(R.string.other_trash));
		groupList.add(group);
	}

}
