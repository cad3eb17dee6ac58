package com.lanveno.scan.code.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import com.lanveno.scan.R;
import com.lanveno.scan.code.model.Biz;
import com.lanveno.study.StudyStandIn;
import com.melsarel.base.utils.download.DownloadTaskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CodeResultActivityTest {

    private static Class<?> resultView(String content) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CodeResultActivity.class).putExtra("content", content);
        CodeResultActivity activity = Robolectric.buildActivity(CodeResultActivity.class, intent).setup().get();
        return activity.getFragmentManager().findFragmentById(R.id.content).getClass();
    }

    /** Scanned text, a web page, a file and a picture address each open their own view. */
    @Test
    public void eachKindOfScanOpensItsView() {
        assertEquals(TextFragment.class, resultView("hello, world"));
        assertEquals(WebFragment.class, resultView("http://127.0.0.1:18080/question/body?id=q1001"));
        assertEquals(FileFragment.class, resultView("https://127.0.0.1/books/maths.zip"));
        assertEquals(PictureFragment.class, resultView("http://127.0.0.1/img/p.PNG"));
    }

    /** A picture is saved once; saving it again finds it there and writes nothing. */
    @Test
    public void aSavedPictureIsFoundTheSecondTime() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Biz biz = new Biz();
        assertFalse(biz.savePicture(bitmap, "p.png", RuntimeEnvironment.getApplication()));
        assertTrue(biz.savePicture(bitmap, "p.png", RuntimeEnvironment.getApplication()));
    }

    /** A download that ends after the user has left the result screen does not crash the app. */
    @Test
    public void aDownloadEndingAfterTheScreenIsLeftIsIgnored() throws Exception {
        String url = "http://127.0.0.1:1/books/maths.zip";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CodeResultActivity.class).putExtra("content", url);
        ActivityController<CodeResultActivity> screen = Robolectric.buildActivity(CodeResultActivity.class, intent).setup();
        screen.get().findViewById(R.id.file_download).performClick();
        screen.pause().stop().destroy();
        DownloadTaskManager downloads = DownloadTaskManager.getInstance(RuntimeEnvironment.getApplication());
        StudyStandIn.await(() -> downloads.getDownloadTask(url) == null);
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
    }
}
