package com.zxing.lib.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lanveno.scan.code.view.CodeResultActivity;
import com.zxing.lib.R;

import java.io.IOException;

/**
 * Scans a QR code or barcode with the back camera under the ScannerViewFinder overlay, and opens
 * CodeResultActivity with the scanned text as the extra "content". Each preview frame is decoded
 * whole; the finder's window guides the eye.
 */
public class SimpleScannerActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera mCamera;
    private SurfaceHolder mHolder;
    private final MultiFormatReader mReader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_scanner);
        ViewGroup content = (ViewGroup) findViewById(R.id.content_frame);
        LayoutInflater.from(this).inflate(R.layout.merge_camera_preview_view_finder, content, true);

        SurfaceView preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        ((FrameLayout) findViewById(R.id.camera_preview)).addView(preview);

        ScannerViewFinder finder = new ScannerViewFinder.Builder(this)
                .setScannerWindow(R.drawable.img_scaner_window)
                .setScanHolder(R.drawable.img_scaner_sliding_line)
                .setScanHolderEffect(ScannerViewFinder.Effect.From_Up_To_Down)
                .setScanTip(getString(R.string.viewfinderview_status_text1))
                .setScanTipTopMargin(30)
                .build();
        ((FrameLayout) findViewById(R.id.view_finder_view)).addView(finder);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        openCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        releaseCamera();
        super.onPause();
    }

    /** Opens the back camera once the permission is there; frames come to onPreviewFrame. */
    private void openCamera() {
        if (mCamera != null
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (mCamera != null) {
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewCallback(this);
            startPreview();
        }
    }

    private void startPreview() {
        if (mCamera != null && mHolder != null) {
            try {
                mCamera.setPreviewDisplay(mHolder);
                mCamera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHolder = null;
    }

    /**
     * Decodes the frame's luminance (the Y plane of the NV21 preview); a frame without a code is
     * passed over.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        Result result;
        try {
            result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(data,
                    size.width, size.height, 0, 0, size.width, size.height, false))));
        } catch (ReaderException e) {
            return;
        } finally {
            mReader.reset();
        }
        releaseCamera();
        Intent intent = new Intent(this, CodeResultActivity.class);
        intent.putExtra("content", result.getText());
        startActivity(intent);
        finish();
    }
}
