package com.lanveno.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.lanveno.scan.question.model.QBiz;
import com.lanveno.scan.question.model.QuestionEntity;
import com.lanveno.scan.question.view.QuestionResultActivity;
import com.lanveno.scan.util.SoftStateInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class QuestionInActivityTest {

    private static StubServer server;

    /** The result screen as the app has it, pointed at the stand-in's free port. */
    public static class AtStandIn extends QuestionResultActivity {
        @Override
        public String getUrl() {
            return "http://127.0.0.1:" + server.port() + Uri.parse(super.getUrl()).getPath();
        }
    }

    @After
    public void tearDown() throws Exception {
        SoftStateInfo.appStateMap = null;
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** The camera's photo goes up to the question search; its first question shows and is kept. */
    @Test
    public void aPhotoIsSearchedAndItsQuestionShownAndKept() throws Exception {
        QuestionInActivity in = Robolectric.setupActivity(QuestionInActivity.class);
        server = StubServer.start(0, 0, new File("stubs/server"));

        in.findViewById(R.id.question).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(in).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(output.getPath()).toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        shadowOf(in).receiveResult(camera.intent, Activity.RESULT_OK, null);

        Intent search = shadowOf(in).getNextStartedActivity();
        assertEquals(QuestionResultActivity.class.getName(), search.getComponent().getClassName());
        QuestionResultActivity result = Robolectric.buildActivity(AtStandIn.class, search).setup().get();
        WebView page = result.findViewById(R.id.webView);
        List<QuestionEntity> kept = Collections.emptyList();
        for (int i = 0; i < 200 && (shadowOf(page).getLastLoadedUrl() == null || kept.isEmpty()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            kept = new QBiz().getHistoryData(result);
        }
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/question/body?id=q100"));
        assertEquals(1, kept.size());
        assertEquals(shadowOf(page).getLastLoadedUrl(), kept.get(0).getBodyUrl());
        assertEquals(new File(output.getPath()).getAbsolutePath(), kept.get(0).getFilePath());
    }

    /** A camera app that the parent disabled is not opened. */
    @Test
    public void aDisabledCameraIsRefused() {
        QuestionInActivity in = Robolectric.setupActivity(QuestionInActivity.class);
        ResolveInfo camera = new ResolveInfo();
        camera.nonLocalizedLabel = in.getString(R.string.str_camera);
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.name = "com.example.camera.Camera";
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.applicationInfo = new ApplicationInfo();
        camera.activityInfo.applicationInfo.packageName = "com.example.camera";
        shadowOf(in.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), camera);
        SoftStateInfo.appStateMap = Collections.singletonMap("com.example.camera", 0);

        in.findViewById(R.id.question).performClick();

        assertNull(shadowOf(in).getNextStartedActivity());
        assertEquals(in.getString(R.string.str_camera_disable), ShadowToast.getTextOfLatestToast());
    }
}
