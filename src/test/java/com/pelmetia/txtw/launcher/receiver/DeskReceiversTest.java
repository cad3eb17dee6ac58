package com.pelmetia.txtw.launcher.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.provider.Settings;
import android.widget.TextView;

import com.pelmetia.txtw.launcher.util.LauncherConstantSharedPreference;
import com.pelmetia.txtw.launcher.util.MyApplicationUtils;
import com.pelmetia.txtw.launcher.util.SoftwareUploadUtil;
import com.lanveno.lssw.child.DeskHost;
import com.lanveno.lssw.child.Launcher;
import com.melsarel.child.activity.ChildQrCodeLoginActivity;
import com.melsarel.child.R;
import com.melsarel.child.service.TxtwService;
import com.melsarel.child.service.data.SoftwareManageSysnch;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.launcher.theme.ThemeSharedPreference;
import com.melsarel.library.entity.LauncherSettings;
import com.melsarel.library.util.DialogAlert;
import com.melsarel.library.util.FareSharedPreference;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.view.dialog.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeskReceiversTest {

	private DeskHost host;

	@Before
	public void setUp() throws Exception {
		host = new DeskHost();
	}

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	private int deskItems(String title) {
		Cursor c = host.app.getContentResolver().query(LauncherSettings.Favorites.getContentUri(), null, "title=?",
				new String[] { title }, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	@Test
	public void onTheDeskAFareUpdateAddsAndRemovesThePackagesItemsAndRestartsTheDesk() throws Exception {
		OemConstantSharedPreference.setFunctionState(host.app, OemConstantSharedPreference.HAVE_DESK_STATE, 1);
		OemConstantSharedPreference.setFunctionState(host.app, OemConstantSharedPreference.APK_MARKET_STATE, 1);
		String market = host.app.getString(com.lanveno.scan.R.string.str_app_market_widget);
		host.deliver(new Intent("com.pelmetia.txtw.launcher.receiver.FareCompleteReceiver"));
		assertEquals(1, deskItems(market));
		assertEquals(Launcher.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(LauncherConstantSharedPreference.getIsReflashDesk(host.app));

		OemConstantSharedPreference.setFunctionState(host.app, OemConstantSharedPreference.APK_MARKET_STATE, 0);
		host.deliver(new Intent("com.pelmetia.txtw.launcher.receiver.FareCompleteReceiver"));
		assertEquals(0, deskItems(market));
	}

	@Test
	public void aThemeBroadcastAppliesTheThemePackageAsTheThemeResourcesReadIt() throws Exception {
		Intent theme = new Intent(ChangeThemeReceiver.ACTION_THEME_RECEIVER_REG);
		theme.putExtra(ChangeThemeReceiver.EXTRA_CHANGE_THEME_PACKAGENAME, "com.example.theme.blue");
		host.deliver(theme);
		assertEquals("com.example.theme.blue", ThemeSharedPreference.getThemePackageName(host.app, null));
		assertEquals(1, ThemeSharedPreference.getCurrentThemeType(host.app));
	}

	@Test
	public void theFareReminderShowsWhenTheFareIsAboutToEnd() throws Exception {
		OemConstantSharedPreference.setOemType(host.app, "JSDX");
		FareSharedPreference.setFareExpireDate(host.app, "2024-01-01 00:00:00");
		host.deliver(new Intent("com.pelmetia.txtw.launcher.receiver.ExpireTipReceiver"));
		assertTrue(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
	}

	@Test
	public void onAnLwMachineTheFareReminderIsAnAlertThatItsButtonCloses() throws Exception {
		String display = android.os.Build.DISPLAY;
		ReflectionHelpers.setStaticField(android.os.Build.class, "DISPLAY", "demo_lw_machine_1");
		try {
			OemConstantSharedPreference.setOemType(host.app, "JSDX");
			FareSharedPreference.setFareExpireDate(host.app, "2024-01-01 00:00:00");
			LibConstantSharedPreference.setTipMode(host.app, 2);
			host.deliver(new Intent("com.pelmetia.txtw.launcher.receiver.ExpireTipReceiver"));
			Dialog alert = ShadowDialog.getLatestDialog();
			assertTrue(alert instanceof DialogAlert && alert.isShowing());
			TextView message = alert.findViewById(com.melsarel.library.R.id.txt_dialog_alert_message);
			assertEquals(host.app.getString(R.string.str_pay_remind), message.getText().toString());
			alert.findViewById(com.melsarel.library.R.id.btn_dialog_alert).performClick();
			assertFalse(alert.isShowing());
		} finally {
			ReflectionHelpers.setStaticField(android.os.Build.class, "DISPLAY", display);
		}
	}

	@Test
	public void aParentsLoginOnThisDeviceBindsItAndRunsThePostLoginStartUp() throws Exception {
		// the stand-in binds this device to 13800000001
		Settings.Secure.putString(host.app.getContentResolver(), Settings.Secure.ANDROID_ID, "000000000000000");
		Intent relogin = new Intent("com.pelmetia.txtw.launcher.receiver.ReloginReceiver");
		relogin.putExtra("username", "13800000001");
		host.deliver(relogin);
		host.until("the bind", () -> ChildConstantSharedPreference.getUserIsLogin(host.app));
		boolean guard = false;
		for (Intent service; (service = shadowOf(host.app).getNextStartedService()) != null; ) {
			guard |= TxtwService.class.getName().equals(service.getComponent().getClassName());
		}
		assertTrue(guard);
		// the start-up's background work (time periods, fare, then the app scan and its upload) runs
		// one task after another: let it end here, or it runs on into the next tests, where the
		// scan's upload makes their own uploads no-ops
		host.until("the app scan and its upload", () -> LauncherConstantSharedPreference.getAppIsLoading(host.app) == 3
				&& !(Boolean) ReflectionHelpers.getField(SoftwareUploadUtil.getInstance(host.app), "installedUploading"));
	}

	@Test
	public void aSiblingAppsStartAsksForTheLoginFirst() throws Exception {
		Intent start = new Intent("com.lanveno.lssw.child.action.LWAPP_START");
		start.putExtra("packageName", "com.example.sibling");
		host.deliver(start);
		assertEquals(ChildQrCodeLoginActivity.class.getName(),
				shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aSilentInstallAndAReuploadSendTheAppsToTheServer() throws Exception {
		host.login();
		host.installApp("com.example.mathgames", "Math Games");
		Intent installed = new Intent("com.melsarel.library.receiver.packageInstalled.complete");
		installed.putExtra("packageName", "com.example.mathgames");
		host.deliver(installed);
		host.until("the upload", () -> host.standIn.server.data().list("soft", "apps").size() == 1);
		// an upload still running makes a second one a no-op: wait for its end
		host.until("the upload's end", () -> !(Boolean) ReflectionHelpers.getField(
				SoftwareUploadUtil.getInstance(host.app), "installedUploading"));

		// an app of the scan that is not uploaded yet goes up when the server asks for the lists again
		host.installApp("com.example.wordcards", "Word Cards");
		new SoftwareManageSysnch(host.app).addApplicationInfoList(
				MyApplicationUtils.getApplicationInfoByPackageName(host.app, "com.example.wordcards"));
		LauncherConstantSharedPreference.setAppIsLoading(host.app, 3);
		host.deliver(new Intent("com.pelmetia.txtw.launcher.receiver.ReuploadSoftwareReceiver"));
		host.until("the reupload", () -> host.standIn.server.data().list("soft", "apps").size() == 2);
	}
}
