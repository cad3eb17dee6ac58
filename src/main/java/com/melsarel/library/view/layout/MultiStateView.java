package com.melsarel.library.view.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.melsarel.library.R;

/**
 * Frame that shows one of four states: the content (its child from the layout), an error view,
 * an empty view or a loading view. The three state views come from the msv_errorView,
 * msv_emptyView and msv_loadingView layouts; a state without a layout gets a plain view (a
 * spinner, a retry icon, a blank).
 */
public class MultiStateView extends FrameLayout {

	public static final int VIEW_STATE_CONTENT = 0;
	public static final int VIEW_STATE_ERROR = 1;
	public static final int VIEW_STATE_EMPTY = 2;
	public static final int VIEW_STATE_LOADING = 3;

	private View mContentView;
	private View mErrorView;
	private View mEmptyView;
	private View mLoadingView;
	private int mViewState;

	public MultiStateView(Context context) {
		this(context, null);
	}

	public MultiStateView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MultiStateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater inflater = LayoutInflater.from(context);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
		try {
			mLoadingView = stateView(inflater, a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0), VIEW_STATE_LOADING);
			mEmptyView = stateView(inflater, a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0), VIEW_STATE_EMPTY);
			mErrorView = stateView(inflater, a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0), VIEW_STATE_ERROR);
			mViewState = a.getInt(R.styleable.MultiStateView_msv_viewState, VIEW_STATE_CONTENT);
		} finally {
			a.recycle();
		}
		addView(mLoadingView);
		addView(mEmptyView);
		addView(mErrorView);
		setView();
	}

	private View stateView(LayoutInflater inflater, int layout, int state) {
		if (layout != 0) {
			return inflater.inflate(layout, this, false);
		}
		if (state == VIEW_STATE_LOADING) {
			ProgressBar progress = new ProgressBar(getContext());
			progress.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			return progress;
		}
		// 错误页是一个重试图标(点击重新加载), 空页什么也不显示
		ImageView view = new ImageView(getContext());
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		view.setScaleType(ImageView.ScaleType.CENTER);
		if (state == VIEW_STATE_ERROR) {
			view.setImageResource(android.R.drawable.ic_menu_rotate);
		}
		return view;
	}

	@Override
	public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		// 布局里写的子视图就是内容视图
		if (mErrorView != null && child != mLoadingView && child != mEmptyView && child != mErrorView) {
			mContentView = child;
			setView();
		}
	}

	/**
	 * @param state 0 内容, 1 错误, 2 空, 3 加载中
	 */
	public View getView(int state) {
		switch (state) {
		case VIEW_STATE_LOADING:
			return mLoadingView;
		case VIEW_STATE_CONTENT:
			return mContentView;
		case VIEW_STATE_EMPTY:
			return mEmptyView;
		case VIEW_STATE_ERROR:
			return mErrorView;
		default:
			return null;
		}
	}

	public void setViewState(int state) {
		if (state != mViewState) {
			mViewState = state;
			setView();
		}
	}

	private void setView() {
		show(mContentView, VIEW_STATE_CONTENT);
		show(mErrorView, VIEW_STATE_ERROR);
		show(mEmptyView, VIEW_STATE_EMPTY);
		show(mLoadingView, VIEW_STATE_LOADING);
	}

	private void show(View view, int state) {
		if (view != null) {
			view.setVisibility(mViewState == state ? View.VISIBLE : View.GONE);
		}
	}
}
