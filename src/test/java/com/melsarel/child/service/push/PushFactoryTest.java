package com.melsarel.child.service.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melsarel.child.data.listener.PushReceiveMsgListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PushFactoryTest {

	@Test
	public void passesEachPushedLineToTheListenersAndTellsThemOfADrop() throws Exception {
		StubServer server = StubServer.start(0, 0, new File("stubs/server"));
		final BlockingQueue<String> got = new LinkedBlockingQueue<String>();
		PushReceiveMsgListener.PushReceiveDataListener listener = new PushReceiveMsgListener.PushReceiveDataListener() {
			@Override
			public void getData(String message) {
				got.add(message);
			}

			@Override
			public void disconnect() {
				got.add("disconnect");
			}
		};
		PushReceiveMsgListener.addListener(listener);
		PushFactory push = new PushFactory();
		try {
			System.loadLibrary("msgpush");
			push.setPushIp("127.0.0.1");
			push.setPushPort(server.pushPort());
			push.setBindID(2001);
			server.push(2001, "{\"type\":\"announcement\"}");

			assertTrue(push.start());
			assertEquals("{\"type\":\"announcement\"}", got.poll(5, TimeUnit.SECONDS));
			assertTrue(push.deviceIsOnline());

			server.dropPush(2001);
			assertEquals("disconnect", got.poll(5, TimeUnit.SECONDS));
		} finally {
			push.stop();
			PushReceiveMsgListener.removeListener(listener);
			server.stop();
		}
	}
}
