package com.pelmetia.txtw.launcher.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetia.txtw.launcher.fragment.ApplicationManagerFragment;
import com.pelmetia.txtw.launcher.fragment.InstallationPackageManagerFragment;
import com.lanveno.lssw.child.R;
import com.melsarel.child.ChildFragmentActivity;
import com.melsarel.library.view.layout.PagerSlidingTabStrip;

/**
 * 程序管理：已安装的应用和本机上的安装包两页；安装包页的删除在标题栏
 */
public class ProgramManagerActivity extends ChildFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manager_tabs_main);
		initToolbar();
		setTransparentStatusBar();
		setTopTitle(R.string.str_program_manage);

		final Fragment[] pages = { new ApplicationManagerFragment(), new InstallationPackageManagerFragment() };
		final String[] titles = { getString(R.string.str_application), getString(R.string.str_installation_package) };
		ViewPager viewPager = (ViewPager) findViewById(R.id.vp_manager);
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return pages[position];
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				pages[position] = (Fragment) super.instantiateItem(container, position);
				return pages[position];
			}

			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return titles[position];
			}
		});
		((PagerSlidingTabStrip) findViewById(R.id.tabs)).setViewPager(viewPager);

		// 删除：安装包页删除选中的安装包，只在该页显示
		setActBtn(null, getString(R.string.str_delete), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((InstallationPackageManagerFragment) pages[1]).deleteIntallationPackage();
			}
		});
		hideActBtn();
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (pages[position] instanceof InstallationPackageManagerFragment) {
					showActBtn();
				} else {
					hideActBtn();
				}
			}
		});
	}
}
