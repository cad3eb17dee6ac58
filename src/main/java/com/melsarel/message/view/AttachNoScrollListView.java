package com.melsarel.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动的附件列表：在 ScrollView 中按全部条目的高度测量，条目全部显示
 */
public class AttachNoScrollListView extends ListView {

	public AttachNoScrollListView(Context context) {
		super(context);
	}

	public AttachNoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
