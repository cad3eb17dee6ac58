package com.melsarel.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 写消息页面显示原消息（回复、转发、重新编辑时引用的内容）的文本
 */
public class MyTextView extends TextView {

	public MyTextView(Context context) {
		super(context);
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
