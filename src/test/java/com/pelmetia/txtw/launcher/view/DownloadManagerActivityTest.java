package com.pelmetia.txtw.launcher.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.pelmetia.txtw.launcher.fragment.DownloadManagerFragment;
import com.pelmetia.txtw.launcher.fragment.UserMainFragment;
import com.lanveno.lssw.child.DeskHost;
import com.lanveno.lssw.child.LsswNoLauncherManageActivity;
import com.lanveno.lssw.child.R;
import com.melsarel.app.market.lib.util.DownloadUtil;
import com.melsarel.base.dao.DownloadDao;
import com.melsarel.base.utils.download.DownloadEntity;
import com.melsarel.library.util.OemConstantSharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerActivityTest {

	private DeskHost host;

	@Before
	public void setUp() throws Exception {
		host = new DeskHost();
		host.login();
	}

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	private int listed(DownloadManagerActivity manager, String title) {
		int found = 0;
		for (Fragment f : manager.getSupportFragmentManager().getFragments()) {
			ListView list = ((DownloadManagerFragment) f).mListView;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				Object item = list.getAdapter().getItem(i);
				if (item instanceof DownloadEntity && title.equals(((DownloadEntity) item).getDisplayName())) {
					found++;
				}
			}
		}
		return found;
	}

	@Test
	public void aPartnerAppThatIsNotInstalledIsDownloadedFromTheServerAndListed() throws Exception {
		LsswNoLauncherManageActivity desk = host.start(LsswNoLauncherManageActivity.class, null);
		host.until("the menus", () -> OemConstantSharedPreference.getLoadOemDetailComplete(host.app));
		shadowOf(host.app).clearNextStartedActivities();
		UserMainFragment home = (UserMainFragment) desk.getSupportFragmentManager().getFragments().get(0);
		RecyclerView menu = (RecyclerView) home.getView().findViewById(com.melsarel.child.R.id.list);
		host.until("the menus", () -> menu.getAdapter().getItemCount() == 3);
		menu.measure(0, 0);
		menu.layout(0, 0, 480, 2000);
		// the third card is Youshi, whose app is not installed here
		menu.findViewHolderForAdapterPosition(2).itemView.performClick();

		DownloadManagerActivity manager = host.next(DownloadManagerActivity.class);
		assertEquals(manager, DownloadManagerActivity.activity);
		String title = desk.getString(R.string.str_lwys);
		host.until("the download in the manager", () -> listed(manager, title) > 0);
		// the whole package came from the stand-in's files
		host.until("the download's end", () -> new DownloadDao(host.app).getDownloadEntitysOfManager(true).size() == 1);
		DownloadEntity done = new DownloadDao(host.app).getDownloadEntitysOfManager(true).get(0);
		assertEquals(title, done.getDisplayName());
		assertTrue(new File(done.getSaveDirPath(), done.getSaveFileName()).length() > 0);
		// the installer reads the package through the app's provider
		Intent installer = shadowOf(host.app).getNextStartedActivity();
		assertEquals("content", installer.getData().getScheme());
		assertTrue(host.app.getContentResolver().openInputStream(installer.getData()).read() >= 0);
	}

	@Test
	public void theDownloadListsTakeTheDownloadEndOnlyFromTheAppItself() throws Exception {
		host.start(DownloadManagerActivity.class, null);
		host.until("both lists", () -> shadowOf(host.app).getReceiversForIntent(new Intent(DownloadUtil.ACTION_DOWNLOAD_COMPLETE)).size() == 2);
		for (ShadowApplication.Wrapper receiver : shadowOf(host.app).getRegisteredReceivers()) {
			if (receiver.intentFilter.hasAction(DownloadUtil.ACTION_DOWNLOAD_COMPLETE)) {
				assertEquals(Context.RECEIVER_NOT_EXPORTED, receiver.flags & Context.RECEIVER_NOT_EXPORTED);
			}
		}
	}
}
