/*
 * Sends the market app package a user-info broadcast whenever this receiver fires, or when the
 * static method is called directly. Device ID and username are attached only if the child user is
 * logged in, and each attempt's outcome is logged to the SD card.
 */
package com.melsarel.child.receiver;

import android.content.Context;
import android.content.Intent;

import com.melsarel.base.utils.ExceptionUtil;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.child.util.ChildSystemInfo;
import com.melsarel.library.util.PhoneInfoUtil;

public class MarketUserReceiver extends BootBroadcastReceiver {

    private static final String NAME_DEVICE_ID = "device_id";
    private static final String NAME_USERNAME = "username";
    private static final String ACTION_MARKET_USER = "com.pelmetia.txtw.action.USER_INFO_RESPONSE";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base receiver's handling runs before the market broadcast goes out.
        super.onReceive(context, intent);
        sendMarketUserBroadcase(context);
    }

    public static void sendMarketUserBroadcase(Context context) {
        StringBuilder logBuilder = new StringBuilder();
        try {
            Intent sendIntent = new Intent(ACTION_MARKET_USER);
            // Setting the package restricts delivery to that one app.
            sendIntent.setPackage(ChildSystemInfo.MARKET_PACKAGENAME);
            // When logged out, the intent carries no extras, so their absence signals that state.
            if (ChildConstantSharedPreference.getUserIsLogin(context)) {
                logBuilder.append("发送已登录的广播给应用市场");
                String deviceId = PhoneInfoUtil.getDeviceID(context);
                String username = ChildConstantSharedPreference.getChildUserName(context);
                logBuilder.append(" deviceId:").append(deviceId)
                        .append(" username:").append(username);
                sendIntent.putExtra(NAME_DEVICE_ID, deviceId);
                sendIntent.putExtra(NAME_USERNAME, username);
            } else {
                logBuilder.append("发送未登录的广播给应用市场");
            }
            context.sendBroadcast(sendIntent);
            logBuilder.append("发送成功");
        } catch (Exception e) {
            logBuilder.append("发送异常").append(ExceptionUtil.getThrowableMessage(e));
        } finally {
            // Runs in finally so success and failure are both logged.
            FileUtil.FileLogUtil.writeLogtoSdcard(MarketUserReceiver.class.getSimpleName(), logBuilder.toString(), true);
        }
    }
}
