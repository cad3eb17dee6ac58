package com.melsarel.child.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveno.lssw.child.DeskHost;
import com.lanveno.lssw.child.LsswNoLauncherManageActivity;
import com.melsarel.child.R;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.receiver.TxtwDeviceAdminReceiver;
import com.melsarel.library.util.OemConstantSharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeskGuidesTest {

	private DeskHost host;

	@Before
	public void setUp() throws Exception {
		host = new DeskHost();
	}

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	@Test
	public void theUsageAccessGuideOpensTheSettingOnce() throws Exception {
		ChildGuidePage guide = host.start(ChildGuidePage.class, null);
		guide.findViewById(com.lanveno.lssw.child.R.id.tv_guide_next).performClick();
		assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(host.app).getNextStartedActivity().getAction());
		assertFalse(ChildConstantSharedPreference.getShowAuthorityGuide(host.app));
		assertTrue(guide.isFinishing());
	}

	@Test
	public void uninstallingTheGuardNeedsTheParentsPassword() throws Exception {
		host.login();
		QuickUnInstallActivity uninstall = host.start(QuickUnInstallActivity.class, null);
		((EditText) uninstall.findViewById(R.id.unlock_pwd)).setText("111111");
		uninstall.findViewById(R.id.unlock_button).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("70"));
		assertTrue(shadowOf(host.app).getNextStartedActivity() == null);

		((EditText) uninstall.findViewById(R.id.unlock_pwd)).setText("123456");
		uninstall.findViewById(R.id.unlock_button).performClick();
		host.until("the uninstall", () -> {
			Intent next = shadowOf(host.app).peekNextStartedActivity();
			return next != null && Intent.ACTION_DELETE.equals(next.getAction());
		});
		assertEquals("package:com.lanveno.lssw.child", shadowOf(host.app).getNextStartedActivity().getDataString());
	}

	@Test
	public void theDeviceAdminWaiterOpensTheDeskOnceTheAdminIsOn() throws Exception {
		host.start(DeviceAdminActivity.class, null);
		TxtwDeviceAdminReceiver.mDeviceAdminInterface.onEnabled();
		assertEquals(LsswNoLauncherManageActivity.class.getName(),
				shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theDeskGuideGreetsOnceWithTheProductThenGoesStraightToTheDesk() throws Exception {
		DeskGuideActivity guide = host.start(DeskGuideActivity.class, null);
		assertEquals(OemConstantSharedPreference.getOemName(host.app),
				((TextView) guide.findViewById(R.id.tv_type)).getText().toString());
		assertTrue(host.start(DeskGuideActivity.class, null).isFinishing());
	}

	@Test
	public void theParentAppsDownloadPathIsShownAsAQrCode() throws Exception {
		ChildBindDeviceActivity bind = host.start(ChildBindDeviceActivity.class, null);
		host.until("the pages", () -> bind.findViewById(R.id.img_qrcode) != null);
		assertNotNull(((ImageView) bind.findViewById(R.id.img_qrcode)).getDrawable());
		assertTrue(((TextView) bind.findViewById(R.id.tv_path)).getText().toString()
				.contains(OemConstantSharedPreference.getClentDownLoadPath(host.app)));
	}

	@Test
	public void aNoticeShowsItsTitle() throws Exception {
		Intent notice = new Intent(host.app, NotifyDetailActivity.class);
		notice.putExtra("title", "Holiday");
		notice.putExtra("content", "<p>No school on Monday</p>");
		NotifyDetailActivity detail = host.start(NotifyDetailActivity.class, notice);
		assertEquals("Holiday", ((TextView) detail.findViewById(R.id.txt_title_bar_main_title)).getText().toString());
	}
}
