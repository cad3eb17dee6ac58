/*
 * Base for the lock-screen pager fragments; it keeps the status bar disabled while a flag stays
 * set. disableStatusBar does nothing on machines that CustomMachineUtil.isLwMachine accepts.
 * Otherwise it starts a background loop that calls ChildCommonUtil.disableStatusBar every 200 ms
 * until enableStatusBar clears the flag.
 */
package com.melsarel.child.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.library.util.CustomMachineUtil;

public class ScreenLockBaseFragment extends Fragment{

	protected int index;
	
	public static final String INDEX_FRAGMENT="index";
	public boolean isDisableStatusBar=true;
	/**
	 * This flag is static, so a loop started by any instance blocks a new start. It is set inside
	 * the thread and cleared in finally.
	 */
	private static boolean running=false;
	
	public void disableStatusBar() {
		if(!CustomMachineUtil.isLwMachine(getActivity())){ 
			isDisableStatusBar=true;
			startDisableStatusBarThread(getActivity());
		}
	}
	public void setViewpagerHeight(int height){
		
	}
	
	public void enableStatusBar() {
		isDisableStatusBar=false;
	}
	public void startDisableStatusBarThread(final Context context) {
		if(!running){
			Thread th=new Thread(){
				public void run() {
					try{
						running=true;
						while (isDisableStatusBar) {
							ChildCommonUtil.disableStatusBar(context);
							try {
								Thread.sleep(200);// 该方法避免过于频繁操作
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}catch(Exception e){
						e.printStackTrace();
					}finally{
						running=false;
					}
				};
			};
			th.start();
		}
	}
	
}
