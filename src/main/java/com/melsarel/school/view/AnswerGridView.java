package com.melsarel.school.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 答题卡的选项格子：按全部选项的高度测量，不在自身内滚动
 */
public class AnswerGridView extends GridView {

	public AnswerGridView(Context context) {
		super(context);
	}

	public AnswerGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
