package com.melsarel.child.listener;

import java.util.ArrayList;

/**
 * 在校时间段变化的通知（时间段同步后由同步方调用 onChanged）。
 */
public class TimeSchoolListener {

	public interface TimeSchoolDataListener {
		void onChanged();
	}

	private static final ArrayList<TimeSchoolDataListener> listeners = new ArrayList<TimeSchoolDataListener>();

	public static synchronized void addListener(TimeSchoolDataListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public static synchronized void removeListener(TimeSchoolDataListener listener) {
		listeners.remove(listener);
	}

	public static void onChanged() {
		ArrayList<TimeSchoolDataListener> current;
		synchronized (TimeSchoolListener.class) {
			current = new ArrayList<TimeSchoolDataListener>(listeners);
		}
		for (TimeSchoolDataListener listener : current) {
			listener.onChanged();
		}
	}
}
