/*
 * A fragment base for a pull-to-refresh RecyclerView list, with its paging and loading state
 * inherited from BaseFragment. It also gives empty defaults for the right-button hooks and null
 * right images. Subclasses assign recyclerView, mRefreshContainer and mBaseView before calling
 * initRefresh, which wires pulling, load-more on scroll and retry from the error page, then calls
 * initData. Pulls and scrolls near the bottom both reach onListRefresh, which clears clickable
 * toasts and sets loading. Subclasses finish with stopRefresh and LoadComplete. Clickable toasts
 * are also cleared when the fragment pauses.
 */
package com.melsarel.library.base;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.melsarel.base.utils.NetWorkUtil;
import com.melsarel.library.R;
import com.melsarel.library.toast.ClickableToastUtil;
import com.melsarel.library.util.CustomToastUtil;
import com.melsarel.library.view.layout.MultiStateView;
import com.melsarel.library.view.recycler.BaseLinearManager;
import com.melsarel.library.view.recycler.divider.LinearDivDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class BaseListFragment extends BaseFragment {

    protected LinearLayoutManager mLayoutManager;
    
    protected RecyclerView recyclerView;

    protected PtrClassicFrameLayout mRefreshContainer;

    protected MultiStateView mBaseView;

    @Override
    public void onPause() {
        // Clickable toasts are cleared here, so none stay on screen once the fragment is no longer
        // in front.
        ClickableToastUtil.clearAllSuperActivityToasts();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // unregister runs before super.onDestroy, so subclass cleanup happens while the fragment
        // is still whole.
        unregister();
        super.onDestroy();
    }

    @Override
    public Drawable getRightImg() {
        return null;
    }

    @Override
    public void onRightBtnClickListener(ImageView rightImg, Button rightBtn) {
    }

    @Override
    public void onRightImgClickListener(ImageView rightImg, Button rightBtn) {
    }

    protected void unregister() {
    }

    protected void initData() {
    }

    protected void onListRefresh(boolean first, boolean isRefresh) {
        // Each refresh or page load first clears pending clickable toasts. An override that skips
        // super leaves loading false, and then the scroll listener can ask for the same page
        // again.
        ClickableToastUtil.clearAllSuperActivityToasts();
        setLoading(true);
    }

    protected void initRefresh() {
        // The fragment must be attached, since getActivity supplies the context, and the three
        // view fields must already be set.
        mLayoutManager = new BaseLinearManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new LinearDivDecoration(getActivity()));

        mRefreshContainer.setLastUpdateTimeRelateObject(this);
        mRefreshContainer.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onListRefresh(false, true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed when canDoRefresh permits it and the list is scrolled to its top.
                return canDoRefresh() && PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }
        });

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isLoading()) {
                    int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                    int totalItemCount = mLayoutManager.getItemCount();
                    // The same threshold as the activity base applies; with 20 items (positions 0
                    // to 19), load-more fires once position 16 is visible on a downward scroll.
                    if (dy > 0 && lastVisibleItemPosition >= totalItemCount - 4) {
                        if (canLoadMore()) {
                            onListRefresh(false, false);
                        }
                    }
                }
            }
        });

        // 1: 错误页，点击重新刷新
        mBaseView.getView(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshContainer.autoRefresh();
            }
        });
        // initData runs last, after the list, the pull handler and the retry click are all set up.
        initData();
    }

    protected boolean canDoRefresh() {
        return true;
    }
    
    protected boolean canLoadMore() {
        return false;
    }

    /**
     * With no data, true shows the empty page (2) and false shows the error page (1); if any data
     * exists, the content page is shown.
     */
    public void LoadComplete(boolean isFirstGetData) {
        // 0: 内容, 1: 错误, 2: 空
        if (getDataCount() < 1) {
            mBaseView.setViewState(isFirstGetData?2:1);
        } else {
            mBaseView.setViewState(0);
        }
    }

    /**
     * 停止刷新
     * @param showRetry 刷新失败是否提示
     * @param autoReload 是否自动触发下拉刷新
     * */
    public void stopRefresh(boolean bIsFirstGetData,boolean showRetry,boolean autoReload){
         // The guard skips all work when the fragment is detached (getActivity is null) or its
         // host is finishing.
         if (getActivity() != null && !getActivity().isFinishing()) {
           if(autoReload) {
              mRefreshContainer.autoRefresh();
            } else {
                   if(showRetry) {
                       if(mRefreshContainer.isRefreshing()) {
                           // While a pull is in progress, a failure shows a no-network message
                           // when the network is down and a generic refresh-failure message
                           // otherwise.
                           if(!NetWorkUtil.isNetworkAvailable()) {
                               CustomToastUtil.toastInfo(getActivity(),getString(R.string.str_net_available));
                        } else {
                              CustomToastUtil.toastInfo(getActivity(), getString(R.string.msg_tip_refresh_fail));
                             }
                          }
                        }
                  // refreshComplete is called only during a pull; a load-more has no pull header
                  // to collapse.
                  if(mRefreshContainer.isRefreshing()) {
                      mRefreshContainer.refreshComplete();
                   }
            }
        }
    }

    @Override
    public Drawable getRightGrayImg() {
        // Under the BaseFragment contract, a null gray image means the right button is clickable.
        return null;
    }

}
