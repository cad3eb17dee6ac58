/*
 * Builds the shared market screen: it inflates one layout holding a normal tab group, a scrolling
 * tab group and a ViewPager, then calls setView, setValue, setListener and init in that order.
 * Subclasses override these hooks to fill the pager and react to changes. A checked radio in
 * either tab group goes to onTabChanged. A selected page goes to onPageChanged and also sends a
 * broadcast saying whether the sliding menu may open.
 */
package com.melsarel.app.market.lib.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import com.melsarel.app.market.lib.R;
import com.melsarel.library.BaseActivity;

public class AppMarketBaseActivity extends BaseActivity {

	protected RadioGroup mScrollTab;
	protected RadioGroup mNormalTab;

	protected View mViewTab;
	protected View mViewScrollTab;
	protected ViewPager mVpContent;
	
	protected LayoutInflater layoutInflater;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set first, or the findViewById calls in setView return null.
		setContentView(R.layout.market_activity_base);
		
		layoutInflater = LayoutInflater.from(this);
		
		// The order matters: subclass setValue calls use mVpContent found by setView, and
		// setListener needs both tab groups and the pager already looked up.
		setView();
		setValue();
		setListener();

		init();
	}
	
	private class PagerChangedListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int index) {
			
		}

		@Override
		public void onPageScrolled(int index, float value, int position) {
			
		}

		@Override
		public void onPageSelected(int index) {
			onPageChanged(index);
			// Only page 0 broadcasts canSlidingMenu true, and every other page sends false.
			// onPageChanged runs before the broadcast in both cases.
			if(index == 0) {
				Intent intent = new Intent("txtw_app_market_lib.ACTION_SLIDING_MENU");
				intent.putExtra("canSlidingMenu", true);
				sendBroadcast(intent);
			} else {
				Intent intent = new Intent("txtw_app_market_lib.ACTION_SLIDING_MENU");
				intent.putExtra("canSlidingMenu", false);
				sendBroadcast(intent);
			}
		}
	}
	
	/**
	 * If the page differs from the current one, the ViewPager fires onPageSelected, so
	 * onPageChanged and the broadcast follow.
	 */
	public void setPage(int page) {
		mVpContent.setCurrentItem(page);
	}
	
	private class RadioChangedListener implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			onTabChanged(group, checkedId);
		}
	}
	
	

	/**
	 * By default every index counts as visible. The grid and list subclasses use this to decide
	 * whether to show or clear refresh toasts.
	 */
	protected boolean isVisible(int index) {
		return true;
	}
	
	protected void init() {}
	
	/**
	 * With the default of 0 the pager adapters in the subclasses report no pages until this is
	 * overridden.
	 */
	protected int getTabCount() {
		return 0;
	}
	
	/**
	 * RadioChangedListener ignores the return value.
	 */
	protected int onTabChanged(RadioGroup group, int checkedId) {
		return 0;
	}

	protected void onPageChanged(int index) {
		
	}
	
	protected void setView() {
		mViewTab = findViewById(R.id.rLayout_tab);
		mViewScrollTab = findViewById(R.id.layout_scroll_tab);
		mScrollTab = (RadioGroup) findViewById(R.id.scroll_tab);
		mNormalTab = (RadioGroup) findViewById(R.id.normal_tab);
		mVpContent = (ViewPager) findViewById(R.id.vp_content);
	}

	protected void setValue() {
		
	}
	
	protected void setListener() {
		// One listener class serves both groups, and the group argument lets onTabChanged tell
		// them apart.
		mNormalTab.setOnCheckedChangeListener(new RadioChangedListener());
		mScrollTab.setOnCheckedChangeListener(new RadioChangedListener());
		mVpContent.setOnPageChangeListener(new PagerChangedListener());
	}
}
