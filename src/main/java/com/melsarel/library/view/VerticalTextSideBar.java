package com.melsarel.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import java.util.HashMap;

/**
 * Letter bar "#", A to Z drawn top to bottom. Touching a letter that the alpha indexer holds
 * moves the list beside the bar (a sibling AbsListView) to the first row of that letter.
 */
public class VerticalTextSideBar extends View {

	private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private HashMap<String, Integer> alphaIndexer = new HashMap<String, Integer>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int choose = -1;

	public VerticalTextSideBar(Context context) {
		super(context);
		init();
	}

	public VerticalTextSideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public VerticalTextSideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	/** 字母到其第一行位置 */
	public void setAlphaIndexer(HashMap<String, Integer> alphaIndexer) {
		this.alphaIndexer = alphaIndexer;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float singleHeight = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			// 有联系人的字母深色, 选中的高亮
			if (i == choose) {
				paint.setColor(Color.RED);
			} else if (alphaIndexer.containsKey(LETTERS[i])) {
				paint.setColor(Color.DKGRAY);
			} else {
				paint.setColor(Color.LTGRAY);
			}
			canvas.drawText(LETTERS[i], getWidth() / 2f, singleHeight * i + singleHeight / 2 - (paint.ascent() + paint.descent()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			if (index >= 0 && index < LETTERS.length && index != choose) {
				choose = index;
				Integer position = alphaIndexer.get(LETTERS[index]);
				AbsListView list = findSiblingList();
				if (position != null && list != null) {
					list.setSelection(position);
				}
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			choose = -1;
			invalidate();
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	private AbsListView findSiblingList() {
		if (!(getParent() instanceof ViewGroup)) {
			return null;
		}
		ViewGroup parent = (ViewGroup) getParent();
		for (int i = 0; i < parent.getChildCount(); i++) {
			if (parent.getChildAt(i) instanceof AbsListView) {
				return (AbsListView) parent.getChildAt(i);
			}
		}
		return null;
	}
}
