package com.melsarel.library.homekey;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeWatcherTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    private void systemCloseDialogs(String reason) {
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeAndRecentKeysReachTheListenerUntilTheWatchStops() {
        HomeWatcher watcher = new HomeWatcher(context);
        watcher.setOnHomePressedListener(new OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                calls.add("home");
            }

            @Override
            public void onHomeLongPressed() {
                calls.add("long");
            }
        });
        watcher.startWatch();

        systemCloseDialogs("homekey");
        systemCloseDialogs("recentapps");
        // The app's own broadcast that closes the power menu is no key press.
        HomeWatcher.sendGlobalactionsBroadcast(context);
        HomeWatcher.sendGlobalactionsBroadcast(context, 100L);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        watcher.stopWatch();
        systemCloseDialogs("homekey");

        assertEquals(Arrays.asList("home", "long"), calls);
    }
}
