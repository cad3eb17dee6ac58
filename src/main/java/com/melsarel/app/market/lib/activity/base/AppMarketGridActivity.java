/*
 * Shows category entries in a pager of pull-to-refresh grids, one page per tab. The pager adapter
 * builds each page on demand and stores three things under the page index: its refresh frame, its
 * GridView and an empty data list. Each page then starts one automatic refresh on its first
 * layout. A refresh calls the onListRefresh hook. The subclass is expected to fill
 * getDataList(index) and then call refreshList and stopRefresh with the same index. All maps are
 * created in setValue, which the base onCreate runs before listeners and init.
 */
package com.melsarel.app.market.lib.activity.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.TextView;

import com.melsarel.app.market.lib.R;
import com.melsarel.app.market.lib.adapter.AppMarketCategoryAdapter;
import com.melsarel.app.market.lib.control.AppMarketControl;
import com.melsarel.app.market.lib.entity.AppMarketCategoryEntity;
import com.melsarel.library.toast.ClickableToastUtil;
import com.melsarel.library.toast.SuperActivityToast;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class AppMarketGridActivity extends AppMarketBaseActivity {
	
	/**
	 * Entries exist only for pages already instantiated, so index arguments to isInRefresh,
	 * refreshList and stopRefresh must name a built page.
	 */
	private SparseArray<PtrClassicFrameLayout> mContentLists;

	private SparseArray<GridView> mLists;
	
	private SparseArray<ArrayList<AppMarketCategoryEntity>> mDataLists;
	
	protected AppMarketControl mCtrl;
	
	/**
	 * Returns the list created for the page in addDataList. Subclasses fill that same list in
	 * place.
	 */
	public ArrayList<AppMarketCategoryEntity> getDataList(int index) {
		return mDataLists.get(index);
	}
	
	
	public boolean isInRefresh(int index) {
		return mContentLists.get(index).isRefreshing();
	}
	
	public void refreshList(int index, ArrayList<AppMarketCategoryEntity> datalist) {
		GridView list = mLists.get(index);
		// Only the first call builds an adapter from datalist. Later calls just notify it, so new
		// data must go into the list the adapter already holds, not into a new one.
		if(list.getAdapter()!=null){
			AppMarketCategoryAdapter adapter = (AppMarketCategoryAdapter) list.getAdapter();
			adapter.notifyDataSetChanged();
		}else{
			AppMarketCategoryAdapter adapter = new AppMarketCategoryAdapter(this,datalist);
			list.setAdapter(adapter);
		}
		View mLyNoinfo = mContentLists.get(index).findViewById(R.id.lly_no_info);
		// An empty list shows the no-info message, and any entries hide it again.
		if(datalist.size()==0){
			TextView mTvEmpty = (TextView)mLyNoinfo.findViewById(R.id.tv_empty);
			mTvEmpty.setText(R.string.str_lw_no_info);
			mLyNoinfo.setVisibility(View.VISIBLE);
		}else{
			mLyNoinfo.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Handles three cases. autoReload starts a new refresh and leaves the current one running.
	 * showRetry shows a tappable toast only on a visible page that is still refreshing; tapping it
	 * dismisses the toast and refreshes again. Otherwise a failed load with nothing loaded shows
	 * the no-network message.
	 */
	public void stopRefresh(int index, boolean loadSuccess, boolean showRetry, boolean autoReload) {
		final PtrClassicFrameLayout pullToRefreshView = mContentLists.get(index);
		if(autoReload){
			pullToRefreshView.autoRefresh();
		}else{
			if(showRetry){
				if(isVisible(index) && pullToRefreshView.isRefreshing()){
					String mesStr = getString(R.string.msg_tip_refresh_fail);
					String clickStr = getString(R.string.msg_tip_refresh_fail_click);
					ClickableToastUtil.showClickableToast(this,mesStr, clickStr, new ClickableToastUtil.OnTextClickListener() {
						@Override
						public void onClick(SuperActivityToast superActivityToast) {
							superActivityToast.dismiss();
							pullToRefreshView.autoRefresh();
						}
					});
				}
			}else{
				// Data already on screen stays put after a failed load; the message appears only
				// when the list is empty.
				if(!loadSuccess && getDataList(index).size()==0){
					View mLyNoinfo = mContentLists.get(index).findViewById(R.id.lly_no_info);
					TextView mTvEmpty = (TextView)mLyNoinfo.findViewById(R.id.tv_empty);
					mTvEmpty.setText(R.string.str_lw_no_net);
					mLyNoinfo.setVisibility(View.VISIBLE);
				}
			}
			// Ends the pull spinner on both non-auto paths, but only if it is still running.
			if(pullToRefreshView.isRefreshing()){
				pullToRefreshView.refreshComplete();
			}
		}
	}
	
	@Override
	protected void setValue() {
		mCtrl = new AppMarketControl();
		mContentLists = new SparseArray<PtrClassicFrameLayout>();
		mLists = new SparseArray<GridView>();
		mDataLists = new SparseArray<ArrayList<AppMarketCategoryEntity>>();
		mVpContent.setAdapter(new ListViewPagerAdapter());
		// Keeps up to four pages alive on each side of the current one. With five or fewer tabs,
		// no page is torn down after it is built.
		mVpContent.setOffscreenPageLimit(4);
	}
	
	protected void initList(GridView list, int tabIndex) {
		
	}
	
	protected void onListRefresh(int tabIndex, boolean isLoadMore) {

	}
	
	private class ListViewPagerAdapter extends PagerAdapter {

		@Override
        public int getCount() {
			return getTabCount();
		}

		@Override
        public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
        public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
        public View instantiateItem(ViewGroup container, final int pos) {
			Context context = container.getContext();
			LayoutInflater inflater = LayoutInflater.from(context);
			final PtrClassicFrameLayout tabView = (PtrClassicFrameLayout) inflater.inflate(R.layout.market_view_grid_view, container, false);

			// The frame is stored before initList runs, so a subclass can already look it up by
			// pos there.
			mContentLists.append(pos, tabView);
			
			final GridView gridView = (GridView) tabView.findViewById(R.id.gridview);
			addDataList(pos);
			
			mLists.append(pos, gridView);
			
			initList(gridView, pos);

			// Horizontal drags go to the ViewPager instead of starting a pull.
			tabView.disableWhenHorizontalMove(true);
			tabView.setLastUpdateTimeRelateObject(this);
			tabView.setPtrHandler(new PtrHandler() {

				@Override
				public void onRefreshBegin(PtrFrameLayout frame) {
					// Toasts are cleared only when the page is reported visible, so refreshing an
					// off-screen page leaves them in place.
					if(isVisible(pos)){
						ClickableToastUtil.clearAllSuperActivityToasts();
					}
					onListRefresh(pos,false);
				}

				@Override
				public boolean checkCanDoRefresh(PtrFrameLayout frame,View content, View header) {
					// Checks the grid itself, so a pull starts only when the grid is scrolled to
					// its top.
					return PtrDefaultHandler.checkContentCanBePulledDown(frame, gridView, header);
				}
			});
			
			tabView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				
				@Override
				public void onGlobalLayout() {
					// Fires once per page on its first layout. The listener removes itself so
					// later layouts do not refresh again.
					tabView.autoRefresh();
					tabView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			});
			container.addView(tabView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			return tabView;
		}
		
		/**
		 * 添加一个列表的数据
		 * @param pos 列表的标识ID
		 */
		private void addDataList(int pos) {
			ArrayList<AppMarketCategoryEntity> dataList = new ArrayList<AppMarketCategoryEntity>();
			mDataLists.append(pos, dataList);
		}
	}
}
