/*
 * A ListView with a "load more" footer that shows either a prompt or a spinner. Scrolling the
 * footer into view or tapping it calls prepareForRefreshMore, which sets the REFRESHING state and
 * shows the spinner, and then onLoadMore, which calls the listener. The caller must call
 * onLoadMoreComplete when loading finishes; until then isRefreshing blocks further loads.
 * setIsNoMore(true) stops all triggers.
 */
package com.melsarel.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsarel.library.R;

public class PageListView extends ListView {
	
	
	private static final String TAG = "PageListView";
	// 加载更多相关
	private static final int TAP_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private RelativeLayout mRefreshMoreView;
    private ProgressBar mRefreshMoreViewProgress;
    private TextView mRefreshMoreViewText;
    private LayoutInflater mInflater;
    private OnRefreshListener mOnLoadMoreListener;
    private String strLoadMore;
    // The state of the refresh button. One of TAP_TO_REFRESH or REFRESHING.
    private int mRefreshState;
    private boolean isNoMore = false;
    
    public PageListView(Context context) {
        super(context);
        init(context);
    }

    public PageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    public void setStrLoadMore(String strLoadMore) {
        this.strLoadMore = strLoadMore;
    }
    private void init(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRefreshState = TAP_TO_REFRESH;
        
        strLoadMore = context.getString(R.string.str_show_more);
        // Inflated with this list as parent only for layout params, then added as a footer in
        // init, before any adapter is set.
        mRefreshMoreView = (RelativeLayout) mInflater.inflate(R.layout.pull_to_refresh_footer, this, false);
        mRefreshMoreViewText = (TextView) mRefreshMoreView.findViewById(R.id.pull_to_refresh_more_text);
        mRefreshMoreViewProgress = (ProgressBar) mRefreshMoreView.findViewById(R.id.pull_to_refresh_more_progress);
        mRefreshMoreView.setOnClickListener(new OnClickLoadMoreListener());
        
        addFooterView(mRefreshMoreView);
        setOnScrollListener(new OnScrollListener() {
        	
        	@Override
        	public void onScrollStateChanged(AbsListView view, int scrollState) {
        		// 停止滚动或快速滑动时
        		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_FLING) {
        			// The footer is counted, so with 20 rows the count is 21 and a last visible
        			// position of 20 means the footer is showing.
        			if (view.getLastVisiblePosition() == (view.getCount() - 1) && !isNoMore && !isRefreshing()) {
        					prepareForRefreshMore();
        					onLoadMore();
        			}
        		}
        	}
        	
        	@Override
        	public void onScroll(AbsListView view, int firstVisibleItem,
        			int visibleItemCount, int totalItemCount) {
        	}
        });
	}
    
    
    /**
     * Acts only after a load was started. Text set by setStrLoadMore appears at the next reset.
     */
    private void resetFooter() {
        if (mRefreshState != TAP_TO_REFRESH) {
        	mRefreshState = TAP_TO_REFRESH;
            mRefreshMoreViewText.setText(strLoadMore);
            mRefreshMoreViewProgress.setVisibility(View.GONE);
        }
    }
    
    public boolean isRefreshing() {
		return mRefreshState == REFRESHING;
	}
    
    /**
     * Does not change the footer state; callers run prepareForRefreshMore first so repeated
     * triggers are blocked.
     */
    public void onLoadMore(){
    	if (!getIsNoMore() && mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onRefresh();
        }
    }
    public boolean getIsNoMore(){
    	return isNoMore;
    }
    public void setIsNoMore(boolean isNoMore){
    	this.isNoMore = isNoMore;
    }
	public void onLoadMoreComplete() {
		resetFooter();
	}
	
	
	public void prepareForRefreshMore() {
		mRefreshMoreViewProgress.setVisibility(View.VISIBLE);
		mRefreshMoreViewText.setText(R.string.str_loading);
		mRefreshState = REFRESHING;
	}
	
	/**
	 * 隐藏listview底部spiner显示
	 */
	public void hideFotterMoreView(){
		// The visibility check makes repeated calls do nothing, so the footer is removed once and
		// showFooterMoreView can add it back once.
		if (mRefreshMoreView != null && getAdapter()!=null && mRefreshMoreView.getVisibility() == View.VISIBLE) {
			mRefreshMoreView.setVisibility(View.GONE);
			removeFooterView(mRefreshMoreView);
		}
	}
	
	/**
	 * 显示listview底部spiner显示
	 */
	public void showFooterMoreView(){
		if (mRefreshMoreView != null && getAdapter()!=null && mRefreshMoreView.getVisibility() == View.GONE) {
			mRefreshMoreView.setVisibility(View.VISIBLE);
			addFooterView(mRefreshMoreView);
		}
	}
	
	public void setOnLoadMoreListener(OnRefreshListener onRefreshListener) {
		mOnLoadMoreListener = onRefreshListener;
    }
	 /**
     * Interface definition for a callback to be invoked when more items
     * should be loaded.
     */
    public interface OnRefreshListener {
        /**
         * Called when more items should be loaded.
         */
        public void onRefresh();
    }
    
    
	private class OnClickLoadMoreListener implements OnClickListener {

		public void onClick(View v) {
			// A tap follows the same guards as scrolling: nothing happens while loading or after
			// setIsNoMore(true).
			if (mRefreshState != REFRESHING && !isNoMore) {
				prepareForRefreshMore();
				onLoadMore();
			}
		}

	}
}
