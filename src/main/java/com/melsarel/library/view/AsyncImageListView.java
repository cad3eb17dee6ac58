/*
 * A paging list that pauses image loading while the user scrolls and resumes it when scrolling
 * stops. It also triggers load-more when the footer comes into view. setAdapter takes the two
 * loaders from an adapter implementing AsyncImageAdapter, and the scroll listener drives them. The
 * attribute constructor replaces the scroll listener PageListView installs, so the load-more check
 * is repeated here; the one-argument constructor keeps the parent's listener and never pauses
 * images.
 */
package com.melsarel.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.melsarel.base.utils.Log;
import com.melsarel.base.utils.image.AsyncImageLoader;
import com.melsarel.base.utils.image.SyncImageLoader;

/**
 * @Description: 异步加载listview
 */

public class AsyncImageListView extends PageListView {

	protected static final String TAG = "AsyncImageListView";
	private AsyncImageLoader imageLoader;
	private SyncImageLoader syncImageLoader;
	private BaseAdapter adapter;
	
	public AsyncImageListView(Context context) {
		super(context);
	}
	
	public AsyncImageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// ListView holds a single scroll listener, so this one replaces the listener set in
		// PageListView.init.
		setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				// 当不滚动时
				case OnScrollListener.SCROLL_STATE_IDLE:
					Log.i(TAG, "SCROLL_STATE_IDLE 重新加载图片 ");
					// The count includes the footer, so the last visible position equals count-1
					// exactly when the footer is on screen.
					if (view.getLastVisiblePosition() == (view.getCount() - 1) && !getIsNoMore() && !isRefreshing()) {
						prepareForRefreshMore();
						onLoadMore();
					}
					if (imageLoader != null) {
						imageLoader.resume();
						// adapter is non-null here because setAdapter assigns it together with
						// imageLoader. Rebinding the rows lets the resumed loader fill in images
						// skipped while paused.
						adapter.notifyDataSetChanged();
					}
					if (syncImageLoader != null) {
						loadImage();
					}
					break;
				// 开始滚动
				case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					Log.i(TAG, "SCROLL_STATE_TOUCH_SCROLL  暂停加载图片 ");
					if (imageLoader != null) {
						imageLoader.pause();
					}
					if (syncImageLoader != null) {
						// Both a touch-scroll and a fling lock the loader, and only the idle state
						// unlocks it through loadImage.
						syncImageLoader.lock();
					}
					break;
				case OnScrollListener.SCROLL_STATE_FLING:
					Log.i(TAG, "SCROLL_STATE_FLING   暂停加载图片");
					if (view.getLastVisiblePosition() == (view.getCount() - 1) && !getIsNoMore() && !isRefreshing()) {
							prepareForRefreshMore();
							onLoadMore();
					}
					if (imageLoader != null) {
						imageLoader.pause();
					}
					if (syncImageLoader != null) {
						syncImageLoader.lock();
					}
					break;
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}

		});
		// Returning false leaves touch handling to the list, so scrolling still works.
		setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

	}
	
	
	/**
	 * Limits loading to the visible rows, then unlocks. The end is clamped to count-1: with 10
	 * items a last position of 10 becomes 9. syncImageLoader must be non-null.
	 */
	public void loadImage() {
		int start = getFirstVisiblePosition();
		int end = getLastVisiblePosition();
		if (end >= getCount()) {
			end = getCount() - 1;
		}
		syncImageLoader.setLoadLimit(start, end);
		syncImageLoader.unlock();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {

		// Loaders are taken only from an adapter that is both AsyncImageAdapter and BaseAdapter;
		// with any other adapter the fields keep their earlier values.
		if (adapter instanceof AsyncImageAdapter) {
			AsyncImageAdapter asyImageAdapter = (AsyncImageAdapter) adapter;
			if (adapter instanceof BaseAdapter) {
				imageLoader = asyImageAdapter.getImageLoader();
				syncImageLoader = asyImageAdapter.getAsyncImageLoader();
				this.adapter = (BaseAdapter) adapter;
			}

		}
		super.setAdapter(adapter);
	}
	
	
	public interface AsyncImageAdapter {
		public AsyncImageLoader getImageLoader();
		public SyncImageLoader getAsyncImageLoader();
	}
}
