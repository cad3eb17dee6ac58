package com.melsarel.library.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.base.utils.ExceptionUtil;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.NetWorkUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.service.data.ServiceTimeDataSynch;

import java.util.ArrayList;
import java.util.Date;

public class SystemTimeTickReceiver extends BroadcastReceiver{
	private static final String TAG = SystemTimeTickReceiver.class.getSimpleName();
	
	private static SystemTimeTickReceiver receiver = new SystemTimeTickReceiver();
	private static ArrayList<OnSystemTimeTickListener> listeners = new ArrayList<OnSystemTimeTickListener>();
	
	public static void unregisterReceiver(Context context, String where){
		context.unregisterReceiver(receiver);
	}
	
	public static void registerReceiver(Context context, String where){
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_DATE_CHANGED);
		context.registerReceiver(receiver, filter);
	}
	
	public static void addListener(OnSystemTimeTickListener listener){
		if(!listeners.contains(listener)){
			listeners.add(listener);
		}
	}

	public static void removeListener(OnSystemTimeTickListener listener){
		if(listeners.contains(listener)){
			listeners.remove(listener);
		}
	}
	
	public static void clearListener(){
		listeners.clear();
	}
	
	public void onReceive(Context context, Intent intent){
		onTimeTick(context, intent, TAG);
	}
	
	public static void onTimeTick(Context context, Intent intent, String where){
		synchronized(TAG){
			StringBuilder builder = new StringBuilder();
			try{
				builder.append(where);
				//校正时区
				TimeZoneChangeListener.rectifyTimeZone(context);
				//当前时间戳
				long currentTimemillis = System.currentTimeMillis();
				//时间被修改时重新设置定时并修正时间
				if(Intent.ACTION_TIME_CHANGED.equals(intent.getAction())){
					TimeChangedReceiver.unregisterReceiver(context, TAG);
					TimeChangedReceiver.registerReceiver(context, TAG);
					builder.append("接收到时间变化广播：").append(intent.getAction()).append(" 矫正时间,");
					//修正GetServiceTimeMillis
					checkTimetick(context, builder, currentTimemillis);
				}
				//更新上次定时器跳动时间
				LibConstantSharedPreference.setPreTimetickTimemillis(context, currentTimemillis);
				builder.append("onTimeTick 接受到时间广播手机时间:" + DateTimeUtil.dateConvertDateTimeString(new Date())
				+ " 维护的服务器时间:" + DateTimeUtil.dateConvertDateTimeString(LibCommonUtil.getServiceTimeOfLocal(context)));
				
				try{
					for(OnSystemTimeTickListener listener:listeners){
						listener.onTimeTick(context, intent);
					}
				} catch(Exception e){
					builder.append(ExceptionUtil.getThrowableMessage(e));
				}
			} catch(Exception e){
				builder.append(ExceptionUtil.getThrowableMessage(e));
			} finally{
				//写入日志
				FileUtil.FileLogUtil.writeLogtoSdcard(TAG, builder.toString(), true);
			}
		}
	}
    
	private static StringBuilder checkTimetick(Context context, StringBuilder builder, long currentTimemillis){
		try{
			if(StringUtil.isEmpty(LibConstantSharedPreference.getServiceTime(context)))return builder;
			long preTimetickTimemillis = LibConstantSharedPreference.getPreTimetickTimemillis(context);
			long timeInterval = (currentTimemillis - preTimetickTimemillis);
			builder.append("当前时间：").append(currentTimemillis).append("上次跳动时间：").
			append(preTimetickTimemillis).append(" 间隔时间：").append(timeInterval);
			//间隔大于10分钟
			if(Math.abs(timeInterval) >= 10*60*1000){
				long getServiceTimemillis = LibConstantSharedPreference.getGetServiceTimeMillis(context);
				getServiceTimemillis += timeInterval;
				builder.append(" getServiceTimemillis :").append(getServiceTimemillis);
				LibConstantSharedPreference.setGetServiceTimeMillis(context, getServiceTimemillis);
				//重新请求同步服务器时间
				if(NetWorkUtil.isNetworkAvailable(context)){
					ServiceTimeDataSynch.getInstance().synchServiceTimeAsync(context);
				}
			}
		} catch(Exception e){
			builder.append(ExceptionUtil.getThrowableMessage(e));
		}
		return builder;
	}
	
	public static void handleBootBroadcaseTimeChange(Context context, Intent intent){
		try{
			long current = System.currentTimeMillis();
			long pre = LibConstantSharedPreference.getPreTimetickTimemillis(context);
			if(StringUtil.isEmpty(LibConstantSharedPreference.getServiceTime(context)))return;
			//当前时间小于上次维护时间，说明重启前用户改变时间
			if(current < pre){
				StringBuilder builder = new StringBuilder();
				try{
					builder.append("handleBootBroadcaseTimeChange ");
					long currentTimemillis = System.currentTimeMillis();
					//修正GetServiceTimeMillis
					checkTimetick(context, builder, currentTimemillis);
					//存储时间戳
					LibConstantSharedPreference.setPreTimetickTimemillis(context, currentTimemillis);
				}catch (Exception e) {
					builder.append(ExceptionUtil.getThrowableMessage(e));
				}finally {
					//写入日志
					FileUtil.FileLogUtil.writeLogtoSdcard(TAG, builder.toString(), true);
				}
				
			}else{
				LibConstantSharedPreference.setPreTimetickTimemillis(context, current);
			}
		} catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	public interface OnSystemTimeTickListener{
		public void onTimeTick(Context context, Intent intent);
	}
	
}
