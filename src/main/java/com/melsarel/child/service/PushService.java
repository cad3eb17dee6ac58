package com.melsarel.child.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.child.data.listener.PushReceiveMsgListener;
import com.melsarel.child.push.PushMessageDispatcher;
import com.melsarel.child.service.push.PushEngine;
import com.melsarel.child.service.push.PushFactory;
import com.melsarel.library.util.LibConstantSharedPreference;

/**
 * 消息推送服务：用推送服务器（地址和端口取自设置）登录推送。绑定前以二维码里的临时编号登录，
 * 等待"已绑定"的推送；绑定后以 bind_id 登录。收到的消息由 PushFactory 交给 PushReceiveMsgListener，
 * 再由 PushMessageDispatcher 交给各类推送的处理类。
 */
public class PushService extends Service {

	private static final String TAG = PushService.class.getSimpleName();

	private static final String EXTRA_PUSH_ID = "pushId";
	private static final String EXTRA_BY_CUSTOM_ID = "byCustomId";
	private static final String EXTRA_STOP_FROM = "stopFrom";

	private static boolean soLoaded;

	private PushFactory mPushFactory;
	/** 当前连接是否以临时编号登录 */
	private boolean mByCustomId;

	/** 以绑定号启动推送 */
	public static void startServiceByBindId(Context context) {
		Intent intent = new Intent(context, PushService.class);
		intent.putExtra(EXTRA_PUSH_ID, (long) LibConstantSharedPreference.getBindId(context));
		context.startService(intent);
	}

	/** 绑定前以二维码里的临时编号启动推送 */
	public static void startServiceByCustomId(Context context, long customId) {
		Intent intent = new Intent(context, PushService.class);
		intent.putExtra(EXTRA_PUSH_ID, customId);
		intent.putExtra(EXTRA_BY_CUSTOM_ID, true);
		context.startService(intent);
	}

	public static void stopService(Context context) {
		context.stopService(new Intent(context, PushService.class));
	}

	/** 结束 from 以临时编号启动的推送；以绑定号登录的推送不受影响 */
	public static void stopService(Context context, String from) {
		Intent intent = new Intent(context, PushService.class);
		intent.putExtra(EXTRA_STOP_FROM, from);
		context.startService(intent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 收到的推送消息交给分发处理
		PushReceiveMsgListener.addListener(PushMessageDispatcher.getInstance(this));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null) {
			return START_STICKY;
		}
		if (intent.hasExtra(EXTRA_STOP_FROM)) {
			if (mPushFactory == null || mByCustomId) {
				FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "stop from " + intent.getStringExtra(EXTRA_STOP_FROM), true);
				stopPush();
				stopSelf();
			}
			return START_NOT_STICKY;
		}
		long pushId = intent.getLongExtra(EXTRA_PUSH_ID, -1);
		if (pushId <= 0) {
			return START_STICKY;
		}
		boolean byCustomId = intent.getBooleanExtra(EXTRA_BY_CUSTOM_ID, false);
		if (mPushFactory != null && mPushFactory.getBindID() == (int) pushId && mPushFactory.deviceIsOnline()) {
			return START_STICKY;
		}
		startPush((int) pushId, byCustomId);
		return START_STICKY;
	}

	private void startPush(int pushId, boolean byCustomId) {
		stopPush();
		try {
			if (!soLoaded) {
				PushEngine.loadMsgPushSo();
				soLoaded = true;
			}
			mPushFactory = new PushFactory();
			mPushFactory.setPushIp(LibConstantSharedPreference.getServiceAddressPush(this));
			mPushFactory.setPushPort(LibConstantSharedPreference.getServicePortPush(this));
			mPushFactory.setBindID(pushId);
			mByCustomId = byCustomId;
			boolean started = mPushFactory.start();
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "push " + pushId + " started: " + started, true);
		} catch (UnsatisfiedLinkError e) {
			// 推送库不可用时只记录，不影响其他功能
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "push start failed: " + e, true);
			mPushFactory = null;
		}
	}

	private void stopPush() {
		if (mPushFactory != null) {
			try {
				mPushFactory.stop();
			} catch (UnsatisfiedLinkError e) {
				FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "push stop failed: " + e, true);
			}
			mPushFactory = null;
		}
	}

	@Override
	public void onDestroy() {
		stopPush();
		super.onDestroy();
	}
}
