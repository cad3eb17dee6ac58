/*
 * Reacts to the screen turning on or off. registerReceiver attaches one shared static instance for
 * those two actions. onReceive stores the context and posts a message so the handler tells the
 * running TxtwService about the change, or starts the service on screen-on when no instance
 * exists. It then forwards the intent to SystemTimeTickReceiver and calls every registered
 * listener, removing those that return true. The listeners are static and shared by all instances.
 */
package com.melsarel.child.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.melsarel.child.service.TxtwService;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.receiver.SystemTimeTickReceiver;

import java.util.ArrayList;

public class ScreenChangeReceiver extends BroadcastReceiver {
	private static final String TAG = ScreenChangeReceiver.class
			.getSimpleName();

	public interface OnScreenChangeListener {

		/**
		 * 屏幕亮起或关闭
		 * 
		 * @param intent
		 *            关闭或亮屏标志
		 * @return true:亮屏或息屏执行完事件后，从通知事件中去掉 false:不去掉
		 */
		boolean onChanged(Context context, Intent intent);
	}

	/**
	 * Register and unregister use this same instance; unregistering it when it was never
	 * registered makes Android throw IllegalArgumentException.
	 */
	private static ScreenChangeReceiver receiver = new ScreenChangeReceiver();
	private static ArrayList<OnScreenChangeListener> listeners = new ArrayList<OnScreenChangeListener>();

	private Context mContext;

	public static void registerReceiver(Context context) {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		intentFilter.addAction(Intent.ACTION_SCREEN_ON);
		context.registerReceiver(receiver, intentFilter);
	}

	public static void unregisterReceiver(Context context, String where) {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
	}

	/**
	 * The duplicate check keeps a listener from receiving the same event twice.
	 */
	public static void addListener(OnScreenChangeListener listener) {
		// 如果没有添加过到通知事件中，才将此监听加入
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public static void removeListener(OnScreenChangeListener listener) {
		// 如果有添加过到通知事件中，才需要从其中删除
		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	private final int WHAT_SCREEN_ON = 1;
	private final int WHAT_SCREEN_OFF = 2;
	/**
	 * Reads the context stored by the latest onReceive, which is set before the message is sent.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case WHAT_SCREEN_ON:
				if (ChildConstantSharedPreference
						.getUserIsLogin(mContext)) {
					// Acts only for a logged-in user, and notifies the service only if
					// isServiceRunning also reports it running.
					if (TxtwService.getServiceInstance() != null) {

						boolean flag = ChildCommonUtil.isServiceRunning(mContext,
								TxtwService.class);
						if(flag){
							TxtwService.getServiceInstance().onScreenOn(false);							
						}

					} else {
						// Only screen-on starts a missing service; screen-off never does.
						TxtwService.startService(mContext);
					}								
				}
				break;
			case WHAT_SCREEN_OFF:
				
				
				if (ChildConstantSharedPreference
						.getUserIsLogin(mContext)) {
					if (TxtwService.getServiceInstance() != null) {
						
						boolean flag = ChildCommonUtil.isServiceRunning(mContext,
								TxtwService.class);
						if(flag){
							TxtwService.getServiceInstance().onScreenOff(false);
						}
						
					}
				}
				break;
			}
		};
	};


	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		mContext = context;

		if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			System.out.println("ScreenChangeReceiver 收到ACTION:" + action);
			handler.sendEmptyMessage(WHAT_SCREEN_OFF);
		} else if (Intent.ACTION_SCREEN_ON.equals(action)) {
			System.out.println("ScreenChangeReceiver 收到ACTION:" + action);
			handler.sendEmptyMessage(WHAT_SCREEN_ON);
		} else {
			System.out.println("ScreenChangeReceiver 收到其他ACTION:" + action);
		}
		SystemTimeTickReceiver.onTimeTick(context, intent, "ScreenChangeReceiver");
		// Listeners that return true are collected and removed after the loop, because removing
		// them during the for-each would throw ConcurrentModificationException; such listeners
		// therefore run for one screen event only.
		ArrayList<OnScreenChangeListener> results = new ArrayList<OnScreenChangeListener>();
		for (OnScreenChangeListener listener : listeners) {
			boolean result = listener.onChanged(context, intent);
			if (result) {
				results.add(listener);
			}
		}
		listeners.removeAll(results);

	}
}
