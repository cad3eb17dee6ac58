package com.melsarel.child.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.melsarel.child.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EyeCareBroadReceiverTest {

	@Test
	public void theRestBroadcastShowsTheCountdownUntilItCloses() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent("com.melsarel.child.receiver.EyeCareBroadReceiver").putExtra("isClose", true));
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		Button close = (Button) dialog.findViewById(R.id.btn_close);
		assertEquals("我知道了(3)", close.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertEquals("我知道了(2)", close.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
		assertFalse(dialog.isShowing());
	}
}
