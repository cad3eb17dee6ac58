/*
 * Keeps a process-wide static list of uninstall listeners. addListener ignores null and
 * duplicates, and onChanged passes the count and info string to every listener in the order they
 * were added. A listener must not add or remove listeners from inside onReceived, because
 * modifying the ArrayList during the for-each loop throws ConcurrentModificationException.
 */
package com.melsarel.library.data.listener;

import java.util.ArrayList;

public class SilentUnInstallListener {
	private static ArrayList<SilentUnInstallDataListener> listeners = new ArrayList<SilentUnInstallDataListener>();

	public interface SilentUnInstallDataListener {
		public void onReceived(int uninstallNum, String uninstallInfo);
	}

	/**
	 * 添加监听器
	 * 
	 * @param listener
	 */
	public static void addListener(SilentUnInstallDataListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * 移除监听器
	 * 
	 * @param listener
	 */
	public static void removeListener(SilentUnInstallDataListener listener) {
		if (listener != null && listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	public static void onChanged(int uninstallNum, String uninstallInfo) {
		for (SilentUnInstallDataListener listener : listeners) {
			listener.onReceived(uninstallNum, uninstallInfo);
		}
	}
}
