package com.melsarel.library.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that is as tall as all its rows, for lists placed inside a scrolling parent.
 */
public class MeasuredRecyclerView extends RecyclerView {

	public MeasuredRecyclerView(Context context) {
		super(context);
	}

	public MeasuredRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MeasuredRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// 高度不设上限, 所有行都测量
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthSpec, expandSpec);
	}
}
