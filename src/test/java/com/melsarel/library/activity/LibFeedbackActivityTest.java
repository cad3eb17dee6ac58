package com.melsarel.library.activity;

import static com.melsarel.library.LibScreensHost.click;
import static com.melsarel.library.LibScreensHost.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.melsarel.library.LibScreensHost;
import com.melsarel.library.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibFeedbackActivityTest {

    @Rule
    public final LibScreensHost host = new LibScreensHost();

    /** Logged in, without a contact the feedback stays on the screen; with one it reaches the server. */
    @Test
    public void sendsFeedbackOnlyWithAContact() throws Exception {
        assertEquals(0, host.login("13800000001", "123456"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LibFeedbackActivity.class);
        final LibFeedbackActivity feedback = host.start(LibFeedbackActivity.class, intent);
        type(feedback, R.id.tv_content, "the lock screen comes too early");
        click(feedback, feedback.getActBtnResId());
        assertEquals(feedback.getString(R.string.str_feed_back_way_null), LibScreensHost.lastToast());
        assertEquals(0, host.server.data().list("feedback", "feedback").size());

        type(feedback, R.id.tv_content_way, "13800000001");
        click(feedback, feedback.getActBtnResId());
        host.until("the feedback sent", feedback::isFinishing);
        JsonObject sent = host.server.data().list("feedback", "feedback").get(0).getAsJsonObject();
        assertEquals("the lock screen comes too early", sent.get("option").getAsString());
        assertEquals("13800000001", sent.get("contact_way").getAsString());
    }
}
