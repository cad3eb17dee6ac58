/*
 * Floating button the user can drag around the screen or tap to open BindActivity, which also
 * stops FloatService. onTouchEvent moves the window by each finger delta through
 * updateViewPosition. Only a gesture that never strays more than shakeDis pixels from where it
 * started counts as a tap. The static layout params are shared by every instance and exposed by
 * getWmLayout.
 */
package com.melsarel.child.float_view;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.child.activity.BindActivity;
import com.melsarel.child.util.ChildCommonUtil;

public class FloatView extends ImageButton{
    
	Context mContext = null;
	private static WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
	private float mTouchStartX; // 手指按下去的坐标x
	private float mTouchStartY; // 手指按下去的坐标y
	
	/**
	 * The -12345 start value marks the position as not read yet. updateViewPosition reloads it
	 * from wmParams when it sees a value below -12300.
	 */
	private float xInt = -12345;;  //view当前位置x
	private float yInt = -12345;;  //view当前位置y
	private float x; //上次触摸所在位置x
	private float y; //上次触摸所在位置y
	private FloatView floatView;
	private boolean showDialog = true; 
	
	/**
	 * Field initializers run after the super constructor, so getContext() is already set here.
	 */
	private WindowManager wm = (WindowManager) getContext()
			.getApplicationContext().getSystemService("window");
	
	public static final int BIGGER = 1;
	public static final int SMALLER = 2;
	
	private int shakeDis = 10;
	

	public FloatView(Context context) {
		super(context);
		mContext = context;
	}

	public static WindowManager.LayoutParams getWmLayout(){
		return wmParams;
	}

	// 按钮的触摸坐标与移动坐标
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float tempx = event.getRawX();
		float tempy = event.getRawY();
	
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			showDialog = true;
			mTouchStartX = tempx;
			mTouchStartY = tempy;
			
			xInt = wmParams.x;
			yInt = wmParams.y;
			
			x = tempx;
			y = tempy;
			break;
		case MotionEvent.ACTION_MOVE:
			updateViewPosition(tempx - x,tempy - y);
			x = tempx;
			y = tempy;
			// Example with shakeDis 10: after a press at x 100, a move to 108 is still a tap. A
			// move to 112 clears showDialog, so the release does nothing.
			if(showDialog && (x - mTouchStartX > shakeDis 
					|| mTouchStartX - x > shakeDis
					|| y - mTouchStartY > shakeDis
					|| mTouchStartY - y > shakeDis)){ 
				Log.i("test","not lock");
				showDialog = false;
			}
			break;
		case MotionEvent.ACTION_UP:
			updateViewPosition(tempx - x,tempy - y);
			x = tempx;
			y = tempy;
			if(showDialog){ 
				bindChildAccount();
			}
			mTouchStartY = 0;
			mTouchStartX = 0;
			showDialog = true;
			break;
		}
		// Returning true for every action consumes the whole gesture. Since super is never called,
		// the button's own click handling does not run.
		return true;
	}
	
	/**
	 * 界面跳转
	 */
	private void bindChildAccount(){
		StartActivityUtil.startActivity(mContext, BindActivity.class);
		ChildCommonUtil.stopTxtwService(mContext, FloatService.class);
	}
	
	private void updateViewPosition(float detaX, float detaY) {
		try {
			if(xInt < -12300){
				xInt = wmParams.x;
				yInt = wmParams.y;
			}
			xInt  += detaX;
			yInt  += detaY;
			wmParams.x = (int)xInt;
			wmParams.y = (int)yInt;
			
			// 刷新
			wm.updateViewLayout(this, wmParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
