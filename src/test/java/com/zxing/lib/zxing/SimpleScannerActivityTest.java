package com.zxing.lib.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanveno.scan.code.view.CodeResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SimpleScannerActivityTest {

    /** A QR code in a preview frame opens the result screen with its text. */
    @Test
    public void aScannedCodeOpensItsResult() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<SimpleScannerActivity> controller = Robolectric.buildActivity(SimpleScannerActivity.class).setup();
        Camera camera = ReflectionHelpers.getField(controller.get(), "mCamera");
        Camera.Size size = camera.getParameters().getPreviewSize();

        // the frame's luminance plane: the code drawn black on white
        BitMatrix code = new QRCodeWriter().encode("http://127.0.0.1/a.png", BarcodeFormat.QR_CODE, size.height, size.height);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = x < size.height && code.get(x, y) ? 0 : (byte) 0xff;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);

        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(CodeResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/a.png", started.getStringExtra("content"));
        assertTrue(controller.get().isFinishing());
    }
}
