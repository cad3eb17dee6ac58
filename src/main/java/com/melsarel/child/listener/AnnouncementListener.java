package com.melsarel.child.listener;

import com.melsarel.child.entity.AnnouncementEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园公告变化的监听登记：推送同步到新公告或未读数后通知各监听者（在主线程）。
 */
public class AnnouncementListener {

	private static ArrayList<AnnouncementDataListener> listeners = new ArrayList<AnnouncementDataListener>();

	public static void addListener(AnnouncementDataListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public static void removeListener(AnnouncementDataListener listener) {
		if (listener != null) {
			listeners.remove(listener);
		}
	}

	/**
	 * 同步到的公告列表
	 */
	public static void onAnnouncementChanged(List<AnnouncementEntity> announcements) {
		for (AnnouncementDataListener l : new ArrayList<AnnouncementDataListener>(listeners)) {
			l.onAnnouncementChanged(announcements);
		}
	}

	/**
	 * 服务器上的未读公告数
	 */
	public static void onUnreadCountChanged(int unreadCount) {
		for (AnnouncementDataListener l : new ArrayList<AnnouncementDataListener>(listeners)) {
			l.onUnreadCountChanged(unreadCount);
		}
	}

	public interface AnnouncementDataListener {

		void onAnnouncementChanged(List<AnnouncementEntity> announcements);

		void onUnreadCountChanged(int unreadCount);
	}
}
