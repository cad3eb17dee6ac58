package com.melsarel.message.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.melsarel.message.MessageStandIn;
import com.melsarel.message.R;
import com.melsarel.message.entity.MessageAttachEntity;
import com.melsarel.message.fragment.MessageRecordFragment;
import com.melsarel.message.util.MessageSharedPreference;
import com.melsarel.message.util.MessageSystemInfo;
import com.pelmetia.txtw.launcher.util.LauncherConstantSharedPreference;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private StubServer server;
    private Application app;

    @Before
    public void login() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = MessageStandIn.startAndLogin(app);
    }

    @After
    public void stop() throws Exception {
        MessageStandIn.stop(server);
    }

    /** The inbox lists the stand-in's letters; reading an unread one lowers the desk's unread count. */
    @Test
    public void inboxListsMessagesAndReadingOneLowersTheUnreadCount() throws Exception {
        final MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        final MessageRecordFragment<MessageAttachEntity> inbox = activity.getPagerAdapter().getItem(MessageActivity.IN_BOX);
        MessageStandIn.waitUntil(() -> inbox.entityController.getListSize() == 3);
        activity.findViewById(R.id.refresh_btn).performClick();
        MessageStandIn.waitUntil(() -> MessageSharedPreference.getMessageCount(app) == 2);

        ListView list = (ListView) inbox.getView().findViewById(R.id.plv_record);
        assertEquals("Football on Saturday", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.title)).getText().toString());
        list.getAdapter().getView(1, null, list).performClick();
        Intent detailIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity detail = Robolectric.buildActivity(MessageDetailActivity.class, detailIntent).setup().get();
        assertEquals("Football on Saturday", ((TextView) detail.findViewById(R.id.msg_detail_title)).getText().toString());

        detail.finish();
        shadowOf(activity).receiveResult(detailIntent, Activity.RESULT_CANCELED, null);
        MessageStandIn.waitUntil(() -> MessageSharedPreference.getMessageCount(app) == 1);
        assertEquals(1, LauncherConstantSharedPreference.getMessageCount(app));
    }

    /** Recreated (a configuration change), the centre still reaches the inbox the pager shows, as the detail screen's paging does. */
    @Test
    public void recreatedCentreReachesTheShownInbox() throws Exception {
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        final MessageRecordFragment<MessageAttachEntity> first = controller.get().getPagerAdapter().getItem(MessageActivity.IN_BOX);
        MessageStandIn.waitUntil(() -> first.entityController.getListSize() == 3);
        controller.recreate();
        final MessageRecordFragment<MessageAttachEntity> inbox = controller.get().getPagerAdapter().getItem(MessageActivity.IN_BOX);
        MessageStandIn.waitUntil(() -> inbox.entityController.getListSize() == 3);
    }

    /** A message's attachment is downloaded from its address into the message folder. */
    @Test
    public void attachmentOfAMessageIsDownloaded() throws Exception {
        final MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        final MessageRecordFragment<MessageAttachEntity> inbox = activity.getPagerAdapter().getItem(MessageActivity.IN_BOX);
        MessageStandIn.waitUntil(() -> inbox.entityController.getListSize() == 3);
        ListView list = (ListView) inbox.getView().findViewById(R.id.plv_record);
        list.getAdapter().getView(3, null, list).performClick(); // "Class photo", read already
        Activity detail = Robolectric.buildActivity(MessageDetailActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        ListView attachments = (ListView) detail.findViewById(R.id.attachment_listview);
        attachments.getAdapter().getView(0, null, attachments).performClick();

        final File saved = new File(MessageSystemInfo.SDPathMsg, "1_clothes.txt");
        MessageStandIn.waitUntil(() -> saved.length() == 46);
        assertEquals("White shirt, blue trousers, the school badge.\n",
                new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
    }
}
