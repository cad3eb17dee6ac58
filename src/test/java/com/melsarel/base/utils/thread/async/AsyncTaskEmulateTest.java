package com.melsarel.base.utils.thread.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AsyncTaskEmulateTest {

    private final List<String> calls = new ArrayList<>();
    private boolean posted;
    private String result;

    private void start(final AsyncTaskEmulate.BackgroundCall<String> background) throws InterruptedException {
        AsyncTaskEmulate.startAsyncTask(() -> {
            calls.add("prepare");
            return null;
        }, background, value -> {
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            calls.add("post");
            posted = true;
            result = value;
        }, null);
        for (int i = 0; i < 500 && !posted; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(posted);
    }

    @Test
    public void backgroundResultReachesThePostCallOnTheMainThread() throws Exception {
        start(progress -> {
            calls.add("background");
            return "done";
        });
        assertEquals("done", result);
        assertEquals(List.of("prepare", "background", "post"), calls);
    }

    @Test
    public void failingBackgroundCallHandsNullToThePostCall() throws Exception {
        start(progress -> {
            throw new IllegalStateException("server gone");
        });
        assertNull(result);
    }
}
