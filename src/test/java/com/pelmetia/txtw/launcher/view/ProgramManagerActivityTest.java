package com.pelmetia.txtw.launcher.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanveno.lssw.child.DeskHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgramManagerActivityTest {

	private DeskHost host;

	@Before
	public void setUp() throws Exception {
		host = new DeskHost();
	}

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	private List<String> titles(Fragment page) {
		RecyclerView list = (RecyclerView) page.getView().findViewById(com.melsarel.child.R.id.listview);
		List<String> titles = new ArrayList<String>();
		if (list.getAdapter() != null) {
			list.measure(0, 0);
			list.layout(0, 0, 480, 4000);
			for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
				titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView
						.findViewById(com.melsarel.message.R.id.tv_title)).getText().toString());
			}
		}
		return titles;
	}

	/** An installation package on the storage: the app's own packaged resources make a readable one. */
	private File putApk() throws Exception {
		File apk = new File(host.app.getExternalFilesDir(null), "Download/child.apk");
		apk.getParentFile().mkdirs();
		Files.copy(new File("target/resources.ap_").toPath(), apk.toPath());
		return apk;
	}

	@Test
	public void theTwoPagesListTheInstalledAppsAndTheApkFilesOnTheStorage() throws Exception {
		host.installApp("com.example.mathgames", "Math Games");
		putApk();

		ProgramManagerActivity manager = host.start(ProgramManagerActivity.class, null);
		List<Fragment> pages = manager.getSupportFragmentManager().getFragments();
		host.until("the installed apps", () -> titles(pages.get(0)).contains("Math Games"));
		host.until("the apk files", () -> titles(pages.get(1)).size() == 1);
		assertEquals(1, titles(pages.get(0)).size());
	}

	/** The packages page's 删除: refused with nothing ticked; a ticked package goes after the confirm, file and row. */
	@Test
	public void aTickedPackageIsDeletedAfterTheConfirm() throws Exception {
		File apk = putApk();
		ProgramManagerActivity manager = host.start(ProgramManagerActivity.class, null);
		Fragment page = manager.getSupportFragmentManager().getFragments().get(1);
		host.until("the apk file", () -> titles(page).size() == 1);
		TextView delete = (TextView) manager.findViewById(manager.getActBtnResId());
		assertEquals(View.GONE, delete.getVisibility());

		((ViewPager) manager.findViewById(com.lanveno.lssw.child.R.id.vp_manager)).setCurrentItem(1);
		assertEquals("删除", delete.getText().toString());
		delete.performClick();
		assertEquals("请先选择要删除的安装包", ShadowToast.getTextOfLatestToast());

		RecyclerView list = (RecyclerView) page.getView().findViewById(com.melsarel.child.R.id.listview);
		list.findViewHolderForAdapterPosition(0).itemView.performClick();
		delete.performClick();
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		assertFalse(apk.exists());
		assertEquals(0, titles(page).size());
	}

	/** Recreated, the screen's 删除 still reaches the packages page that the pager shows. */
	@Test
	public void aRecreatedScreenStillDeletesATickedPackage() throws Exception {
		File apk = putApk();
		ActivityController<ProgramManagerActivity> screen = Robolectric.buildActivity(ProgramManagerActivity.class).setup();
		try {
			screen.recreate();
			ProgramManagerActivity manager = screen.get();
			Fragment page = manager.getSupportFragmentManager().getFragments().get(1);
			host.until("the apk file", () -> titles(page).size() == 1);
			((ViewPager) manager.findViewById(com.lanveno.lssw.child.R.id.vp_manager)).setCurrentItem(1);
			RecyclerView list = (RecyclerView) page.getView().findViewById(com.melsarel.child.R.id.listview);
			list.findViewHolderForAdapterPosition(0).itemView.performClick();
			manager.findViewById(manager.getActBtnResId()).performClick();
			ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
			assertFalse(apk.exists());
		} finally {
			screen.pause().stop().destroy();
		}
	}
}
