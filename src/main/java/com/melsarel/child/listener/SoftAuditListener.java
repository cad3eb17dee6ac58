package com.melsarel.child.listener;

import android.content.Context;

import com.melsarel.library.entity.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用审核状态变化的通知。
 */
public class SoftAuditListener {

	public interface SoftAuditDataListener {
		void onChanged(Context context, List<ApplicationInfo> changeList);
	}

	private static final ArrayList<SoftAuditDataListener> listeners = new ArrayList<SoftAuditDataListener>();

	public static synchronized void removeAllListener() {
		listeners.clear();
	}

	public static void notifySoftStatusChange(Context context, List<ApplicationInfo> changeList) {
		ArrayList<SoftAuditDataListener> current;
		synchronized (SoftAuditListener.class) {
			current = new ArrayList<SoftAuditDataListener>(listeners);
		}
		for (SoftAuditDataListener listener : current) {
			listener.onChanged(context, changeList);
		}
	}
}
