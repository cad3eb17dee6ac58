/*
 * Same status-bar locking and unlock-broadcast handling as the plain base activity, used as the
 * base for activities with fragments. onCreate registers the unlock receiver and onDestroy
 * unregisters it. Every focus change starts ten rounds of status-bar locking 200 ms apart, and
 * losing focus also closes system dialogs through HomeWatcher. The static isDisableStatusBar flag
 * controls the open-ended locking loop.
 */
package com.melsarel.child.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.entity.Models;
import com.melsarel.library.homekey.HomeWatcher;

import java.util.Map;

public class ScreenLockBaseFragmentActivity extends BaseCompatActivity {

	/** 延迟消失系统弹框时间：2.5s */
	private static final long delayCloseDialogTime = 2500;
	/**
	 * Static and separate from the plain base activity's flag, so each class stops only its own
	 * loops.
	 */
	public static boolean isDisableStatusBar = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化广播
		initBroadcast();
	}

	@Override
	public void onWindowFocusChanged(final boolean hasFocus) {
		new Thread() {

			@Override
			public void run() {
				// About two seconds of locking after each focus change; on two listed models,
				// losing focus also closes system dialogs in every round.
				for (int i = 0; i < 10; i++) {
					if (Models.isModel("vivo X5Pro V", "vivo X5V") && !hasFocus) {
						// 关闭系统弹框
						HomeWatcher.sendGlobalactionsBroadcast(ScreenLockBaseFragmentActivity.this, 0);
					}

					// 锁定状态栏（禁止下拉）
					ChildCommonUtil.disableStatusBar(ScreenLockBaseFragmentActivity.this);

					try {
						sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

		}.start();

		if (!hasFocus) {
			// 延时关闭系统弹框
			long delayTime = Models.delayCloseSysDialog() ? delayCloseDialogTime : 0;
			HomeWatcher.sendGlobalactionsBroadcast(this, delayTime);
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onDestroy() {
		// Unregisters first, then clears the flag so the background loop ends at its next check.
		unregisterReceiver(unlockBroadcastRecv);
		// 停止禁用状态栏线程
		isDisableStatusBar = false;
		super.onDestroy();
	}

	/**
	 * 
	 * Description: 设置禁用状态栏为开启
	 * 
	 */
	public void disableStatusBar() {
		// Set before starting, so the new loop does not stop at once after an earlier onDestroy.
		isDisableStatusBar = true;
		startDisableStatusBarThread(this);
	}

	/**
	 * 
	 * Description: 开始执行禁用状态栏线程
	 * 
	 * @param context
	 * 
	 */
	public static void startDisableStatusBarThread(final Context context) {
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
				public Void call() {
					return null;
				}
			}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
				@Override
				public Map<String, Object> call(AsyncTaskEmulate.IProgressListener iProgressListener) {
					// 锁定状态栏（禁止下拉）
					while (isDisableStatusBar) {
						ChildCommonUtil.disableStatusBar(context);
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					return null;
				}
			}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
				@Override
				public void handle(Map<String, Object> map) {
				}
			}, null);
	}

	/**
	 * 
	 * Description: 广播初始化
	 * 
	 */
	private void initBroadcast() {
		// 注册广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.melsarel.child.control.ScreenLockControl.unlock");
		// API 33 and up needs an explicit export flag; not-exported accepts broadcasts only from
		// this app.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(unlockBroadcastRecv, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(unlockBroadcastRecv, filter);
		}
	}

	/** 监听锁屏状态发出的广播 */
	private BroadcastReceiver unlockBroadcastRecv = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 收到解锁广播时关闭自己
			if (intent.getAction().equals("com.melsarel.child.control.ScreenLockControl.unlock")) {
				finish();
			}
		}
	};
}
