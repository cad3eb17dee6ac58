/*
 * A ScrollView that can be capped at a height in dp: setSpecifiedHeight stores the limit and
 * clip() requests a check. On the next draw, a view taller than the limit has its layout height
 * set to the limit; a shorter view is left alone.
 */
package com.melsarel.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.melsarel.base.utils.ScreenUtil;

/**
 * @Description：指定高度并可以滚动的ViewGroup
 */

public class SpecifiedHeightViewGroup extends ScrollView {

	private int specifiedHeightDp;
	private boolean isClip;
	
	public SpecifiedHeightViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSpecifiedHeight(int heightDp) {
		this.specifiedHeightDp = heightDp;
	}

	public void clip(){
		isClip = true;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if(isClip){
			// The flag is cleared first, so the layout and draw caused by setLayoutParams do not
			// resize again; each clip() gives one check.
			isClip = false;
			if (getHeight() > ScreenUtil.getSizeOfDip(getContext(), specifiedHeightDp)) {
				ViewGroup.LayoutParams lp = getLayoutParams();
				lp.height = ScreenUtil.getSizeOfDip(getContext(), specifiedHeightDp);
				setLayoutParams(lp);
			}
		}
	}
}
