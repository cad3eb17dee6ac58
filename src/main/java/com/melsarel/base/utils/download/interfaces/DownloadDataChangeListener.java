/*
 * Holds one static list of listeners for the whole process and calls each with a boolean flag, in
 * registration order. Adding ignores null and repeats, and removing ignores null and absent
 * entries.
 */
package com.melsarel.base.utils.download.interfaces;

import java.util.ArrayList;

public class DownloadDataChangeListener {

	private static ArrayList<DownloadManageDataChangeListener> listeners = new ArrayList<DownloadManageDataChangeListener>();
	
	public static void addListener(DownloadManageDataChangeListener listener) {
		if(listener != null){
			if(!listeners.contains(listener)){
				listeners.add(listener);
			}
		}
	}
	
	public static void removeListener(DownloadManageDataChangeListener listener) { 
		if(null != listener){
			if(listeners.contains(listener))
				listeners.remove(listener);
		}
	}
	
	/**
	 * Listeners must not add or remove themselves inside onChanged, since this loop iterates the
	 * shared list directly.
	 */
	public static void downloadManageDataChanged(boolean isDownloadCount) {
		for (DownloadManageDataChangeListener listener : listeners) {
			listener.onChanged(isDownloadCount);
		}
	}
	
	public interface DownloadManageDataChangeListener {
		/**
		 * @param isDownloadCount 是否需要统计下载数量
		 */
		void onChanged(boolean isDownloadCount);
	}
}
