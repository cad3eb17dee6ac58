package com.pelmetia.txtw.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.melsarel.child.strategy.TimeStrategy;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.receiver.SystemTimeTickReceiver;

/**
 * 按时间管控：注册系统时间广播（每分钟、改时间、改日期），已登录时每次都执行当前的时间段策略
 * （锁屏、断网）。
 */
public class WebTimeControlService extends Service {

	private static final String TAG = WebTimeControlService.class.getSimpleName();

	private final SystemTimeTickReceiver.OnSystemTimeTickListener mTimeTickListener = new SystemTimeTickReceiver.OnSystemTimeTickListener() {
		@Override
		public void onTimeTick(Context context, Intent intent) {
			if (ChildConstantSharedPreference.getUserIsLogin(context)) {
				TimeStrategy.getInstance().executeTimePeriodStrategy(context);
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		SystemTimeTickReceiver.addListener(mTimeTickListener);
		SystemTimeTickReceiver.registerReceiver(this, TAG);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		SystemTimeTickReceiver.removeListener(mTimeTickListener);
		SystemTimeTickReceiver.unregisterReceiver(this, TAG);
		super.onDestroy();
	}
}
