package com.melsarel.child.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.melsarel.child.control.DeviceStatusControl;
import com.melsarel.child.receiver.ScreenChangeReceiver;
import com.melsarel.child.util.ChildConstantSharedPreference;

/**
 * 开机及登录后常驻的服务：持有只能动态注册的亮屏/灭屏广播（ScreenChangeReceiver），
 * 已登录时保证守护服务和推送服务在运行，并上报开机（开机后待上报时）。
 */
public class BootService extends Service {

	private static final String TAG = BootService.class.getSimpleName();

	private boolean mRegistered;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!mRegistered) {
			ScreenChangeReceiver.registerReceiver(this);
			mRegistered = true;
		}
		if (ChildConstantSharedPreference.getUserIsLogin(this)) {
			if (TxtwService.getServiceInstance() == null) {
				TxtwService.startService(this);
			}
			PushService.startServiceByBindId(this);
			new Thread() {
				public void run() {
					DeviceStatusControl.reportBootCompletedAlarmNotify(BootService.this);
				}
			}.start();
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		if (mRegistered) {
			ScreenChangeReceiver.unregisterReceiver(this, TAG);
			mRegistered = false;
		}
		super.onDestroy();
	}
}
