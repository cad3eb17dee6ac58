package com.lanveno.scan.code.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.melsarel.base.utils.BitmapUtils;
import com.melsarel.base.utils.download.DownloadFileUtil;

import java.io.File;
import java.util.Locale;

/**
 * Work behind the scanned-code result: what kind of content was scanned, opening a web address
 * and saving a picture into the download root.
 */
public class Biz implements IBiz {

    public static final int TEXT = 0;
    public static final int WEB = 1;
    public static final int FILE = 2;
    public static final int PICTURE = 3;

    private static final String[] PICTURE_TYPES = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};
    private static final String[] PAGE_TYPES = {"htm", "html", "shtml", "xhtml", "php", "jsp", "asp", "aspx", "do", "action"};

    /**
     * An http or https address is a picture when its path ends in an image type, a web page when
     * it ends in a page type or has no type, and a file otherwise; anything else is text.
     * "http://a.cn/x.png" gives 3, "http://a.cn/s?q=1" 1, "https://a.cn/b.zip" 2, "hello" 0.
     */
    @Override
    public int defineMessage(String resultString) {
        String lower = resultString == null ? "" : resultString.trim().toLowerCase(Locale.US);
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) {
            return TEXT;
        }
        String name = Uri.parse(lower).getLastPathSegment();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        if (dot < 0) {
            return WEB;
        }
        String type = name.substring(dot + 1);
        for (String t : PICTURE_TYPES) {
            if (t.equals(type)) {
                return PICTURE;
            }
        }
        for (String t : PAGE_TYPES) {
            if (t.equals(type)) {
                return WEB;
            }
        }
        return FILE;
    }

    @Override
    public void openUrl(String url, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * The drawable's own bitmap, or the drawable drawn at its size; null for no drawable.
     */
    @Override
    public Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Saves the picture under filename in the download root (PNG when the name says so, JPEG
     * otherwise). True when a file of that name was already there: it is kept and nothing is
     * written.
     */
    @Override
    public boolean savePicture(Bitmap result, String filename, Context context) {
        File file = new File(DownloadFileUtil.getRootPath(context), filename);
        if (file.exists()) {
            return true;
        }
        BitmapUtils.saveBitmap(result, file.getAbsolutePath());
        return false;
    }
}
