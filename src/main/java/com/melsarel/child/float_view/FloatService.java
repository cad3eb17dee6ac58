package com.melsarel.child.float_view;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;

import com.melsarel.child.R;

/**
 * 未绑定时在屏幕上显示的悬浮绑定按钮（FloatView），点击打开绑定界面。
 */
public class FloatService extends Service {

	private FloatView mFloatView;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mFloatView = new FloatView(getApplicationContext());
		mFloatView.setImageResource(R.drawable.ic_launcher);
		WindowManager.LayoutParams wmParams = FloatView.getWmLayout();
		wmParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
		wmParams.format = PixelFormat.RGBA_8888;
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		wmParams.gravity = Gravity.LEFT | Gravity.TOP;
		wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).addView(mFloatView, wmParams);
	}

	@Override
	public void onDestroy() {
		if (mFloatView != null) {
			((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).removeView(mFloatView);
			mFloatView = null;
		}
		super.onDestroy();
	}
}
