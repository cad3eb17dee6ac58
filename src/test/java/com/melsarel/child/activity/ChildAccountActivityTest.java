package com.melsarel.child.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lanveno.lssw.child.DeskHost;
import com.melsarel.child.R;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.view.XEditText;
import com.melsarel.library.view.dialog.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChildAccountActivityTest {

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

	private String serverNick() {
		StubServer server = host.standIn.server;
		return server.data().find("accounts", "accounts", "user_name", "13800000001").get("nick_name").getAsString();
	}

	private void enterNick(ChildAccountActivity account, String nick) {
		account.findViewById(R.id.tv_nick).performClick();
		MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
		((XEditText) dialog.getCustomView().findViewById(R.id.ed_nick)).setText(nick);
		dialog.findViewById(android.R.id.button1).performClick();
	}

	@Test
	public void theNickChangesOnTheServerAndAnEmptyOneIsRefused() throws Exception {
		ChildAccountActivity account = host.start(ChildAccountActivity.class, null);
		assertEquals("13800000001", ((TextView) account.findViewById(R.id.tv_account)).getText().toString());

		enterNick(account, "  ");
		assertEquals(account.getString(R.string.str_device_name_not_null), ShadowToast.getTextOfLatestToast());
		assertEquals("Xiaoming", serverNick());

		enterNick(account, "Tiger");
		host.until("the new nick", () -> "Tiger".equals(((TextView) account.findViewById(R.id.tv_nick)).getText().toString()));
		assertEquals("Tiger", serverNick());
		assertEquals("Tiger", LibConstantSharedPreference.getNickName(host.app));
		assertTrue(ShadowToast.showedToast(account.getString(R.string.str_modify_success)));
	}
}
