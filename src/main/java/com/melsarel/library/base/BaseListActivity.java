/*
 * An activity base for a pull-to-refresh RecyclerView list with paging and a page that can show
 * content, error or empty. Subclasses assign mRvList, mRefreshContainer and mBaseView, then call
 * initRefresh. initRefresh sets up the layout manager, the pull handler, the load-more scroll
 * listener and the retry click on the error page, and then calls initData. Both a pull and a
 * scroll near the bottom go through onListRefresh, which sets loading. Once the subclass has
 * fetched its data, it reports back through setLoading(false), stopRefresh and LoadComplete.
 * onDestroy calls unregister before the framework teardown.
 */
package com.melsarel.library.base;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.R;
import com.melsarel.library.util.CustomToastUtil;
import com.melsarel.library.view.layout.MultiStateView;
import com.melsarel.library.view.recycler.BaseLinearManager;
import com.melsarel.library.view.recycler.divider.LinearDivDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 列表Activity基类
 */
public class BaseListActivity extends BaseCompatActivity{

    protected static final int PAGE_NUM_INITIAL = 1;
    /**
     * The number of items per page for subclasses' paged requests, with pages numbered from 1.
     */
    protected static final int PAGE_SIZE = 15;

    private boolean loading;
    private int mPageNum = PAGE_NUM_INITIAL;

    protected RecyclerView mRvList;
    protected PtrClassicFrameLayout mRefreshContainer;
    protected MultiStateView mBaseView;
    private BaseLinearManager mLinearMgr;

    @Override
    public void onDestroy() {
        // unregister runs before super.onDestroy, so subclasses release their receivers while the
        // activity is still whole.
        unregister();
        super.onDestroy();
    }

    /**
     * 注销广播以及EventBus
     * */
    protected void unregister(){}

    /**
     * 获取是否正在加载数据
     */
    public boolean isLoading() {
        return loading;
    }

    /**
     * 设置是否正在加载数据
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * 下拉触发刷新动作时获取的 第几页
     */
    protected int getPageNum() {
        return mPageNum;
    }

    /**
     * 下拉触发刷新动作时设置的 第几页
     */
    protected void setPageNum(int pageNum) {
        this.mPageNum = pageNum;
    }

    /**
     * 下拉触发刷新动作时增加1
     */
    protected void incrementPageNum() {
        this.mPageNum++;
    }

    /**
     * Returns 0 by default, so without an override LoadComplete always shows the error or empty
     * page.
     */
    protected int getDataCount(){
    	return 0;
    }

    /**
     * 刷新list数据
     * @param first 是否是第一次加载
     * @param isRefresh 是否下拉执行刷新
     * */
    @CallSuper
    protected void onListRefresh(boolean first, boolean isRefresh){
        // The flag stays true until a subclass calls setLoading(false), and while it is true the
        // scroll listener asks for no further page; @CallSuper makes overrides keep this step.
        setLoading(true);
    }

    /**
     * 初始化广播或EventBus
     * */
    protected void initData(){

    }

   /**
    * 初始化刷新控件
    * */
    protected void initRefresh(){
        // mRvList, mRefreshContainer and mBaseView must already be assigned, or this method throws
        // a NullPointerException when it first uses one.
        mLinearMgr = new BaseLinearManager(this);
        mRvList.setLayoutManager(mLinearMgr);
        mRvList.setHasFixedSize(true);
        mRvList.addItemDecoration(new LinearDivDecoration(this));

        mRefreshContainer.setLastUpdateTimeRelateObject(this);
        mRefreshContainer.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onListRefresh(false,true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when canDoRefresh permits it and the list is scrolled to
                // its top.
                return canDoRefresh() && PtrDefaultHandler.checkContentCanBePulledDown(frame, mRvList, header);
            }
        });

        mRvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isLoading()) {
                    int lastVisibleItemPosition = mLinearMgr.findLastVisibleItemPosition();
                    int totalItemCount = mLinearMgr.getItemCount();
                    // Load-more fires on a downward scroll once the last visible position is
                    // within 4 of the end; with 15 items (positions 0 to 14) it fires when
                    // position 11 becomes visible.
                    if (dy > 0 && lastVisibleItemPosition >= totalItemCount - 4) {
                        if(canLoadMore()){
                            // first=false with isRefresh=false marks a page append rather than a
                            // pull refresh.
                            onListRefresh(false,false);
                        }
                    }
                }
            }
        });

        // 1: 错误页，点击重新刷新
        mBaseView.getView(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry takes the same path as a manual pull, which ends in onRefreshBegin.
                mRefreshContainer.autoRefresh();
            }
        });
        initData();
    }

    protected boolean canDoRefresh() {
        return true;
    }
    
    protected boolean canLoadMore() {
        // Load-more is off by default, and subclasses override this while more pages remain.
        return false;
    }

    /**
     * With no data, a successful load shows the empty page (2) and a failed one shows the error
     * page (1); once any data exists, the content page is shown whatever the result.
     */
    public void LoadComplete(boolean isSuccess) {
        // 0: 内容, 1: 错误, 2: 空
        if (getDataCount() < 1) {
            mBaseView.setViewState(isSuccess?2:1);
        } else {
            mBaseView.setViewState(0);
        }
    }

    /**
     * 停止刷新
     * @param showRetry 刷新失败是否提示
     * @param autoReload 是否自动触发下拉刷新
     * */
	public void stopRefresh(boolean refresh,boolean showRetry,boolean autoReload){
        // Skipped while the activity is finishing, so no toast or view update runs on a closing
        // screen.
        if (!isFinishing()) {
            if(autoReload){
                // With autoReload a new pull starts, and the current refresh is not completed
                // here.
                mRefreshContainer.autoRefresh();
            }else{
                if(showRetry){
                    // The failure toast shows only if a pull is in progress, so a failed load-more
                    // shows nothing.
                    if(mRefreshContainer.isRefreshing()) {
                        CustomToastUtil.toastInfo(BaseListActivity.this, getString(R.string.msg_tip_refresh_fail));
                    }
                }
                if(mRefreshContainer.isRefreshing()) {
                    mRefreshContainer.refreshComplete();
                }
            }
        }
    }
}
