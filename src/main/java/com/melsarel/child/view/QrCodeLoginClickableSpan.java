package com.melsarel.child.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.melsarel.child.R;

/**
 * The "click to download" link in the QR bind tip: a tap goes to the screen's click listener
 * with the tip's text view, underlined in the toolbar colour.
 */
public class QrCodeLoginClickableSpan extends ClickableSpan {

	private final Context mContext;
	private final View.OnClickListener mOnClickListener;

	public QrCodeLoginClickableSpan(Context context, View.OnClickListener onClickListener) {
		mContext = context;
		mOnClickListener = onClickListener;
	}

	@Override
	public void onClick(View widget) {
		mOnClickListener.onClick(widget);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(mContext.getResources().getColor(R.color.color_toolbar_bg));
		ds.setUnderlineText(true);
	}
}
