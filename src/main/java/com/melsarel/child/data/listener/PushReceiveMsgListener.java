package com.melsarel.child.data.listener;

import java.util.ArrayList;

/**
 * Process-wide static registry of push listeners. Null and already-registered listeners are
 * ignored.
 */
public class PushReceiveMsgListener {

	private static ArrayList<PushReceiveDataListener> listeners = new ArrayList<PushReceiveDataListener>();

	public static void addListener(PushReceiveDataListener listener) {
		if (listener != null) {
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	public static void removeListener(PushReceiveDataListener listener) {
		if (listener != null) {
			if (listeners.contains(listener)) {
				listeners.remove(listener);
			}
		}
	}

	public static void removeAllListener() {
		if (listeners != null) {
			if (listeners.size() > 0) {
				listeners.clear();
			}
		}
	}

	public static void setData(String message) {
		// Each message goes to every listener in registration order. Callbacks must not change the
		// list while it is being iterated.
		for (PushReceiveDataListener p : listeners) {
			p.getData(message);
		}
	}

	public static void disConnect() {
		for (PushReceiveDataListener p : listeners) {
			p.disconnect();
		}
	}

	public interface PushReceiveDataListener {

		void getData(String message);

		void disconnect();

	}

}
