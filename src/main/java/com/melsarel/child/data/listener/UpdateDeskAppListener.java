package com.melsarel.child.data.listener;

import java.util.ArrayList;

/**
 * Process-wide static registry. Null and already-registered listeners are ignored.
 */
public class UpdateDeskAppListener {
	
	private static ArrayList<UpdateDeskAppInfoListener> listeners = new ArrayList<UpdateDeskAppListener.UpdateDeskAppInfoListener>();
	
	public static void addListener(UpdateDeskAppInfoListener listener){
		if(listener != null){
			if(!listeners.contains(listener)){
				listeners.add(listener);
			}
		}
	}
	
	public static void removeListener(UpdateDeskAppInfoListener listener){
		if(listener != null){
			if(listeners.contains(listener)){
				listeners.remove(listener);
			}
		}
	}
	
	public static void removeAll(){
		listeners.clear();
	}
	
	public static void updateDeskAppData(){
		// Listeners are called in registration order. A callback that adds or removes a listener
		// triggers ConcurrentModificationException.
		for(UpdateDeskAppInfoListener l : listeners){
			l.updateDeskAppData();
		}
	}
	
	public static void refreshDeskAppData(){
		for(UpdateDeskAppInfoListener l : listeners){
			l.refreshDeskAppData();
		}
	}
	
	public interface UpdateDeskAppInfoListener{
		
		void updateDeskAppData();
		
		void refreshDeskAppData();
		
	}

}
