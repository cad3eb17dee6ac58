package com.lanveno.scan.code.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import com.lanveno.scan.R;
import com.lanveno.scan.code.model.Biz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
