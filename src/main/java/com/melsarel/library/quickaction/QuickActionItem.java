package com.melsarel.library.quickaction;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One action of the quick action window: an icon over its title. It is checkable, so a
 * background selector can show the checked state.
 */
public class QuickActionItem extends LinearLayout implements Checkable {

	private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

	private ImageView mIcon;
	private TextView mText;
	private boolean mChecked;

	public QuickActionItem(Context context) {
		super(context);
		init(context);
	}

	public QuickActionItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		mIcon = new ImageView(context);
		mText = new TextView(context);
		mText.setGravity(Gravity.CENTER);
		addView(mIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setImageDrawable(Drawable drawable) {
		mIcon.setImageDrawable(drawable);
	}

	public void setText(CharSequence text) {
		mText.setText(text);
	}

	public void setTextColor(int color) {
		mText.setTextColor(color);
	}

	@Override
	public void setChecked(boolean checked) {
		if (mChecked != checked) {
			mChecked = checked;
			refreshDrawableState();
		}
	}

	@Override
	public boolean isChecked() {
		return mChecked;
	}

	@Override
	public void toggle() {
		setChecked(!mChecked);
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		int[] state = super.onCreateDrawableState(extraSpace + 1);
		if (mChecked) {
			mergeDrawableStates(state, CHECKED_STATE_SET);
		}
		return state;
	}
}
