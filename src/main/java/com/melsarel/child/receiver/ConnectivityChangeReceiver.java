package com.melsarel.child.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 网络变化广播：把 CONNECTIVITY_CHANGE 交给登记的监听者。监听者返回 true 表示这次变化已处理完它的事，
 * 随即被移除；返回 false 的监听者一直留着，直到被 removeConnectivityChangeListener 或 clearListener 移除。
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {

	private static final List<OnConnectivityChangeListener> listeners = new CopyOnWriteArrayList<OnConnectivityChangeListener>();

	public static void addConnectivityChangeListener(OnConnectivityChangeListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public static void removeConnectivityChangeListener(OnConnectivityChangeListener listener) {
		listeners.remove(listener);
	}

	public static void clearListener() {
		listeners.clear();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			return;
		}
		for (OnConnectivityChangeListener listener : listeners) {
			if (listener.onConnectivityChanged(context, intent)) {
				listeners.remove(listener);
			}
		}
	}

	public interface OnConnectivityChangeListener {

		/**
		 * @return true 时监听者被移除
		 */
		boolean onConnectivityChanged(Context context, Intent intent);
	}
}
