package me.dm7.barcodescanner.core;

import android.graphics.Rect;

/**
 * Stand-in for the barcode scanner core's view finder contract (the registry's core 1.9.8 asks
 * eleven more setters and has no NinePatchHelper): the finder lays itself out and tells the
 * scanner its scan window.
 */
public interface IViewFinder {

	void setupViewFinder();

	Rect getFramingRect();
}
