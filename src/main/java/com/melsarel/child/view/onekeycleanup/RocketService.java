package com.melsarel.child.view.onekeycleanup;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.child.R;
import com.melsarel.child.control.CleanMemoryControl;
import com.melsarel.child.entity.CleanMemoryEntity;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;

/**
 * 一键清理小火箭：悬浮在屏幕上的小火箭，可拖动（位置按横竖屏分别保存），点一下清理内存并提示清理了多少。
 */
public class RocketService extends Service {

	/** 移动超过这个距离（像素）算拖动，不算点击 */
	private static final int SHAKE_DISTANCE = 10;

	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mParams;
	private View mRocket;

	/** 设置中开启了一键清理时启动 */
	public static void startRocketService(Context context) {
		if (ChildConstantSharedPreference.getOneKeyCleanUp(context)) {
			ChildCommonUtil.startTxtwService(context, RocketService.class);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		mRocket = LayoutInflater.from(this).inflate(R.layout.activity_rocket, null);
		mParams = new WindowManager.LayoutParams();
		mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
		mParams.format = PixelFormat.RGBA_8888;
		mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		mParams.gravity = Gravity.LEFT | Gravity.TOP;
		mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		int orientation = getResources().getConfiguration().orientation;
		int x = ChildConstantSharedPreference.getOneKeyCleanUpPositionX(this, orientation);
		int y = ChildConstantSharedPreference.getOneKeyCleanUpPositionY(this, orientation);
		if (x < 0 || y < 0) {
			// 默认在屏幕右侧中间
			x = getResources().getDisplayMetrics().widthPixels;
			y = getResources().getDisplayMetrics().heightPixels / 2;
		}
		mParams.x = x;
		mParams.y = y;
		mRocket.setOnTouchListener(new RocketTouchListener());
		mWindowManager.addView(mRocket, mParams);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		int x = ChildConstantSharedPreference.getOneKeyCleanUpPositionX(this, newConfig.orientation);
		int y = ChildConstantSharedPreference.getOneKeyCleanUpPositionY(this, newConfig.orientation);
		if (x >= 0 && y >= 0) {
			mParams.x = x;
			mParams.y = y;
			mWindowManager.updateViewLayout(mRocket, mParams);
		}
	}

	@Override
	public void onDestroy() {
		if (mRocket != null) {
			mWindowManager.removeView(mRocket);
			mRocket = null;
		}
		super.onDestroy();
	}

	/** 清理内存并提示清理掉的大小 */
	private void launch() {
		CleanMemoryEntity entity = CleanMemoryControl.cleanMemory(this);
		ToastUtil.ToastLengthShort(this, getString(R.string.str_rocket_clean_result,
				Formatter.formatFileSize(this, entity.getCleanMemory())));
	}

	private class RocketTouchListener implements View.OnTouchListener {
		private float mDownX, mDownY;
		private int mStartX, mStartY;
		private boolean mMoved;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = event.getRawX();
				mDownY = event.getRawY();
				mStartX = mParams.x;
				mStartY = mParams.y;
				mMoved = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = event.getRawX() - mDownX;
				float dy = event.getRawY() - mDownY;
				if (Math.abs(dx) > SHAKE_DISTANCE || Math.abs(dy) > SHAKE_DISTANCE) {
					mMoved = true;
				}
				mParams.x = mStartX + (int) dx;
				mParams.y = mStartY + (int) dy;
				mWindowManager.updateViewLayout(mRocket, mParams);
				break;
			case MotionEvent.ACTION_UP:
				if (mMoved) {
					int orientation = getResources().getConfiguration().orientation;
					ChildConstantSharedPreference.setOneKeyCleanUpPositionX(RocketService.this, orientation, mParams.x);
					ChildConstantSharedPreference.setOneKeyCleanUpPositionY(RocketService.this, orientation, mParams.y);
				} else {
					launch();
				}
				break;
			default:
				break;
			}
			return true;
		}
	}
}
