package com.melsarel.library.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.melsarel.library.wheel.widget.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows five items of its adapter with the current one in the middle.
 * A drag turns it, a fling spins it, and on release it settles on the nearest item. A cyclic
 * wheel goes round from the last item to the first.
 */
public class WheelView extends View {

	/** 可见的项数, 当前项在中间 */
	private static final int VISIBLE_ITEMS = 5;
	/** 回正动画时长(毫秒) */
	private static final int JUSTIFY_DURATION = 400;
	/** 动画每帧间隔(毫秒) */
	private static final int FRAME_DELAY = 10;
	/** 上下渐隐的颜色 */
	private static final int[] SHADOWS_COLORS = { 0xEEFFFFFF, 0x00FFFFFF };

	private WheelViewAdapter viewAdapter;
	private int currentItem;
	private boolean isCyclic;

	/** 项目整体偏移(px), 正值向下 */
	private int scrollingOffset;
	private boolean isScrollingPerformed;
	private boolean isJustifying;
	private int lastScrollY;

	private final GestureDetector gestureDetector;
	private final Scroller scroller;
	private final Handler animationHandler = new Handler(Looper.getMainLooper());
	private final View[] itemViews = new View[VISIBLE_ITEMS + 2];
	private final Paint centerPaint = new Paint();
	private final GradientDrawable topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOWS_COLORS);
	private final GradientDrawable bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOWS_COLORS);

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			requestLayout();
			invalidate();
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				startScrolling();
				doScroll((int) -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				startScrolling();
				lastScrollY = 0;
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
				isJustifying = false;
				startAnimation();
				return true;
			}
		});
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context, new DecelerateInterpolator());
		centerPaint.setColor(0xFFB0B0B0);
		centerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		if (this.viewAdapter != null) {
			this.viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		this.viewAdapter = viewAdapter;
		if (viewAdapter != null) {
			viewAdapter.registerDataSetObserver(dataObserver);
			// 新数据比当前项少时停在最后一项
			int count = viewAdapter.getItemsCount();
			if (count > 0 && currentItem >= count) {
				currentItem = count - 1;
			}
		}
		for (int i = 0; i < itemViews.length; i++) {
			itemViews[i] = null;
		}
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Out-of-range indexes wrap round on a cyclic wheel and are ignored otherwise.
	 */
	public void setCurrentItem(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		int itemCount = viewAdapter.getItemsCount();
		if (index < 0 || index >= itemCount) {
			if (!isCyclic) {
				return;
			}
			index = ((index % itemCount) + itemCount) % itemCount;
		}
		if (index != currentItem) {
			scrollingOffset = 0;
			int old = currentItem;
			currentItem = index;
			notifyChangingListeners(old, currentItem);
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	private void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
		if (viewAdapter.getOnWheelChangedListener() != null) {
			viewAdapter.getOnWheelChangedListener().onChanged(this, oldValue, newValue);
		}
	}

	private int getItemHeight() {
		return getHeight() / VISIBLE_ITEMS;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 按最宽、最高的一项测量
		int maxWidth = 0;
		int maxHeight = 0;
		View measured = null;
		int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		for (int i = 0; i < count; i++) {
			View view = viewAdapter.getItem(i, measured, null);
			if (view == null) {
				continue;
			}
			view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			maxWidth = Math.max(maxWidth, view.getMeasuredWidth());
			maxHeight = Math.max(maxHeight, view.getMeasuredHeight());
			measured = view;
		}
		setMeasuredDimension(resolveSize(Math.max(maxWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(maxHeight * VISIBLE_ITEMS, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int itemHeight = getItemHeight();
		if (viewAdapter == null || itemHeight == 0) {
			return;
		}
		int width = getWidth();
		int center = VISIBLE_ITEMS / 2;
		// 上下各多画一项, 滚动时露出一部分
		for (int slot = 0; slot < itemViews.length; slot++) {
			int index = currentItem - center - 1 + slot;
			View view = getItemView(index, itemViews[slot]);
			itemViews[slot] = view;
			if (view == null) {
				continue;
			}
			view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
			view.layout(0, 0, width, itemHeight);
			canvas.save();
			canvas.translate(0, (slot - 1) * itemHeight + scrollingOffset);
			view.draw(canvas);
			canvas.restore();
		}

		// 当前项的上下两条线
		float top = center * itemHeight;
		canvas.drawLine(0, top, width, top, centerPaint);
		canvas.drawLine(0, top + itemHeight, width, top + itemHeight, centerPaint);

		topShadow.setBounds(0, 0, width, center * itemHeight);
		topShadow.draw(canvas);
		bottomShadow.setBounds(0, getHeight() - center * itemHeight, width, getHeight());
		bottomShadow.draw(canvas);
	}

	private View getItemView(int index, View convertView) {
		int count = viewAdapter.getItemsCount();
		if (count == 0) {
			return null;
		}
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return viewAdapter.getEmptyItem(convertView, null);
			}
			index = ((index % count) + count) % count;
		}
		return viewAdapter.getItem(index, convertView, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || viewAdapter == null) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			stopAnimation();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!isScrollingPerformed) {
				int itemHeight = getItemHeight();
				int distance = (int) event.getY() - getHeight() / 2;
				distance += distance > 0 ? itemHeight / 2 : -itemHeight / 2;
				int index = currentItem + (itemHeight == 0 ? 0 : distance / itemHeight);
				if (isCyclic || (index >= 0 && index < viewAdapter.getItemsCount())) {
					notifyClickListeners(index);
				}
			}
			break;
		default:
			break;
		}
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}

	private void notifyClickListeners(int index) {
		for (OnWheelClickedListener listener : clickingListeners) {
			listener.onItemClicked(this, index);
		}
	}

	/**
	 * Moves the items by delta px; every whole item passed changes the current item.
	 */
	private void doScroll(int delta) {
		int itemHeight = getItemHeight();
		if (itemHeight == 0) {
			return;
		}
		scrollingOffset += delta;
		int count = scrollingOffset / itemHeight;
		int pos = currentItem - count;
		int itemCount = viewAdapter.getItemsCount();
		// 超过半项就取下一项, 中间总是最近的一项
		int fixPos = scrollingOffset % itemHeight;
		if (Math.abs(fixPos) <= itemHeight / 2) {
			fixPos = 0;
		}
		if (isCyclic && itemCount > 0) {
			if (fixPos > 0) {
				pos--;
				count++;
			} else if (fixPos < 0) {
				pos++;
				count--;
			}
			pos = ((pos % itemCount) + itemCount) % itemCount;
		} else if (pos < 0) {
			count = currentItem;
			pos = 0;
		} else if (pos >= itemCount) {
			count = currentItem - itemCount + 1;
			pos = itemCount - 1;
		} else if (pos > 0 && fixPos > 0) {
			pos--;
			count++;
		} else if (pos < itemCount - 1 && fixPos < 0) {
			pos++;
			count--;
		}

		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos);
		} else {
			invalidate();
		}
		scrollingOffset = offset - count * itemHeight;
		if (scrollingOffset > getHeight()) {
			scrollingOffset = scrollingOffset % getHeight() + getHeight();
		}
		// 非循环时拉过两端就停止惯性滚动
		if (!isCyclic && Math.abs(scrollingOffset) > itemHeight && !isJustifying) {
			scroller.forceFinished(true);
		}
	}

	private void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
		}
	}

	/** 回到最近一项的正中 */
	private void justify() {
		if (scrollingOffset != 0) {
			lastScrollY = 0;
			isJustifying = true;
			scroller.startScroll(0, 0, 0, -scrollingOffset, JUSTIFY_DURATION);
			startAnimation();
		} else {
			finishScrolling();
		}
	}

	private void finishScrolling() {
		isJustifying = false;
		if (isScrollingPerformed) {
			isScrollingPerformed = false;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
		}
		invalidate();
	}

	private final Runnable animationStep = new Runnable() {
		@Override
		public void run() {
			boolean more = scroller.computeScrollOffset();
			int currY = scroller.getCurrY();
			int delta = currY - lastScrollY;
			lastScrollY = currY;
			if (delta != 0) {
				doScroll(delta);
			}
			if (more && !scroller.isFinished()) {
				animationHandler.postDelayed(this, FRAME_DELAY);
			} else if (isJustifying) {
				scrollingOffset = 0;
				finishScrolling();
			} else {
				justify();
			}
		}
	};

	private void startAnimation() {
		animationHandler.removeCallbacks(animationStep);
		animationHandler.post(animationStep);
	}

	private void stopAnimation() {
		animationHandler.removeCallbacks(animationStep);
		scroller.forceFinished(true);
		isJustifying = false;
	}
}
