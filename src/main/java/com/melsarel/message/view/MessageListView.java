package com.melsarel.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melsarel.library.view.PageListView;
import com.melsarel.message.R;

/**
 * 消息列表：底部加载更多（PageListView），并可在列表顶部下拉刷新。
 * 在第一项可见时下拉超过 PULL_DISTANCE_DP 后松手，即进入顶部刷新，调用下拉刷新监听器；
 * 加载完成后由 onRefreshComplete 结束。
 */
public class MessageListView extends PageListView {

	private static final int PULL_DISTANCE_DP = 60;

	private TextView headView;
	private OnRefreshListener mOnRefreshListener;
	private boolean headRefreshing;
	private float downY = -1;
	private int pullDistance;

	public MessageListView(Context context) {
		super(context);
		init(context);
	}

	public MessageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		pullDistance = (int) (PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density);
		headView = new TextView(context);
		headView.setGravity(Gravity.CENTER);
		headView.setPadding(0, pullDistance / 4, 0, pullDistance / 4);
		headView.setText(R.string.pull_to_refresh_pull_label);
		headView.setVisibility(View.GONE);
		addHeaderView(headView, null, false);
	}

	public void setonRefreshListener(OnRefreshListener onRefreshListener) {
		mOnRefreshListener = onRefreshListener;
	}

	/** 是否正在顶部下拉刷新 */
	public boolean isHeadRefreshing() {
		return headRefreshing;
	}

	/** 顶部刷新结束：收起刷新提示 */
	public void onRefreshComplete() {
		headRefreshing = false;
		headView.setText(R.string.pull_to_refresh_pull_label);
		headView.setVisibility(View.GONE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (downY >= 0 && !headRefreshing && ev.getY() - downY > 0) {
				headView.setVisibility(View.VISIBLE);
				headView.setText(ev.getY() - downY > pullDistance ? R.string.pull_to_refresh_release_label
						: R.string.pull_to_refresh_pull_label);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (downY >= 0 && !headRefreshing) {
				if (ev.getAction() == MotionEvent.ACTION_UP && ev.getY() - downY > pullDistance
						&& mOnRefreshListener != null) {
					headRefreshing = true;
					headView.setText(R.string.pull_to_refresh_refreshing_label);
					mOnRefreshListener.onRefresh();
				} else {
					headView.setVisibility(View.GONE);
				}
			}
			downY = -1;
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}
}
