/*
 * Keeps a process-wide static list of push listeners. addListener ignores null and duplicates, and
 * onChanged calls every registered listener in the order they were added, passing the type string.
 * A listener must not add or remove listeners inside onReceived, because the for-each loop over
 * the ArrayList would then throw ConcurrentModificationException.
 */
package com.melsarel.library.data.listener;

import java.util.ArrayList;

public class PushReceiverListener {
	private static ArrayList<PushReceiverDataListener> listeners = new ArrayList<PushReceiverDataListener>();

	public interface PushReceiverDataListener {
		public void onReceived(String type);
	}

	/**
	 * 添加监听器
	 * 
	 * @param listener
	 */
	public static void addListener(PushReceiverDataListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * 移除监听器
	 * 
	 * @param listener
	 */
	public static void removeListener(PushReceiverDataListener listener) {
		if (listener != null && listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	public static void onChanged(String type) {
		for (PushReceiverDataListener listener : listeners) {
			listener.onReceived(type);
		}
	}
}
