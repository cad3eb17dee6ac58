package com.melsarel.library.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Linear layout manager that measures its items when the list wraps its content, so the list
 * takes the size of its rows.
 */
public class MeasuredLinearLayoutManager extends LinearLayoutManager {

	public MeasuredLinearLayoutManager(Context context) {
		super(context);
	}

	@Override
	public boolean isAutoMeasureEnabled() {
		return true;
	}
}
