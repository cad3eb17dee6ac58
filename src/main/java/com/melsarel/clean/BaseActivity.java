/*
 * Base activity that lets a subclass draw under a translucent status bar on API 19 and later,
 * pushing the content view down by the bar's height so nothing sits beneath it.
 */
package com.melsarel.clean;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class BaseActivity extends Activity {
	protected View mStatusBar;

	/**
	 * Prefers the platform's status_bar_height dimension; only when that lookup finds no id does
	 * it fall back to the top edge of the window's visible frame.
	 */
	private int getStatusHeight() {
		int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resId > 0) {
			return getResources().getDimensionPixelSize(resId);
		}
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		return frame.top;
	}

	@TargetApi(19)
	public void setTransparentStatusBar() {
		if(Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			int statusHeight = getStatusHeight();
            View content = getWindow().getDecorView().findViewById(android.R.id.content);  
	        mStatusBar.setVisibility(View.VISIBLE);
			content.setPadding(0, statusHeight, 0, 0);
		}
	}
}
