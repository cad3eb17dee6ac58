package com.melsarel.child.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * 网络变化广播（android.net.conn.CONNECTIVITY_CHANGE）：依次通知登记的监听，监听返回 true 时执行后即移除。
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {

	public interface OnConnectivityChangeListener {

		/**
		 * 网络连接变化
		 * 
		 * @return true: 执行完后从通知中去掉 false: 不去掉
		 */
		boolean onConnectivityChanged(Context context, Intent intent);
	}

	private static final ArrayList<OnConnectivityChangeListener> listeners = new ArrayList<OnConnectivityChangeListener>();

	public static synchronized void addConnectivityChangeListener(OnConnectivityChangeListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public static synchronized void removeConnectivityChangeListener(OnConnectivityChangeListener listener) {
		listeners.remove(listener);
	}

	public static synchronized void clearListener() {
		listeners.clear();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ArrayList<OnConnectivityChangeListener> current;
		synchronized (ConnectivityChangeReceiver.class) {
			current = new ArrayList<OnConnectivityChangeListener>(listeners);
		}
		for (OnConnectivityChangeListener listener : current) {
			if (listener.onConnectivityChanged(context, intent)) {
				removeConnectivityChangeListener(listener);
			}
		}
	}
}
