package com.lanveno.lssw.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.pelmetia.txtw.launcher.entity.ShowControlEntity;
import com.melsarel.library.view.dialog.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NoLauncherTest {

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

	@Test
	public void theGridShowsThePackagesFunctionsAndTheMenuKeyTheSetViewWithExit() throws Exception {
		NoLauncher desk = host.start(NoLauncher.class, null);
		GridView grid = (GridView) desk.findViewById(R.id.gv_menu);
		// market, browser, exam prep, sync teaching, touch reading, Youshi and the three classics:
		// the stand-in's package turns these on, and the school ones off
		assertEquals(9, grid.getAdapter().getCount());
		assertEquals(desk.getString(R.string.str_lwys), ((ShowControlEntity) grid.getAdapter().getItem(5)).getTitle());

		View setView = desk.findViewById(R.id.lly_set);
		desk.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(View.VISIBLE, setView.getVisibility());
		desk.findViewById(R.id.btn_exit).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
		assertEquals(View.GONE, setView.getVisibility());
	}
}
