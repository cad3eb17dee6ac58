package com.melsarel.library.view.recycler.divider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsarel.library.R;

/**
 * Divider between the rows (vertical list) or columns (horizontal list) of a RecyclerView. The
 * line after the last item is drawn unless setDrawLastLine(false).
 */
public class LinearDivDecoration extends RecyclerView.ItemDecoration {

	private final Drawable mDivider;
	private final int mOrientation;
	private final int mSize;
	private boolean mDrawLastLine = true;

	/**
	 * Vertical list; the divider is the theme's dividerDrawable, or else its listDivider.
	 */
	public LinearDivDecoration(Context context) {
		TypedArray a = context.obtainStyledAttributes(R.styleable.recycler_divider);
		Drawable divider = a.getDrawable(R.styleable.recycler_divider_dividerDrawable);
		a.recycle();
		if (divider == null) {
			a = context.obtainStyledAttributes(new int[] { android.R.attr.listDivider });
			divider = a.getDrawable(0);
			a.recycle();
		}
		mDivider = divider;
		mOrientation = LinearLayoutManager.VERTICAL;
		mSize = divider == null ? 0 : Math.max(1, divider.getIntrinsicHeight());
	}

	/**
	 * @param size 线宽(px)
	 */
	public LinearDivDecoration(Context context, int orientation, int color, int size) {
		mDivider = new ColorDrawable(color);
		mOrientation = orientation;
		mSize = size;
	}

	public void setDrawLastLine(boolean drawLastLine) {
		this.mDrawLastLine = drawLastLine;
	}

	private boolean hasLine(View child, RecyclerView parent) {
		if (mDrawLastLine) {
			return true;
		}
		int position = parent.getChildAdapterPosition(child);
		return position != RecyclerView.NO_POSITION && position < parent.getAdapter().getItemCount() - 1;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int size = mDivider != null && hasLine(view, parent) ? mSize : 0;
		if (mOrientation == LinearLayoutManager.VERTICAL) {
			outRect.set(0, 0, 0, size);
		} else {
			outRect.set(0, 0, size, 0);
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (mDivider == null) {
			return;
		}
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (!hasLine(child, parent)) {
				continue;
			}
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			if (mOrientation == LinearLayoutManager.VERTICAL) {
				int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
				mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize);
			} else {
				int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
				mDivider.setBounds(left, parent.getPaddingTop(), left + mSize, parent.getHeight() - parent.getPaddingBottom());
			}
			mDivider.draw(c);
		}
	}
}
