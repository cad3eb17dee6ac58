/*
 * Ties cleanup work to an Activity's end: callers register listeners, and the owner calls
 * onDestroy after the activity is torn down, which passes that activity to each registered
 * listener. The constructor is package-private, so instances are made within this package.
 */
package com.melsarel.launcher.theme;

import android.app.Activity;

import java.util.HashSet;

public class ActivityResourceManager {
	
	/**
	 * 在Activity销毁后触发的动作
	 */
	public interface OnDestroyListener {
		
		/**
		 * 在Activity销毁后触发的动作。
		 */
		public void onDestroy(Activity activity);

	}

	private final Activity mActivity;
	/**
	 * Stays null until the first registration, so firing or removing before then does nothing;
	 * HashSet drops duplicates and gives no firing order.
	 */
	private HashSet<OnDestroyListener> onDestroyListeners;
	
	ActivityResourceManager(Activity activity) {
		this.mActivity = activity;
	}

	/**
	 * 在Activity在销毁时调用该方法，用来激发相应的事件。
	 */
	public void onDestroy() {
		if (onDestroyListeners != null) {
			for (OnDestroyListener listener : onDestroyListeners) {
				if (listener != null) {
					listener.onDestroy(mActivity);
				}
			}
		}
	}

	/**
	 * 注册一个Activity销毁后的处理方法
	 * 
	 * @param listener
	 */
	public void registOnDestroyListener(OnDestroyListener listener) {
		if(onDestroyListeners == null) {
			onDestroyListeners = new HashSet<ActivityResourceManager.OnDestroyListener>();
		}
		onDestroyListeners.add(listener);
	}

	/**
	 * 移除已注册的Activity销毁后的处理方法
	 * 
	 * @param listener
	 * @return
	 */
	public boolean removeOnDestroyListener(OnDestroyListener listener) {
		return onDestroyListeners != null && onDestroyListeners.remove(listener);
	}

	public Activity getActivity() {
		return mActivity;
	}
}
