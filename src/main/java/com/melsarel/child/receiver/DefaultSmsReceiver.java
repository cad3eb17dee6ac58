/*
 * Handles the broadcast that reports the result of changing the default SMS app, and on every
 * broadcast switches the default back to the system SMS app. When the action is the set-default
 * result and the result extra is 1, it first deletes matching messages through SmsUtil, then calls
 * recoveryDefaultSms. Every step appends to one log buffer, which is written to the SD card in
 * finally, so the log is kept even when an exception is logged first.
 */
package com.melsarel.child.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melsarel.base.utils.ExceptionUtil;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildLwMachineUtil;
import com.melsarel.child.util.SmsUtil;
import com.melsarel.library.util.LibCommonUtil;

public class DefaultSmsReceiver extends BroadcastReceiver{
	
	public static final String TAG = DefaultSmsReceiver.class.getSimpleName();
	
	private static final String DEFAULT_SMS_SYSTEM = "com.android.mms";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		StringBuilder logBuider = new StringBuilder();
		try{	
			logBuider.append("DefaultSmsReceiver---sendDefaultSms" + intent.getAction());
			
			if(intent.getAction().equals("com.melsarel.library.receiver.setDefaultSmsResult")){

				if(ChildCommonUtil.isSetDefaultSms(context)){
					logBuider.append("绿网是默认短信");	
				}else{
					logBuider.append("绿网不是默认短信");	
				}
				
				// A missing extra reads as 0, which skips the deletion.
				int result = intent.getIntExtra("setDefaultApplicationResult", 0);
				logBuider.append("\n result----" + result);
				
				if(result == 1){
					logBuider.append(SmsUtil.deleteSmsByBodyDefault(context));
				}
			}
			
			// Runs for any action, not only the result action, so the system SMS app is restored
			// even when nothing was deleted.
			recoveryDefaultSms(context);
			logBuider.append("\n DefaultSmsReceiver---sendDefaultSms  end");
		}catch(Exception e){
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, ExceptionUtil.getThrowableMessage(e), true);
		}finally{
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, logBuider.toString(), true);
		}
	}
	
	/**
	 * Static so other code can restore the default without a broadcast; setDefaultSms is called
	 * only when the current default package differs, so a repeated call changes nothing.
	 */
	public static void recoveryDefaultSms(Context context){
		
		//判断系统短信是不是默认短信，不是的话恢复为默认短信
		if(!DEFAULT_SMS_SYSTEM.equals(LibCommonUtil.getCurrentDefaultSmsPackageName(context))){
		 
			ChildLwMachineUtil.setDefaultSms(context, DEFAULT_SMS_SYSTEM);
		}
	}

}
