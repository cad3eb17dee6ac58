/*
 * Keeps an Activity and a lazily created set of OnDestroyListener objects, and onDestroy calls
 * each registered listener with that activity. Because the set is a HashSet, registering the same
 * listener twice adds it only once, and the order of the calls is not defined.
 */
package com.melsarel.library.util;

import android.app.Activity;

import java.util.HashSet;

/**
 * activity销毁时需要释放资源的管理工具类 Activity Resource Manager
 */
public class ActivityResourceManager {

	private final Activity mActivity;

	/**
	 * Package-private, so instances can only be created from within com.melsarel.library.util.
	 */
	ActivityResourceManager(Activity activity) {
		mActivity = activity;
	}

	/**
	 * 执行activity销毁时的操作
	 */
	public void onDestroy() {
		// Does nothing if no listener was ever registered, since the set is only created on first
		// registration; null entries are skipped.
		if (onDestroyListeners != null) {
			for (OnDestroyListener listener : onDestroyListeners) {
				if (listener != null) {
					listener.onDestroy(mActivity);
				}
			}
		}
	}

	/**
	 * 设置销毁时的监听
	 */
	public void registOnDestroyListener(OnDestroyListener listener) {
		// 延缓创建
		if (onDestroyListeners == null) {
			onDestroyListeners = new HashSet<ActivityResourceManager.OnDestroyListener>();
		}
		onDestroyListeners.add(listener);
	}

	/**
	 * 删除registOnDestroyListener中添加的OnDestroyListener监听器
	 * 
	 * @return 如果成功移除，则返回true
	 */
	public boolean removeOnDestroyListener(OnDestroyListener listener) {
		// Returns false without creating the set when nothing has been registered yet.
		return onDestroyListeners != null && onDestroyListeners.remove(listener);
	}

	/**
	 * 获取activity
	 */
	public Activity getActivity() {
		return mActivity;
	}

	private HashSet<OnDestroyListener> onDestroyListeners;

	public interface OnDestroyListener {
		void onDestroy(Activity activity);
	}

}
