package com.melsarel.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melsarel.message.MessageStandIn;
import com.melsarel.message.R;
import com.melsarel.message.entity.ContactInfoEntity;
import com.melsarel.message.entity.MessageAttachEntity;
import com.melsarel.message.fragment.MessageRecordFragment;

import java.io.File;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.StubServer;

/**
 * Writing from the message centre: to two contacts with a photo and a recording; a draft; no
 * recipient.
 */
@RunWith(RobolectricTestRunner.class)
public class WriteMessageActivityTest {

    private StubServer server;
    private Application app;
    private MessageActivity centre;
    private Intent writerIntent;

    @Before
    public void openMessageCentre() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = MessageStandIn.startAndLogin(app);
        centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        centre.onBackPressed(); // leaves the message centre as a user does (its box choice is static)
        MessageStandIn.stop(server);
    }

    private Intent nextForResult(Activity activity) {
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** The writer the message centre's add button opens. */
    private WriteMessageActivity openWriter(String title, String text) {
        centre.findViewById(R.id.add_msg_btn).performClick();
        writerIntent = nextForResult(centre);
        WriteMessageActivity writer = Robolectric.buildActivity(WriteMessageActivity.class, writerIntent).setup().get();
        ((EditText) writer.findViewById(R.id.tv_msg_title_edit)).setText(title);
        ((EditText) writer.findViewById(R.id.tv_detail_edit)).setText(text);
        return writer;
    }

    /** The attachment bar's add button, then the n-th source of its popup. */
    private void addAttachment(WriteMessageActivity writer, int n) {
        ShadowLooper.idleMainLooper(); // lays out the rebuilt attachment bar
        visible(writer.findViewById(R.id.vsl_commit_attach), R.id.add_buttom).performClick();
        ListView rows = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        rows.getAdapter().getView(n, null, rows).performClick();
    }

    /** The writer's contact screen, with these names ticked. */
    private void chooseRecipients(WriteMessageActivity writer, String... names) throws Exception {
        writer.findViewById(R.id.message_add_contract).performClick();
        Intent contactIntent = nextForResult(writer);
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class, contactIntent).setup().get();
        MessageStandIn.waitUntil(() -> ContactInfoEntity.mBeanAll.list.size() == 4);
        ListView all = (ListView) contacts.findViewById(R.id.contact_list);
        for (int row = 1; row < all.getAdapter().getCount(); row++) {
            View view = all.getAdapter().getView(row, null, all);
            String name = ((TextView) view.findViewById(R.id.contact_name)).getText().toString();
            if (Arrays.asList(names).contains(name)) {
                view.findViewById(R.id.checkbox_contact).performClick();
            }
        }
        contacts.findViewById(R.id.commmit_btn).performClick();
        shadowOf(writer).receiveResult(contactIntent, shadowOf(contacts).getResultCode(), null);
    }

    private void chooseInPopup(int n) {
        ListView rows = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        rows.performItemClick(null, n, n);
    }

    /** The shown view with that id (each attachment's cell has an add button, shown on the last only). */
    private View visible(View view, int id) {
        if (view.getId() == id && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = visible(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private MessageRecordFragment<MessageAttachEntity> box(int box) {
        return centre.getPagerAdapter().getItem(box);
    }

    private boolean boxHolds(int box, String title) {
        MessageRecordFragment<MessageAttachEntity> fragment = box(box);
        if (fragment.entityController == null || fragment.entityController.getList() == null) {
            return false;
        }
        for (MessageAttachEntity m : fragment.entityController.getList()) {
            if (title.equals(m.msgTitle)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject lastStored() {
        JsonArray messages = server.data().list("messages", "messages");
        return messages.get(messages.size() - 1).getAsJsonObject();
    }

    @Test
    public void messageToTwoContactsWithPhotoAndRecordingIsSentAndShowsInTheOutbox() throws Exception {
        int uploadsBefore = server.data().list("messages", "attachments").size();
        WriteMessageActivity writer = openWriter("Project", "Photos of the model.");

        chooseRecipients(writer, "Li Hua", "Teacher Wang");
        assertEquals("Li Hua,Teacher Wang", ((TextView) writer.findViewById(R.id.tv_to_edit)).getText().toString());

        // a photo from the camera
        addAttachment(writer, 0);
        Intent camera = nextForResult(writer);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(writer).receiveResult(camera, Activity.RESULT_OK, null);

        // a recording
        addAttachment(writer, 3);
        Intent recordIntent = nextForResult(writer);
        RecordSoundActivity recorder = Robolectric.buildActivity(RecordSoundActivity.class, recordIntent).setup().get();
        recorder.findViewById(R.id.record).performClick();
        File sound = ReflectionHelpers.getField(recorder, "soundFile");
        Files.write(sound.toPath(), new byte[] { '#', '!', 'A', 'M', 'R', '\n', 1, 2, 3 });
        recorder.findViewById(R.id.stop).performClick();
        assertTrue(recorder.isFinishing());
        shadowOf(writer).receiveResult(recordIntent, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        assertEquals(3, WriteMessageActivity.attachUtil.getAttachList().size()); // the two and the add button

        writer.findViewById(R.id.refresh_btn).performClick();
        MessageStandIn.waitUntil(writer::isFinishing);
        assertEquals(201, shadowOf(writer).getResultCode());
        JsonObject sent = lastStored();
        assertEquals("Project", sent.get("title").getAsString());
        assertEquals("[2,1]", sent.get("to_id").toString());
        assertEquals(2, sent.getAsJsonArray("attachment").size());
        assertEquals(uploadsBefore + 2, server.data().list("messages", "attachments").size());

        shadowOf(centre).receiveResult(writerIntent, 201, null);
        MessageStandIn.waitUntil(() -> boxHolds(MessageActivity.OUT_BOX, "Project"));
    }

    @Test
    public void aForwardSentAgainAfterAFailedSendKeepsItsAttachmentOnce() throws Exception {
        MessageStandIn.waitUntil(() -> boxHolds(MessageActivity.IN_BOX, "Class photo"));
        int row = 1; // row 0 is the pull-to-refresh head
        while (!box(MessageActivity.IN_BOX).entityController.getList().get(row - 1).msgTitle.equals("Class photo")) {
            row++;
        }
        ListView inbox = (ListView) box(MessageActivity.IN_BOX).getView().findViewById(R.id.plv_record);
        inbox.getAdapter().getView(row, null, inbox).performClick();
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, nextForResult(centre)).setup().get();
        detail.findViewById(R.id.ll_show_more).performClick();
        chooseInPopup(1); // forward
        WriteMessageActivity writer = Robolectric.buildActivity(WriteMessageActivity.class, nextForResult(detail)).setup().get();
        chooseRecipients(writer, "Li Hua");
        ((EditText) writer.findViewById(R.id.tv_detail_edit)).setText("What to wear.");

        System.setProperty("http.proxyPort", "1"); // the server can't be reached
        ShadowToast.reset();
        writer.findViewById(R.id.refresh_btn).performClick();
        MessageStandIn.waitUntil(() -> ShadowToast.shownToastCount() > 0);
        assertFalse(writer.isFinishing());
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        writer.findViewById(R.id.refresh_btn).performClick();
        MessageStandIn.waitUntil(writer::isFinishing);
        assertEquals(1, lastStored().getAsJsonArray("attachment").size());
    }

    @Test
    public void fileFromTheDownloadsProviderIsAttachedFromItsPlaceOnDisk() throws Exception {
        WriteMessageActivity writer = openWriter("Homework", "Attached.");
        addAttachment(writer, 2);
        Intent picker = nextForResult(writer);
        File doc = new File(app.getExternalFilesDir(null), "essay.doc");
        Files.write(doc.toPath(), new byte[] { 1, 2, 3 });
        Uri link = Uri.parse("content://downloads/public_downloads/7");
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Collections.singletonList(MediaStore.MediaColumns.DATA));
        row.setResults(new Object[][] { { doc.getPath() } });
        shadowOf(writer.getContentResolver()).setCursor(link, row);
        shadowOf(writer).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(link));
        assertEquals(doc.getAbsolutePath(), WriteMessageActivity.attachUtil.getAttachList().get(0).filePath);
    }

    @Test
    public void backWhileRecordingReleasesTheRecorder() throws Exception {
        RecordSoundActivity recorder = Robolectric.buildActivity(RecordSoundActivity.class).setup().get();
        recorder.findViewById(R.id.record).performClick();
        MediaRecorder microphone = ReflectionHelpers.getField(recorder, "mRecorder");
        recorder.findViewById(R.id.btn_back).performClick();
        assertTrue(recorder.isFinishing());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(microphone).getState());
    }

    @Test
    public void draftIsSavedAndReopens() throws Exception {
        WriteMessageActivity writer = openWriter("Plan", "Bring the map.");
        writer.onBackPressed();
        chooseInPopup(0); // save the draft
        MessageStandIn.waitUntil(writer::isFinishing);
        assertEquals(200, shadowOf(writer).getResultCode());
        assertEquals(0, lastStored().get("status").getAsInt());

        shadowOf(centre).receiveResult(writerIntent, 200, null);
        MessageStandIn.waitUntil(() -> boxHolds(MessageActivity.DRAFT_BOX, "Plan"));
        ListView drafts = (ListView) box(MessageActivity.DRAFT_BOX).getView().findViewById(R.id.plv_record);
        drafts.getAdapter().getView(1, null, drafts).performClick(); // row 0 is the pull-to-refresh head
        Intent detailIntent = nextForResult(centre);
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, detailIntent).setup().get();
        detail.findViewById(R.id.ll_show_more).performClick();
        chooseInPopup(0); // edit
        WriteMessageActivity again = Robolectric.buildActivity(WriteMessageActivity.class, nextForResult(detail)).setup().get();
        assertEquals("Plan", ((EditText) again.findViewById(R.id.tv_msg_title_edit)).getText().toString());
        assertEquals("Bring the map.", ((EditText) again.findViewById(R.id.tv_detail_edit)).getText().toString());
    }

    @Test
    public void sendingWithoutRecipientIsRefused() throws Exception {
        int stored = server.data().list("messages", "messages").size();
        WriteMessageActivity writer = openWriter("Hello", "Anyone there?");
        writer.findViewById(R.id.refresh_btn).performClick();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertFalse(writer.isFinishing());
        assertEquals(stored, server.data().list("messages", "messages").size());
    }
}
