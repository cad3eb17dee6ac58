/*
 * A spinner that shows 15 preloaded frame bitmaps in turn. A background thread advances the frame
 * index every 80 ms and calls postInvalidate, and onDraw paints the current frame. Animation
 * starts on each size change and stops when the view is detached, which also recycles the bitmaps.
 * Reattaching decodes the bitmaps again and starts a new thread.
 */
package com.melsarel.library.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.melsarel.library.R;

public class CubeLoadingView extends View{
	
	/**
	 * Written by the animation thread and read by onDraw on the UI thread.
	 */
	private int index;//Icons列表图片的索引
	private int mWidth ,mHeight;
	private int icons[] = new int[]{
			R.drawable.img_loading_1,R.drawable.img_loading_2,
			R.drawable.img_loading_3,R.drawable.img_loading_4,
			R.drawable.img_loading_5,R.drawable.img_loading_6,
			R.drawable.img_loading_7,R.drawable.img_loading_8,
			R.drawable.img_loading_9,R.drawable.img_loading_10,
			R.drawable.img_loading_11,R.drawable.img_loading_12,
			R.drawable.img_loading_13,R.drawable.img_loading_14,
			R.drawable.img_loading_15
	};
	
	private Bitmap[] loading;
	private Paint mPaint = new Paint();
	
	 
	public CubeLoadingView(Context context) {
		this(context, null);
	}

	public CubeLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init();
	}
	
	private void init(){
		
		loading = new Bitmap[icons.length];
		for (int i = 0; i < icons.length; i++) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			loading[i] = BitmapFactory.decodeResource(getResources(), icons[i], opts);
		}
		
		// The first frame's size stands for all frames and sets the measured size.
		mWidth = loading[0].getWidth();
		mHeight = loading[0].getHeight();
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setAntiAlias(true);
	}
	
	/**
	 * Starts true, so the first attach does not start a second thread; only a detach sets it
	 * false.
	 */
	private boolean animating = true;
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		// Each size change starts another animation thread. All of them stop when animating turns
		// false on detach.
		startAnimator();// 开始动画
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Ignores the measure specs and sizes the view from the first bitmap's dimensions.
		int expectedDim = mWidth; 
		int widthSize = mHeight;
		setMeasuredDimension(widthSize, expectedDim);
	}
	
	

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas); 
		// Draws the frame unscaled at the top-left corner.
		canvas.drawBitmap(loading[index], 0, 0, mPaint);
	}

	private void startAnimator(){

		final int end = icons.length - 1;
		
		new Thread(new Runnable() {

			@Override
			public void run() {
						
				while(animating){
					
					try {
						// Wraps after the last frame: with 15 icons, index 14 gives next 15, which
						// is past end 14, so it becomes 0.
						int next = index + 1;
						if(next > end){
							next = 0x0;
						}
						index = next;
						Thread.sleep(80);//控制帧率(延时)
						postInvalidate();//更新画面(线程安全)
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Only true after a detach; the bitmaps were recycled then, so init decodes them again
		// before the loop restarts.
		if (!animating) {
			init();
			animating = true;
			startAnimator();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// This stops every animation loop. The bitmaps are recycled, so the view must not be drawn
		// again until it is attached again.
		animating = false;
		for (Bitmap b : loading) {
			b.recycle();
		}
	}
}
