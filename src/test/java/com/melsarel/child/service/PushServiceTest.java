package com.melsarel.child.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.melsarel.child.StandIn;
import com.melsarel.child.data.listener.PushReceiveMsgListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

	@Test
	public void theQrScreensNumberLogsInToThePushHostOfThePreferencesAndReceivesItsMessages() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		StandIn standIn = new StandIn(app);
		final BlockingQueue<String> got = new LinkedBlockingQueue<String>();
		PushReceiveMsgListener.PushReceiveDataListener listener = new PushReceiveMsgListener.PushReceiveDataListener() {
			@Override
			public void getData(String message) {
				got.add(message);
			}

			@Override
			public void disconnect() {
			}
		};
		PushReceiveMsgListener.addListener(listener);
		ServiceController<PushService> service = Robolectric.buildService(PushService.class);
		try {
			standIn.server.push(4242, "bound");
			PushService.startServiceByCustomId(app, 4242);
			Intent start = org.robolectric.Shadows.shadowOf(app).getNextStartedService();
			service.create().withIntent(start).startCommand(0, 1);
			assertEquals("bound", got.poll(5, TimeUnit.SECONDS));
		} finally {
			service.destroy();
			PushReceiveMsgListener.removeListener(listener);
			standIn.stop();
		}
	}
}
