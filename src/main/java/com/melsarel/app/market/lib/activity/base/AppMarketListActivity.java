/*
 * Follows the grid screen's pager-of-refresh-frames scheme, but each page holds a paged app list
 * and may carry an advert carousel as a header. instantiateItem stores each page's frame, list and
 * an empty PageEntity under the page index. Pulling down calls onListLoadMore with refresh true,
 * and reaching the list end calls it with refresh false. A subclass fills getDataList(index), then
 * calls refreshList and stopRefresh. For adverts it calls addAdHeaderView for a tab before
 * refreshAd or getAdUrlList for that tab. onDestroy unregisters the broadcast receivers held by
 * the list adapters.
 */
package com.melsarel.app.market.lib.activity.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsarel.app.market.lib.R;
import com.melsarel.app.market.lib.activity.AppMarketMainActivity;
import com.melsarel.app.market.lib.adapter.AdvertAdapter;
import com.melsarel.app.market.lib.adapter.AppMarketAppAdapter;
import com.melsarel.app.market.lib.adapter.AppMarketAppAdapterForChild;
import com.melsarel.app.market.lib.adapter.AppMarketAppAdapterForParent;
import com.melsarel.app.market.lib.control.AppMarketControl;
import com.melsarel.app.market.lib.entity.AdvertEntity;
import com.melsarel.app.market.lib.entity.AppMarketApplicationEntity;
import com.melsarel.app.market.lib.util.AppMarketUtil;
import com.melsarel.app.market.lib.views.AdvertViewPager;
import com.melsarel.library.entity.PageEntity;
import com.melsarel.library.toast.ClickableToastUtil;
import com.melsarel.library.toast.SuperActivityToast;
import com.melsarel.library.view.PageListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class AppMarketListActivity extends AppMarketBaseActivity {
	
	private SparseArray<PtrClassicFrameLayout> mContentLists;
	private SparseArray<PageListView> mLists;
	protected AppMarketControl mCtrl;
	private SparseArray<View> mAdLists;
	
	@Override
	protected void onDestroy() {
		// Looks lists up by key j for each stored entry, and unregisters adapter receivers before
		// super.onDestroy runs.
		int size=mLists.size();
		for(int j=0;j<size;j++){
			PageListView list = mLists.get(j);
			if(AppMarketUtil.getDataAdapter(list) != null) {
				((AppMarketAppAdapter)AppMarketUtil.getDataAdapter(list)).unregisterBroadCastReceiver();
			}
		}
		super.onDestroy();
	}
	
	/**
	 * Returns the PageEntity created in addDataList, which subclasses fill in place.
	 */
	public PageEntity<AppMarketApplicationEntity> getDataList(int index) {
		return mDataLists.get(index);
	}
	
	private SparseArray<PageEntity<AppMarketApplicationEntity>> mDataLists;
	
	private SparseArray<ArrayList<AdvertEntity>> mAdUrlLists;
	
	/**
	 * Returns null for a tab until addAdHeaderView has run for it.
	 */
	public ArrayList<AdvertEntity> getAdUrlList(int index) {
		return mAdUrlLists.get(index);
	}
	
	
	public boolean isInRefresh(int index) {
		return mContentLists.get(index).isRefreshing();
	}
	
	public void refreshList(int index, PageEntity<AppMarketApplicationEntity> datalist) {
		PageListView list = mLists.get(index);
		// An adapter is built from datalist.getEntitys() only on the first call. After that the
		// call only notifies the existing adapter.
		if(AppMarketUtil.getDataAdapter(list) != null) {
			AppMarketAppAdapter adapter = (AppMarketAppAdapter) AppMarketUtil.getDataAdapter(list);
			adapter.notifyDataSetChanged();
		} else {
			AppMarketAppAdapter adapter;
			// actionFrom 0 selects the child adapter, and any other value selects the parent
			// adapter.
			if(AppMarketMainActivity.actionFrom == 0){
				adapter = new AppMarketAppAdapterForChild(this, datalist.getEntitys());
			}else{
				adapter = new AppMarketAppAdapterForParent(this, datalist.getEntitys());
			}
			list.setAdapter(adapter);
		}
		View mLyNoinfo = mContentLists.get(index).findViewById(R.id.lly_no_info);
		if(datalist.getEntitys().size()==0){
			TextView mTvEmpty = (TextView)mLyNoinfo.findViewById(R.id.tv_empty);
			mTvEmpty.setText(R.string.str_lw_no_info);
			mLyNoinfo.setVisibility(View.VISIBLE);
		}else{
			mLyNoinfo.setVisibility(View.GONE);
		}
		// Example: 20 entities loaded of a count of 45 keeps the more footer and allows further
		// loads. 45 of 45, or 0 of 0, hides it and marks the list as finished.
		if(datalist.getEntitys().size()>=datalist.getCount()){
			list.hideFotterMoreView();
			list.setIsNoMore(true);
		}else{
			list.setIsNoMore(false);
			list.showFooterMoreView();
		}
	}
	
	public void stopRefresh(int index, boolean loadSuccess, boolean showRetry, boolean autoReload) {
		PageListView list = mLists.get(index);
		// Runs first on every path, including autoReload, so the footer's loading state always
		// ends.
		list.onLoadMoreComplete();
		final PtrClassicFrameLayout pullToRefreshView = mContentLists.get(index);
		if(autoReload){
			pullToRefreshView.autoRefresh();
		}else{
			if(showRetry){
				if(isVisible(index) && pullToRefreshView.isRefreshing()){
					String mesStr = getString(R.string.msg_tip_refresh_fail);
					String clickStr = getString(R.string.msg_tip_refresh_fail_click);
					ClickableToastUtil.showClickableToast(this, mesStr, clickStr, new ClickableToastUtil.OnTextClickListener() {
						@Override
						public void onClick(SuperActivityToast superActivityToast) {
							superActivityToast.dismiss();
							pullToRefreshView.autoRefresh();
						}
					});
				}
			}else{
				if(!loadSuccess && getDataList(index).getEntitys().size()==0){
					View mLyNoinfo = mContentLists.get(index).findViewById(R.id.lly_no_info);
					TextView mTvEmpty = (TextView)mLyNoinfo.findViewById(R.id.tv_empty);
					mTvEmpty.setText(R.string.str_lw_no_net);
					mLyNoinfo.setVisibility(View.VISIBLE);
				}
			}
			if(pullToRefreshView.isRefreshing()){
				// Unlike the grid screen, passes the load outcome to the frame when the pull
				// finishes.
				pullToRefreshView.refreshComplete(loadSuccess);
			}
		}
	}
	
	@SuppressLint("InflateParams")
	public void addAdHeaderView(final int tabIndex){
		final View adview = layoutInflater.inflate(R.layout.image_switcher, null);
		final AdvertViewPager adpager = (AdvertViewPager) adview.findViewById(R.id.vp_advert);
		final LinearLayout adNav = (LinearLayout)adview.findViewById(R.id.ll_nav);
		// The tag holds the index of the checked dot. changeAdNav parses it, so it must always be
		// set to a number.
		adNav.setTag(0);
		adpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageSelected(int arg0) {
				changeAdNav(adNav, arg0);
			}
		});
		// The tab's list must already exist in mLists, which means its page has been instantiated.
		mLists.get(tabIndex).addHeaderView(adview);	
		mAdLists.append(tabIndex, adview);
		// Stores an empty advert list for the tab, which subclasses reach through getAdUrlList.
		ArrayList<AdvertEntity> adurlList = new ArrayList<AdvertEntity>();
		mAdUrlLists.append(tabIndex, adurlList);
	}
	
	public void refreshAd(int tabIndex,ArrayList<AdvertEntity> adEntityList){
		View ad = mAdLists.get(tabIndex);
		final AdvertViewPager adpager = (AdvertViewPager) ad.findViewById(R.id.vp_advert);
		final LinearLayout adNav = (LinearLayout)ad.findViewById(R.id.ll_nav);
		// A null or empty list returns early and leaves the earlier adverts and visibility
		// unchanged.
		if(adEntityList==null || adEntityList.isEmpty()){	 
			return;
		}else{
			int count = adEntityList.size();
			// Dots are rebuilt only when the count changes. For example, 3 dots and 5 adverts
			// become 5 dots with the first one checked.
			if(adNav.getChildCount()!=count)
				creatAdNav(count, adNav);
			adNav.setVisibility(View.VISIBLE);
			adpager.setVisibility(View.VISIBLE);
			// Each call installs a new adapter and then resets both the pager and the dots to item
			// 0.
			adpager.setAdapter(new AdvertAdapter(adEntityList, this));
			changeAdNav(adNav, 0);
			adpager.setCurrentItem(0);
		}
	}
	
	@Override
	protected void setValue() {
		mCtrl = new AppMarketControl();
		mContentLists = new SparseArray<PtrClassicFrameLayout>();
		mLists = new SparseArray<PageListView>();
		mAdLists = new SparseArray<View>();
		mDataLists = new SparseArray<PageEntity<AppMarketApplicationEntity>>();
		mAdUrlLists = new SparseArray<ArrayList<AdvertEntity>>();
		mVpContent.setAdapter(new ListViewPagerAdapter());
		// Same limit as the grid screen: up to four pages stay alive on each side of the current
		// one.
		mVpContent.setOffscreenPageLimit(4);
	}
	
	protected void initList(PageListView list, int tabIndex) {
		
	}
	
	protected void onListLoadMore(int tabIndex, boolean isLoadMore, final boolean refresh) {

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
			final PtrClassicFrameLayout tabView = (PtrClassicFrameLayout) inflater.inflate(R.layout.market_view_list_view, container, false);
			mContentLists.append(pos, tabView);
			final PageListView listView = (PageListView) tabView.findViewById(R.id.listview);
			listView.setOnLoadMoreListener(new PageListView.OnRefreshListener(){

				@Override
				public void onRefresh() {
					// Load-more is skipped while a pull refresh is running, so the two loads never
					// overlap for one page.
					if(!tabView.isRefreshing()){
						onListLoadMore(pos,false,false);
					}
				}
				
			});
			addDataList(pos);
			mLists.append(pos, listView);
			initList(listView, pos);

			tabView.disableWhenHorizontalMove(true);
			tabView.setLastUpdateTimeRelateObject(this);
			tabView.setPtrHandler(new PtrHandler() {

				@Override
				public void onRefreshBegin(PtrFrameLayout frame) {
					if(isVisible(pos)){
						ClickableToastUtil.clearAllSuperActivityToasts();
					}
					// A pull passes refresh true; the bottom load-more listener passes false.
					onListLoadMore(pos,false,true);
				}

				@Override
				public boolean checkCanDoRefresh(PtrFrameLayout frame,View content, View header) {
					return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
				}
			});
			
			tabView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				
				@Override
				public void onGlobalLayout() {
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
			PageEntity<AppMarketApplicationEntity> pageEntity = new PageEntity<AppMarketApplicationEntity>();
			mDataLists.append(pos, pageEntity);
		}
	}
	
	/**
	 * 创建广告栏导航
	 * @param count 页数
	 * @param adNav
	 */
	private void creatAdNav(int count, LinearLayout adNav) {
		adNav.removeAllViews();
		// the rebuilt dots start with the first one checked
		adNav.setTag(0);
		for (int i = 0; i < count; i++) {
			ImageView image = new ImageView(this);
			if (i == 0)
				image.setImageDrawable(getResources().getDrawable(R.drawable.ic_nav_checked));
			else
				image.setImageDrawable(getResources().getDrawable(R.drawable.ic_nav_normal));
			// Horizontal padding spaces the dots apart, and the bottom padding lifts them off the
			// edge.
			image.setPadding(6, 0, 6, 7);
			adNav.addView(image, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}
	
	/**
	 * 更改广告栏导航状态
	 * @param adNav
	 * @param position
	 */
	private void changeAdNav(LinearLayout adNav, int position) {
		int count = adNav.getChildCount();
		// With no dots yet, a page change does nothing.
		if(count >= 1) {
			// The modulo maps any pager position onto a dot. Position 7 with 3 dots gives dot 1.
			int current = position % count;
			int oldValue = Integer.parseInt(adNav.getTag().toString());
			// Only the old and new dots are redrawn, and only when they differ. The tag is updated
			// either way.
			if(oldValue != current) {
				((ImageView)adNav.getChildAt(oldValue)).setImageDrawable(getResources().getDrawable(R.drawable.ic_nav_normal));
				((ImageView)adNav.getChildAt(current)).setImageDrawable(getResources().getDrawable(R.drawable.ic_nav_checked));
			}
			adNav.setTag(current);
		}
	}
}
