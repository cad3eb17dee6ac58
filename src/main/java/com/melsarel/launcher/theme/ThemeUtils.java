package com.melsarel.launcher.theme;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.melsarel.base.utils.FileUtil;

import java.io.IOException;

/**
 * 主题的壁纸
 */
public class ThemeUtils {

	/** 主题包里壁纸的资源名 */
	public static final String WALLPAPER_RESOURCE = "wallpaper_adw";

	/**
	 * 把壁纸换成该主题包的壁纸，主题包没有时用本应用的默认壁纸
	 */
	public static void changeWallPaper(Context context, String themePackageName) {
		Drawable drawable = new LauncherThemeResourceGetter().getDrawable(context, WALLPAPER_RESOURCE, themePackageName);
		if (drawable == null) {
			return;
		}
		Bitmap bitmap;
		if (drawable instanceof BitmapDrawable) {
			bitmap = ((BitmapDrawable) drawable).getBitmap();
		} else {
			int width = Math.max(drawable.getIntrinsicWidth(), 1);
			int height = Math.max(drawable.getIntrinsicHeight(), 1);
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, width, height);
			drawable.draw(canvas);
		}
		try {
			WallpaperManager.getInstance(context).setBitmap(bitmap);
		} catch (IOException e) {
			FileUtil.FileLogUtil.writeLogtoSdcard("ThemeUtils", "changeWallPaper " + e, true);
		}
	}
}
