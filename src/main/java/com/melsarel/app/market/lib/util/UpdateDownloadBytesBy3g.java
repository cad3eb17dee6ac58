/*
 * Keeps a running monthly total of the bytes downloaded while the device is on the mobile network,
 * stored in the "app_market_config" shared preferences. Each updateBytes call adds its count when
 * the stored month matches the current month, and otherwise restarts the total at that count.
 */
package com.melsarel.app.market.lib.util;

import android.content.Context;

import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.base.utils.Log;
import com.melsarel.base.utils.NetWorkUtil;
import com.melsarel.base.utils.SharedPreferenceUtil;
import com.melsarel.base.utils.download.interfaces.UpdateDownloadBytesInterface;

public class UpdateDownloadBytesBy3g implements UpdateDownloadBytesInterface {
    
    /**
     * Context used for the network check and for every preference read and write.
     */
    private Context mContext;
    
    public UpdateDownloadBytesBy3g(Context context) {
        mContext = context;
        
    }

    /**
     * Synchronized only on this instance, so the read-add-write of the stored total is atomic only
     * for callers that share one object. Calls made on any other network type change nothing.
     */
    @Override
    public synchronized void updateBytes(int bytes) {
        // 2: mobile network type as reported by NetWorkUtil
        if (NetWorkUtil.getNetType(mContext) == 2) {
            int downloadBytesBy3g = SharedPreferenceUtil.getInt(mContext, "app_market_config",
                    "download_bytes_by_3g", 0);
            // The default of -1 sends the first call on a fresh install to the reset branch, so
            // the total starts at bytes.
            int downloadBytesBy3gUpdateTime = SharedPreferenceUtil.getInt(mContext, "app_market_config",
                    "download_bytes_by_3g_update_time", -1);
            // Example: a stored total of 1000 for this month plus bytes 500 saves 1500; if the
            // stored month differs from the current one, 500 is saved instead.
            if (downloadBytesBy3gUpdateTime == DateTimeUtil.getThisMonth()) {
                Log.d("DownloadRunnable", "sharedPreference len==" + bytes);
                downloadBytesBy3g = downloadBytesBy3g + bytes;
                Log.d("DownloadRunnable", "sharedPreference downloadBytesBy3g==" + downloadBytesBy3g);
                SharedPreferenceUtil.setIntValue(mContext, "app_market_config",
                        "download_bytes_by_3g", downloadBytesBy3g);
                SharedPreferenceUtil.setIntValue(mContext, "app_market_config",
                        "download_bytes_by_3g_update_time", DateTimeUtil.getThisMonth());
            } else {
                // a new month starts the count again
                downloadBytesBy3g = 0;
                downloadBytesBy3g = downloadBytesBy3g + bytes;
                SharedPreferenceUtil.setIntValue(mContext, "app_market_config",
                        "download_bytes_by_3g", downloadBytesBy3g);
                SharedPreferenceUtil.setIntValue(mContext, "app_market_config",
                        "download_bytes_by_3g_update_time", DateTimeUtil.getThisMonth());
            }
        }        
    }
}
