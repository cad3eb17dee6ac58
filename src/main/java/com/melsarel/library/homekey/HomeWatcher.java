package com.melsarel.library.homekey;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * Home 键监听：系统按下 Home 键（短按）或打开最近任务（长按）时会发出关闭系统弹框的广播，
 * 按广播中的 reason 回调 OnHomePressedListener。<br>
 * 另提供发送关闭系统弹框广播的方法。
 */
public class HomeWatcher {

	static final String SYSTEM_DIALOG_REASON_KEY = "reason";
	static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
	static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
	static final String SYSTEM_DIALOG_REASON_GLOBAL_ACTIONS = "globalactions";

	private Context mContext;
	private IntentFilter mFilter;
	private OnHomePressedListener mListener;
	private InnerReceiver mReceiver;

	public HomeWatcher(Context context) {
		mContext = context;
		mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
	}

	public void setOnHomePressedListener(OnHomePressedListener listener) {
		mListener = listener;
		mReceiver = new InnerReceiver();
	}

	/**
	 * 开始监听，需先设置监听器
	 */
	public void startWatch() {
		if (mReceiver != null) {
			if (Build.VERSION.SDK_INT >= 33) {
				mContext.registerReceiver(mReceiver, mFilter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				mContext.registerReceiver(mReceiver, mFilter);
			}
		}
	}

	/**
	 * 停止监听
	 */
	public void stopWatch() {
		if (mReceiver != null) {
			try {
				mContext.unregisterReceiver(mReceiver);
			} catch (IllegalArgumentException e) {
				// 未注册过
			}
		}
	}

	/**
	 * 立即发送广播，关闭系统的电源（全局操作）弹框
	 */
	public static void sendGlobalactionsBroadcast(Context context) {
		Intent intent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		intent.putExtra(SYSTEM_DIALOG_REASON_KEY, SYSTEM_DIALOG_REASON_GLOBAL_ACTIONS);
		context.sendBroadcast(intent);
	}

	/**
	 * 延时 delayMillis 毫秒后发送广播，关闭系统的电源（全局操作）弹框
	 */
	public static void sendGlobalactionsBroadcast(final Context context, long delayMillis) {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				sendGlobalactionsBroadcast(context);
			}
		}, delayMillis);
	}

	/**
	 * 延时 delayMillis 毫秒后发送广播，关闭所有系统弹框
	 */
	public static void closeSysDialogBroadcast(final Context context, long delayMillis) {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
			}
		}, delayMillis);
	}

	private static void postDelayed(Runnable runnable, long delayMillis) {
		if (delayMillis <= 0 && Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			new Handler(Looper.getMainLooper()).postDelayed(runnable, Math.max(0, delayMillis));
		}
	}

	class InnerReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
			if (reason == null || mListener == null) {
				return;
			}
			if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
				mListener.onHomePressed();
			} else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
				mListener.onHomeLongPressed();
			}
		}
	}
}
