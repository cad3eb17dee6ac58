package com.lanveno.lssw.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelmetia.txtw.launcher.adapter.MenuAdapter;
import com.pelmetia.txtw.launcher.control.LauncherSettingControl;
import com.pelmetia.txtw.launcher.fragment.UserMainFragment;
import com.pelmetia.txtw.launcher.fragment.UserSettingFragment;
import com.pelmetia.txtw.launcher.fragment.UserStudyFragment;
import com.pelmetia.txtw.launcher.util.LauncherConstantSharedPreference;
import com.pelmetia.txtw_lib.activity.BaseChildSettingActivity;
import com.pelmetia.txtw_lib.activity.ChildPersonalSettingActivity;
import com.pelmetia.txtw_lib.activity.ChildSystemSettingDataActivity;
import com.pelmetia.txtw_lib.activity.ChildWirelessNetworkSettingActivity;
import com.melsarel.child.service.PushService;
import com.melsarel.child.service.TxtwService;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.activity.LibFeedbackActivity;
import com.melsarel.library.view.XEditText;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.view.dialog.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LsswNoLauncherManageActivityTest {

	private DeskHost host;
	private LsswNoLauncherManageActivity desk;

	@Before
	public void setUp() throws Exception {
		host = new DeskHost();
		host.login();
		desk = host.start(LsswNoLauncherManageActivity.class, null);
		// the desk syncs the fare package; its receiver then fills the menus
		host.until("the package's functions", () -> OemConstantSharedPreference.getLoadOemDetailComplete(host.app)
				&& menu(UserMainFragment.class).getItemCount() > 0);
		shadowOf(host.app).clearNextStartedActivities();
	}

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	private RecyclerView list(Class<? extends Fragment> page) {
		for (Fragment f : desk.getSupportFragmentManager().getFragments()) {
			if (page.isInstance(f)) {
				View list = f.getView().findViewById(com.melsarel.child.R.id.list);
				return (RecyclerView) (list != null ? list : f.getView().findViewById(com.melsarel.child.R.id.recycler_view));
			}
		}
		return null;
	}

	private MenuAdapter menu(Class<? extends Fragment> page) {
		return (MenuAdapter) list(page).getAdapter();
	}

	private void assertMenu(Class<? extends Fragment> page, int... titles) {
		assertEquals(titles.length, menu(page).getItemCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(i, menu(page).getPositionByTitle(desk.getString(titles[i])));
		}
	}

	@Test
	public void theThreeTabsShowTheMenusOfTheStandInsPackage() throws Exception {
		assertMenu(UserMainFragment.class, com.lanveno.scan.R.string.str_app_market_widget, R.string.browser, R.string.str_lwys);
		assertEquals("Xiaoming", ((TextView) desk.findViewById(R.id.tv_nickname)).getText().toString());
		// the market's recommended apps (two in the stand-in's market) mark its card
		host.until("the market count", () -> LauncherConstantSharedPreference.getMarketCount(host.app) == 2);

		desk.findViewById(R.id.rb_study).performClick();
		assertEquals(View.VISIBLE, desk.findViewById(R.id.rb_study).getVisibility());
		assertMenu(UserStudyFragment.class, com.melsarel.child.R.string.str_win_exam, com.melsarel.child.R.string.str_sync_teach,
				R.string.str_touch_reading, R.string.str_classical_appreciation, R.string.str_chinese_classics,
				R.string.str_teacher_forum);

		desk.findViewById(R.id.rb_setting).performClick();
		RecyclerView settings = list(UserSettingFragment.class);
		assertEquals(4, settings.getAdapter().getItemCount());
		assertEquals(View.VISIBLE, desk.findViewById(R.id.btn_exit_soft).getVisibility());
	}

	@Test
	public void aRecreatedDeskStillShowsANewNickname() throws Exception {
		ActivityController<LsswNoLauncherManageActivity> again =
				Robolectric.buildActivity(LsswNoLauncherManageActivity.class).setup();
		try {
			again.recreate();
			host.app.sendBroadcast(new Intent("com.lanveno.txtw.child.nick.modify").putExtra("nick", "Xiaohong"));
			shadowOf(android.os.Looper.getMainLooper()).idle();
			assertEquals("Xiaohong", ((TextView) again.get().findViewById(R.id.tv_nickname)).getText().toString());
		} finally {
			again.pause().stop().destroy();
		}
	}

	@Test
	public void whileTheFareIsUnpaidEveryStudyItemOnlyShowsTheFareReminder() throws Exception {
		// the stand-in's fare has ended and is not renewed; the account's own product (LSSW) is a
		// free one, so the check is made as for a paid product
		OemConstantSharedPreference.setOemType(host.app, "JSDX");
		desk.findViewById(R.id.rb_study).performClick();
		RecyclerView study = list(UserStudyFragment.class);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		for (int i = 0; i < study.getAdapter().getItemCount(); i++) {
			ShadowDialog.reset();
			shadowOf(host.app).clearNextStartedActivities();
			study.measure(0, 0);
			study.layout(0, 0, 480, 4000);
			study.findViewHolderForAdapterPosition(i).itemView.performClick();
			assertNull(shadowOf(host.app).getNextStartedActivity());
			assertTrue(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
		}
	}

	private void click(RecyclerView list, int position) {
		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		list.findViewHolderForAdapterPosition(position).itemView.performClick();
	}

	@Test
	public void eachSettingsRowOpensItsScreen() throws Exception {
		desk.findViewById(R.id.rb_setting).performClick();
		RecyclerView settings = list(UserSettingFragment.class);
		Class<?>[] screens = { ChildWirelessNetworkSettingActivity.class, ChildPersonalSettingActivity.class,
				ChildSystemSettingDataActivity.class, LibFeedbackActivity.class };
		for (int i = 0; i < screens.length; i++) {
			click(settings, i);
			assertEquals(screens[i].getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
		}
		// the rows of the system and personal screens open the program manager, the about screen
		// and the system's own settings (the brightness row its dialog); the one-key clean row at
		// the top of the personal screen is a switch
		for (Class<? extends BaseChildSettingActivity> screen : Arrays.asList(ChildSystemSettingDataActivity.class,
				ChildPersonalSettingActivity.class)) {
			BaseChildSettingActivity activity = host.start(screen, null);
			RecyclerView rows = (RecyclerView) activity.findViewById(com.melsarel.child.R.id.recycler_view);
			int first = screen == ChildPersonalSettingActivity.class
					? new LauncherSettingControl().getPersonalizeSettingData(activity).size() : 0;
			for (int i = first; i < rows.getAdapter().getItemCount(); i++) {
				ShadowDialog.reset();
				click(rows, i);
				assertTrue(shadowOf(activity).getNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null);
			}
		}
	}

	@Test
	public void exitAsksForTheParentsPasswordRefusesAWrongOneAndStopsTheGuard() throws Exception {
		desk.findViewById(R.id.rb_setting).performClick();
		desk.findViewById(R.id.btn_exit_soft).performClick();
		MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
		XEditText password = (XEditText) dialog.getCustomView().findViewById(com.lanveno.scan.R.id.edit_password);
		password.setText("654321");
		dialog.findViewById(android.R.id.button1).performClick();
		assertEquals(desk.getString(R.string.str_password_error), ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getLatestDialog() == dialog);

		desk.findViewById(R.id.btn_exit_soft).performClick();
		password.setText("123456");
		dialog.findViewById(android.R.id.button1).performClick();
		MaterialDialog exit = (MaterialDialog) ShadowDialog.getLatestDialog();
		assertTrue(exit != dialog && exit.isShowing());
		assertEquals(desk.getString(com.melsarel.child.R.string.str_exit_out_lssw, "Child Guard"),
				((TextView) exit.findViewById(android.R.id.title)).getText().toString());

		// confirming reports the state, then the guard logs out, stops its services and opens the
		// phone's own home screen
		host.installApp("com.android.launcher3", "Home");
		IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(
				new ComponentName("com.android.launcher3", "com.android.launcher3.MainActivity"), home);
		int states = host.standIn.server.data().list("reports", "states").size();
		exit.findViewById(android.R.id.button1).performClick();
		host.until("the exit", () -> !ChildConstantSharedPreference.getUserIsLogin(host.app));
		assertEquals(states + 1, host.standIn.server.data().list("reports", "states").size());
		assertEquals(PushService.class.getName(), shadowOf(host.app).getNextStoppedService().getComponent().getClassName());
		assertEquals(TxtwService.class.getName(), shadowOf(host.app).getNextStoppedService().getComponent().getClassName());
		assertTrue(desk.isFinishing());
		assertEquals("com.android.launcher3", shadowOf(host.app).getNextStartedActivity().getComponent().getPackageName());
	}
}
