package com.unionpay.uppay.widget;

import android.content.Context;
import android.widget.TextView;

import com.unionpay.uppay.util.ScreenScale;

/**
 * Stand-in for the UnionPay SDK's text item: a TextView of the given scaled size, colour and text.
 */
public class TextItemView extends TextView {

	public TextItemView(Context context, int textSize, int textColor, String text) {
		super(context);
		setTextSize(ScreenScale.scaleText(textSize));
		setTextColor(textColor);
		setText(text);
	}
}
