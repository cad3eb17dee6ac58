package com.melsarel.child.control;

import android.content.Context;

import com.melsarel.child.activity.ScreenLockContactActivity;
import com.melsarel.child.activity.ScreenLockScheduleActivity;
import com.melsarel.child.activity.ScreenUnlockActivity;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.dao.ScreenLockShowAppDao;
import com.melsarel.child.entity.ScreenLockShowAppEntity;
import com.melsarel.child.factory.ScreenLockShowAppFactory;
import com.melsarel.child.json.parse.ScreenLockShowAppJsonParse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 锁屏界面显示的应用：底部的"解锁"和"紧急呼叫"，以及其他允许在锁屏时打开的应用（ScreenLockShowAppDao，
 * 从服务端下载）。
 */
public class ScreenLockShowAppControl {

	public static final String KEY_BOTTOM_DEFAULT = "bottomDefault";
	public static final String KEY_OTHER_APP = "otherApp";

	/** 底部固定显示的本应用界面 */
	private static final String[] BOTTOM_CLASSES = { ScreenUnlockActivity.class.getName(), ScreenLockContactActivity.class.getName() };

	/** 锁屏时可直接打开的本应用界面 */
	public static Set<String> getClassSelf() {
		Set<String> classSelf = new HashSet<String>();
		for (String className : BOTTOM_CLASSES) {
			classSelf.add(className);
		}
		classSelf.add(ScreenLockScheduleActivity.class.getName());
		return classSelf;
	}

	/**
	 * 读取锁屏应用：KEY_BOTTOM_DEFAULT 为底部按钮（解锁、紧急呼叫，列表中没有时补上），KEY_OTHER_APP 为其余应用。
	 */
	public Map<String, Object> loadScreenLockShowApp(Context context) {
		List<ScreenLockShowAppEntity> bottom = new ArrayList<ScreenLockShowAppEntity>();
		List<ScreenLockShowAppEntity> other = new ArrayList<ScreenLockShowAppEntity>();
		for (ScreenLockShowAppEntity entity : new ScreenLockShowAppDao(context).getAll()) {
			if (isBottomClass(entity.getClassName())) {
				bottom.add(entity);
			} else {
				other.add(entity);
			}
		}
		for (String className : BOTTOM_CLASSES) {
			if (!contains(bottom, className)) {
				ScreenLockShowAppEntity entity = new ScreenLockShowAppEntity();
				entity.setPackageName(context.getPackageName());
				entity.setClassName(className);
				bottom.add(entity);
			}
		}
		Map<String, Object> result = new HashMap<String, Object>();
		result.put(KEY_BOTTOM_DEFAULT, bottom);
		result.put(KEY_OTHER_APP, other);
		return result;
	}

	/**
	 * 下载家长设置的锁屏应用，替换保存的列表，并允许锁屏时打开它们。下载失败时保留原来的列表。
	 */
	@SuppressWarnings("unchecked")
	public boolean downloadScreenLockShowApp(Context context) {
		Map<String, Object> map = new ScreenLockShowAppFactory().getScreenLockShowApp(context);
		if (!RetStatus.isAccessServiceSucess(map) || map.get(ScreenLockShowAppJsonParse.LIST) == null) {
			return false;
		}
		ScreenLockShowAppDao dao = new ScreenLockShowAppDao(context);
		dao.clear();
		dao.addAll((List<ScreenLockShowAppEntity>) map.get(ScreenLockShowAppJsonParse.LIST));
		ScreenLockControl.addScreenLockShowApp(context);
		return true;
	}

	/** 应用是否在锁屏应用列表或锁屏白名单中 */
	public boolean isScreenLockAllowOpen(Context context, String packageName) {
		for (ScreenLockShowAppEntity entity : new ScreenLockShowAppDao(context).getAll()) {
			if (packageName.equals(entity.getPackageName())) {
				return true;
			}
		}
		return ScreenLockWhiteListControl.contains(packageName);
	}

	private static boolean isBottomClass(String className) {
		for (String bottomClass : BOTTOM_CLASSES) {
			if (bottomClass.equals(className)) {
				return true;
			}
		}
		return false;
	}

	private static boolean contains(List<ScreenLockShowAppEntity> list, String className) {
		for (ScreenLockShowAppEntity entity : list) {
			if (className.equals(entity.getClassName())) {
				return true;
			}
		}
		return false;
	}
}
