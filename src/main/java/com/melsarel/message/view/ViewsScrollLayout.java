package com.melsarel.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 附件栏：AttachUtil 每 4 个附件放入一页（一个 GridView），各页依次排列
 */
public class ViewsScrollLayout extends LinearLayout {

	public ViewsScrollLayout(Context context) {
		this(context, null);
	}

	public ViewsScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}
}
