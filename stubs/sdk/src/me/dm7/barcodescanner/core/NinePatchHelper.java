package me.dm7.barcodescanner.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Rect;

/**
 * Stand-in for the barcode scanner core's nine-patch helper: tells a nine-patch bitmap and renders
 * one at a given size.
 */
public class NinePatchHelper {

	public static boolean isNinePatch(Bitmap bitmap) {
		return bitmap != null && NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk());
	}

	public static Bitmap ninePictureToBitmap(Context context, Bitmap bitmap, int width, int height) {
		Bitmap out = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
		NinePatch patch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
		patch.draw(new Canvas(out), new Rect(0, 0, width, height));
		return out;
	}
}
