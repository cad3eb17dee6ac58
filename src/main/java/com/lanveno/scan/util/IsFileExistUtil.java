package com.lanveno.scan.util;

import android.content.Context;

import com.melsarel.base.utils.download.DownloadFileUtil;

import java.io.File;

/**
 * Makes sure the download root, where the camera photo (captureout.jpg) and saved pictures go,
 * exists.
 */
public class IsFileExistUtil {

    /**
     * True when the folder exists, made now if it was missing.
     */
    public boolean isFileExist(Context context) {
        File dir = DownloadFileUtil.getRootPath(context);
        return dir.exists() || dir.mkdirs();
    }
}
