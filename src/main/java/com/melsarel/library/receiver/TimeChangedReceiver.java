package com.melsarel.library.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.OsVersionUtil;
import com.melsarel.library.util.LibConstantSharedPreference;

import java.util.Date;

public class TimeChangedReceiver extends BroadcastReceiver{
	private static PendingIntent mPendIntent;
	private static AlarmManager mAlarmManager;
	private static boolean registered;
	private static BroadcastReceiver receiver;
	private static final String TAG = TimeChangedReceiver.class.getSimpleName();
	
	private static final String action = "com.lanveno.lssw.child.timetick";
	
	public static void unregisterReceiver(Context context, String where){
		synchronized(TAG){
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "注销监听时间变化广播 FROM:" + where, true);
			//注销定时
			clearAlarmManager();
			if(registered){
				if(receiver != null){
					try {
						context.unregisterReceiver(receiver);
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
				}
				registered = false;
			}
		}
	}
	
	private static void clearAlarmManager(){
		if(mAlarmManager!=null){
			//注销定时
			mAlarmManager.cancel(mPendIntent);
			mPendIntent = null;
		}
	}
	
	public static void registerReceiver(Context context, String where){
		synchronized(TAG){
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "注册监听时间变化广播" + where, true);
			clearAlarmManager();
			registered = true;
			//重设定时
			mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			mPendIntent =  PendingIntent.getBroadcast(context, 0, new Intent(action),PendingIntent.FLAG_UPDATE_CURRENT);
			repeat(context);
		}
	}
	
 	private static void repeat(Context context){
		if(mAlarmManager == null){
			mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		}
		if(mPendIntent == null){
			mPendIntent =  PendingIntent.getBroadcast(context, 0, new Intent(action),PendingIntent.FLAG_UPDATE_CURRENT);
		}
		//1分钟自动触发
		if(OsVersionUtil.isAndroid44Top()){
			mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+1*60*1000, mPendIntent);
		}else{
			mAlarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+1*60*1000, mPendIntent);
		}
	}

	public void onReceive(Context context, Intent intent){
		FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "TimeTickReceiver 接受到时间广播时间:" + DateTimeUtil.dateConvertDateTimeString(new Date()), true);
		
		long preTimetickTimemillis = LibConstantSharedPreference.getPreTimetickTimemillis(context);
		//时间大于一分钟才能执行跳动处理
		if((System.currentTimeMillis() - preTimetickTimemillis) > 1*60*1000){
			SystemTimeTickReceiver.onTimeTick(context, intent, TAG);
		}
		//重复定时
		repeat(context);
	}
    
}
