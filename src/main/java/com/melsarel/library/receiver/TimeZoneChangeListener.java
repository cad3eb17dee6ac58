package com.melsarel.library.receiver;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.TimeZone;

/**
 * 时区变化接收广播
 *
 */
public class TimeZoneChangeListener extends BroadcastReceiver{
	
	public static final String TIMEZONE_CHINA = "Asia/Shanghai";

	
	@Override
	public void onReceive(Context context, Intent intent){
		rectifyTimeZone(context);
	}
	
	
	public static void rectifyTimeZone(Context context){
		String currentID = TimeZone.getDefault().getID();  
		//时区不是中国时区
		if(!TIMEZONE_CHINA.equals(currentID)){
			try{
				AlarmManager alarmtimer = (AlarmManager)   
				context.getSystemService(Context.ALARM_SERVICE);  
				alarmtimer.setTimeZone(TIMEZONE_CHINA);
			} catch(Exception ex){
				ex.printStackTrace();
			}
		}
    }
    
}
