/*
 * Text view that shrinks its starting text size whenever the system font factor is above 1.0,
 * applied after the superclass has read any XML text size.
 */
package com.melsarel.library.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melsarel.base.utils.ScreenUtil;
import com.melsarel.library.util.LibCommonUtil;

public class ZoomTextView extends TextView {
	
	public double zoomSize = LibCommonUtil.getSystemFontSize();
	@SuppressLint("NewApi")
	public ZoomTextView(Context context) {
		super(context);
		init(context);
	}
	public ZoomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public ZoomTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init( Context context) {
		System.out.println(zoomSize);
		if(zoomSize > 1.0){
			// getTextSize is in pixels and setTextSize(float) takes sp, so the size is turned back
			// into density units and divided by the factor twice: 32 px at density 2 with factor
			// 1.25 gives 16 / 1.25 / 1.25 = 10.24.
			System.out.println(this.getTextSize() / ScreenUtil.getScreenDensity(context) / zoomSize / zoomSize);
			this.setTextSize((float)(this.getTextSize() / ScreenUtil.getScreenDensity(context) / zoomSize / zoomSize));
		}
	}
}
