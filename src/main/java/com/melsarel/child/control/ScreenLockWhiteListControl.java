package com.melsarel.child.control;

import android.content.Context;

import com.melsarel.child.dao.ScreenLockAppManageDao;
import com.melsarel.child.entity.ScreenLockAppEntity;

import java.util.HashSet;
import java.util.Set;

/**
 * 家长设置的锁屏时允许使用的应用（ScreenLockAppManageDao），锁屏界面打开时读入内存。
 */
public class ScreenLockWhiteListControl {

	private static final Set<String> whiteList = new HashSet<String>();

	public static synchronized void init(Context context) {
		whiteList.clear();
		try {
			for (ScreenLockAppEntity entity : new ScreenLockAppManageDao(context).queryAll()) {
				whiteList.add(entity.getPackageName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static synchronized boolean contains(String packageName) {
		return whiteList.contains(packageName);
	}
}
