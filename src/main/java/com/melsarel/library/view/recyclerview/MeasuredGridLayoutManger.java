package com.melsarel.library.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid layout manager that measures its items when the list wraps its content, so the grid
 * takes the size of its rows.
 */
public class MeasuredGridLayoutManger extends GridLayoutManager {

	public MeasuredGridLayoutManger(Context context, int spanCount) {
		super(context, spanCount);
	}

	@Override
	public boolean isAutoMeasureEnabled() {
		return true;
	}
}
