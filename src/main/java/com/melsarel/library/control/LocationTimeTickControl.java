package com.melsarel.library.control;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class LocationTimeTickControl {
	
	private static LocationTimeTickControl mLocationTimeTickControl = new LocationTimeTickControl();
	/**
	 * Shared by every instance; each set replaces the previous listener. The runnable reads it on
	 * every tick, so a listener set after start still gets later ticks.
	 */
	private static OnLocationTimeTick mOnLocationTimeTick;
	private ScheduledExecutorService scheduled = Executors.newScheduledThreadPool(5);
	private ScheduledFuture<?> checkHomeScheduled;
	
	public static LocationTimeTickControl getInstance(){
		return mLocationTimeTickControl;
	}
	
	public static OnLocationTimeTick getmOnLocationTimeTick() {
		return mOnLocationTimeTick;
	}

	public static void setmOnLocationTimeTick(
			OnLocationTimeTick mOnLocationTimeTick) {
		LocationTimeTickControl.mOnLocationTimeTick = mOnLocationTimeTick;
	}


	private LocationTimeTickControl(){
	}
	
	// 处理 runnbale 的运行内容
	private Runnable runnable = new Runnable() {
		public void run() {
			if (mOnLocationTimeTick != null)
				mOnLocationTimeTick.onLocationTimeTick();
		}
	};
	
	/**
	 * 开始定位时间监听
	 */
	public void startLocationTimeTick() {
		// Cancels any running task first, so repeated starts never stack two fixed-rate tasks on
		// the pool.
		stopLocationTimeTick(); // 停掉定位
		// First tick runs at once, then every 5 seconds until stopped.
		checkHomeScheduled = scheduled.scheduleAtFixedRate(runnable, 0,
				5, TimeUnit.SECONDS);
	}
	
	/**
	 * 停止定位时间监听
	 */
	public void stopLocationTimeTick() {
		if (checkHomeScheduled != null)
			checkHomeScheduled.cancel(true);
	}
	
	public interface OnLocationTimeTick{
		public void onLocationTimeTick();
	}
	
}
