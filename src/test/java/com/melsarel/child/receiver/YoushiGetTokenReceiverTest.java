package com.melsarel.child.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.melsarel.child.StandIn;
import com.melsarel.child.push.PushTestEnv;
import com.melsarel.child.util.ChildConstantSharedPreference;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YoushiGetTokenReceiverTest {

	@Test
	public void theYoushiAppIsStartedWithTheAccountsAccessToken() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		StandIn standIn = new StandIn(app);
		try {
			ChildConstantSharedPreference.setChildUserName(app, "13800000001");
			new YoushiGetTokenReceiver().onReceive(app, new Intent("com.melsarel.child.receiver.YoushiGetTokenReceiver"));
			PushTestEnv.waitFor(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return youshiStart(app) != null;
				}
			});
			// accounts.json: the account's Youshi token, read by the Youshi start as access_token
			assertEquals("youshi-token-1", youshiStart(app).getStringExtra("access_token"));
		} finally {
			standIn.stop();
		}
	}

	private static Intent youshiStart(Application app) {
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if ("com.melsarel.child.youshi.receiver".equals(intent.getAction())) {
				return intent;
			}
		}
		return null;
	}
}
