/*
 * Static download helpers share one place for turning numeric download states into user-facing
 * strings: the downloadTip instance simply delegates to getDownloadTipString, so both give the
 * same messages. The class also keeps a process-wide map of package names in silent install and a
 * fixed package-name array, APP_RE_INSTALL_LIMIT. removeAppInSilentInstall takes an entry out of
 * that map and writes a line through FileUtil's file logger.
 */
package com.melsarel.library.util;

import android.content.Context;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.download.interfaces.DownloadTipInterface;
import com.melsarel.library.R;

import java.util.HashMap;
import java.util.Map;

public class LibDownloadUtil {

    private static final String TAG = LibDownloadUtil.class.getSimpleName();

    /**
     * Keyed by package name and shared by every caller in the process; removeAppInSilentInstall
     * removes entries but skips names that StringUtil.isEmpty rejects.
     */
    public static Map<String, String> sAppInSilentInstall = new HashMap<String, String>();

    public static final String[] APP_RE_INSTALL_LIMIT = { "com.melsarel.touch.reading.lib" };
    
    public static DownloadTipInterface downloadTip = new DownloadTipInterface() {
        
        @Override
        public String getDownloadTip(Context context,int downloadState) {
            return getDownloadTipString(context,downloadState);
        }
    };

    public static void removeAppInSilentInstall(Context context, String pkgName) {
        // Names that StringUtil.isEmpty rejects are skipped completely, so nothing is removed and
        // nothing is logged for them.
        if (!StringUtil.isEmpty(pkgName)) {
            sAppInSilentInstall.remove(pkgName);
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "pkgName" + pkgName, true);
        }
    }
    
    /**
     * Maps a download state code to its user-facing message; unknown codes give "".
     */
    public static String getDownloadTipString(Context context,int downloadState) {
        String strMessage = "";
        // The state codes are matched as raw ints. Codes not listed, such as 1 or 3, match no case
        // and, with no default branch, keep the empty string set above.
        switch (downloadState) {
            case 11 :
                strMessage = context.getString(R.string.str_cancel_download);
                break;

            case 14 :
                strMessage = context.getString(R.string.str_download_start);
                break;

            case 13 :
                strMessage = context.getString(R.string.str_pause_download);
                break;

            case 2 :
                strMessage = context.getString(R.string.str_download_success);
                break;

            case 10 :
                strMessage = context.getString(R.string.str_download_error);
                break;

            case 4 :
                strMessage = context.getString(R.string.str_network_file_error);
                break;

            case 5 :
                strMessage = context.getString(R.string.str_not_enough_free_space_on_scard);
                break;

            case 6 :
                strMessage = context.getString(R.string.str_not_enough_free_space_on_memory);
                break;

            case 22 :
                strMessage = context.getString(R.string.str_url_is_not_valid);
                break;

            case 7 :
                strMessage = context.getString(R.string.str_no_network_is_currently);
                break;

            case 8 :
                strMessage = context.getString(R.string.str_unknow_host);
                break;

            case 9 :
                strMessage = context.getString(R.string.str_socket_time_out);
                break;
        }

        return strMessage;
    }

}
