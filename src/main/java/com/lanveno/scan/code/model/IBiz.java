/*
 * Model operations called by ResultPresenter: map a result string to an int choice, open a URL,
 * turn a drawable into a bitmap, and save a picture.
 */
package com.lanveno.scan.code.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface IBiz {
    int defineMessage(String resultString) ;
    void openUrl(String url,Activity activity);
    Bitmap drawableToBitmap(Drawable drawable);
    boolean savePicture(Bitmap result,String filename,Context context);
}
