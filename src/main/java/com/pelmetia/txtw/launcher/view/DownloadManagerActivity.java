package com.pelmetia.txtw.launcher.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.pelmetia.txtw.launcher.fragment.DownloadManagerFragment;
import com.pelmetia.txtw.launcher.fragment.DownloadedFragment;
import com.pelmetia.txtw.launcher.fragment.DownloadingFragment;
import com.lanveno.lssw.child.R;
import com.melsarel.child.ChildFragmentActivity;
import com.melsarel.library.view.dialog.MDialogUtil;
import com.melsarel.library.view.dialog.MaterialDialog;
import com.melsarel.library.view.layout.PagerSlidingTabStrip;

/**
 * 下载管理：下载中和已下载两页。删除下载任务时显示进度
 */
public class DownloadManagerActivity extends ChildFragmentActivity {

	/** 当前打开的下载管理界面，删除任务时由 DownloadControl 通知进度 */
	public static DownloadManagerActivity activity;

	private ViewPager mViewPager;
	private DownloadManagerFragment[] mPages;
	private MaterialDialog mDeleteDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manager_tabs_main);
		activity = this;
		initToolbar();
		setTransparentStatusBar();
		setTopTitle(R.string.str_download_manager);

		mPages = new DownloadManagerFragment[] { new DownloadingFragment(), new DownloadedFragment() };
		final String[] titles = { getString(R.string.str_downloading), getString(R.string.str_downloaded) };
		mViewPager = (ViewPager) findViewById(R.id.vp_manager);
		mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return mPages[position];
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				mPages[position] = (DownloadManagerFragment) super.instantiateItem(container, position);
				return mPages[position];
			}

			@Override
			public int getCount() {
				return mPages.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return titles[position];
			}
		});
		((PagerSlidingTabStrip) findViewById(R.id.tabs)).setViewPager(mViewPager);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 删除模式下返回键先退出删除模式
		if (mPages[mViewPager.getCurrentItem()].onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		MDialogUtil.hideLoading(mDeleteDialog);
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}

	/**
	 * 开始删除下载任务
	 */
	public void startDeleteDownloadTask() {
		mDeleteDialog = MDialogUtil.showLoading(this, mDeleteDialog, getString(R.string.str_deleting));
	}

	/**
	 * 已删除的任务数
	 */
	public void updateDeleteDownloadTaskCount(int count) {
		mDeleteDialog = MDialogUtil.showLoading(this, mDeleteDialog, getString(R.string.str_deleted_count, count));
	}

	/**
	 * 删除结束
	 */
	public void deleteDownloadTaskComplete() {
		MDialogUtil.hideLoading(mDeleteDialog);
	}
}
