/*
 * Process-wide registry mapping a className string to an Activity, reached through the single
 * eager instance. setActivity replaces any earlier entry under the same key; getActivity returns
 * null for an unknown key.
 */
package com.melsarel.message.session;

import android.app.Activity;

import java.util.HashMap;

/**
 * 管理Activity的session类，使用单例模式
 * 
 * 
 */

public class MyActivitySession {

	private static MyActivitySession myActivitySession = new MyActivitySession();
	private HashMap<String, Activity> map = new HashMap<String, Activity>();

	private MyActivitySession() {
	}

	public static MyActivitySession getMyActivitySession() {
		return myActivitySession;
	}

	public void setActivity(String className, Activity activity) {
		map.put(className, activity);
	}

	public Activity getActivity(String className) {
		return map.get(className);
	}
}
