package com.melsarel.child.data.listener;

import java.util.ArrayList;

/**
 * Process-wide static registry. Null and already-registered listeners are ignored.
 */
public class UserInfoListener {

    private static ArrayList<UserInfoDataListener> listeners = new ArrayList<UserInfoDataListener>();

    public static void addListener(UserInfoDataListener listener) {
        if (listener != null) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public static void removeListener(UserInfoDataListener listener) {
        if (listener != null) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }
    
    public static void removeAll(){
		listeners.clear();
	}

    public static void onChanged() {
        // Callbacks run in registration order and must not modify the list during this loop.
        for (UserInfoDataListener l : listeners) {
            l.onChanged();
        }
    }

    public interface UserInfoDataListener {

        void onChanged();

    }

}
