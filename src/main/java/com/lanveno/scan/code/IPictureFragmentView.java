/*
 * View contract for saving a shown image: it supplies the drawable, context and URL, and shows the
 * saved or already-saved outcome.
 */
package com.lanveno.scan.code;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface IPictureFragmentView {
    Drawable getDrawable(); // 返回当前的drawable
    Context getmContext();
    void showAlreadyDownload();
    void showSaveSuccess();

    String getUrl();
}
