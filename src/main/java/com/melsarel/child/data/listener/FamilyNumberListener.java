package com.melsarel.child.data.listener;

import java.util.ArrayList;

/**
 * Process-wide static registry. Null and already-registered listeners are ignored.
 */
public class FamilyNumberListener {
	
	private static ArrayList<FamilyNumberDataListener> listeners = new ArrayList<FamilyNumberDataListener>();
	
	public static void addListener(FamilyNumberDataListener listener){
		if(listener != null){
			if(!listeners.contains(listener)){
				listeners.add(listener);
			}
		}		
	}
	
	public static void removeListener(FamilyNumberDataListener listener){
		if(listener != null){
			if(listeners.contains(listener)){
				listeners.remove(listener);
			}
		}
	}
	
	public static void onChanged(){
		// A callback must not add or remove listeners; the for-each over ArrayList would throw
		// ConcurrentModificationException.
		for(FamilyNumberDataListener l : listeners){
			l.onChanged();
		}
	}
	
	public interface FamilyNumberDataListener{
		
		void onChanged();

	}

}
