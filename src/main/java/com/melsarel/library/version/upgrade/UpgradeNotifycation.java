/*
 * Shows app-upgrade progress and results in the status bar, using three fixed notification IDs:
 * download progress, MD5 verification, and the finished or installing state. The constructor
 * builds a custom progress view once, and notifyWhenDownloading reposts it under the download ID
 * with each new percent. The verify, downloaded and installing calls cancel the progress
 * notification (the latter two also the verify one) and post a plain notification from
 * getNotification, so each later stage replaces the earlier ones on screen.
 */
package com.melsarel.library.version.upgrade;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.melsarel.base.utils.OpenFilesUtil;
import com.melsarel.library.R;

import java.io.File;

public class UpgradeNotifycation {

    private static final int ID_UPDATE_NOTIFICATION = 10025;    // 下载通知
    private static final int ID_FINISH_NOTIFICATION = 10026;    // 下载/安装完成通知
    private static final int ID_VERIFY_NOTIFICATION = 10027;    // MD5校验通知
    private NotificationManager mNotifyManager;
    /**
     * Created once in the constructor and mutated by notifyWhenDownloading, so every progress
     * update reuses the same notification object and view.
     */
    private Notification mDownNotification;
    private PendingIntent mPendingIntent;
    private RemoteViews mContentView;
    private Context mContext;
    /**
     * Holds a drawable resource, not a notification ID; it is the image shown inside the custom
     * progress view.
     */
    private int statusbarNotificationId;
    private int notifyImage;


    public UpgradeNotifycation(Context ctx, String tickerText,
            String title) {

        mContext = ctx;
        mNotifyManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        notifyImage = R.drawable.tip_logo_small48_parent;
        statusbarNotificationId = R.drawable.default_logo_parent;

        //  如果包名是子女端 则设置成子女端的UI
        if (mContext.getPackageName().equals("com.lanveno.lssw.child")) {
            notifyImage = R.drawable.tip_logo_small48_child;
            statusbarNotificationId = R.drawable.default_logo_child;
        }

        // Only prepares the view at 0% and does not post it; nothing appears until the first
        // notifyWhenDownloading call.
        statusbarNotification(tickerText, title, 0);
    }

    private void statusbarNotification(String tickerText, String title, int percent) {

        // Wraps an empty Intent, so the progress notification carries no target of its own.
        mPendingIntent = PendingIntent.getActivity(mContext, 0, new Intent(), 0);

        mDownNotification = new Notification(R.drawable.version_upgrade_animation_list, tickerText,
                System.currentTimeMillis());

        mContentView = new RemoteViews(mContext.getPackageName(), R.layout.version_upgrade_statusbar_notification);
        mContentView.setTextViewText(R.id.tv_notification_title, title);
        mContentView.setTextViewText(R.id.tv_notification_percent, percent + "%");
        mContentView.setProgressBar(R.id.pb_notification, 100, percent, false);
        mContentView.setImageViewResource(R.id.iv_notification, statusbarNotificationId);

    }

    /**
     * The value is treated as a percent of a bar whose maximum is 100, e.g. 37 shows "37%" and
     * fills 37 of 100.
     */
    public void notifyWhenDownloading(int currentSize) {
        mContentView.setTextViewText(R.id.tv_notification_percent, currentSize + "%");
        mContentView.setProgressBar(R.id.pb_notification, 100, currentSize, false);
        // Posting again under the same ID updates the existing notification instead of adding a
        // new one.
        mDownNotification.contentView = mContentView;
        mDownNotification.contentIntent = mPendingIntent;

        mNotifyManager.notify(ID_UPDATE_NOTIFICATION, mDownNotification);

    }

    /**
     * On success installPath must be non-null, because new File rejects null; the tap intent then
     * comes from OpenFilesUtil for that APK file.
     */
    public void notifyWhenDownloaded(boolean success, String installPath) {

        mNotifyManager.cancel(ID_UPDATE_NOTIFICATION);
        mNotifyManager.cancel(ID_VERIFY_NOTIFICATION);

        if (success) {

            String install_success_msg = mContext.getString(R.string.str_download_success);
            Notification notification = getNotification(notifyImage, install_success_msg,
                    install_success_msg, install_success_msg,
                    OpenFilesUtil.getApkFileIntent(mContext, new File(installPath)));

            mNotifyManager.notify(ID_FINISH_NOTIFICATION, notification);

        } else {

            String install_error_msg = mContext.getString(R.string.str_download_error);
            Notification notification = getNotification(notifyImage, install_error_msg,
                    install_error_msg, installPath == null ? install_error_msg : installPath,
                    new Intent());

            mNotifyManager.notify(ID_FINISH_NOTIFICATION, notification);

        }
    }


    public void notifyInstalling() {
        mNotifyManager.cancel(ID_UPDATE_NOTIFICATION);
        mNotifyManager.cancel(ID_VERIFY_NOTIFICATION);

        String install_error_msg = mContext.getString(R.string.str_install_apk_ing);
        Notification notification = getNotification(notifyImage, install_error_msg,
                install_error_msg, install_error_msg, new Intent());
        mNotifyManager.notify(ID_FINISH_NOTIFICATION, notification);
    }

    /**
     * Leaves the verify notification up; notifyWhenDownloaded or notifyInstalling cancels it
     * later.
     */
    public void notifyVerifyDownloadFile() {
        mNotifyManager.cancel(ID_UPDATE_NOTIFICATION);

        String install_error_msg = mContext.getString(R.string.str_download_success);
        Notification notification = getNotification(notifyImage, install_error_msg,
                install_error_msg, mContext.getString(R.string.str_file_md5_validing), new Intent());
        mNotifyManager.notify(ID_VERIFY_NOTIFICATION, notification);
    }

    private Notification getNotification(int icon, String tickerText, String title, String text,
            Intent intent) {

        Notification notification = new Notification(icon, tickerText, System.currentTimeMillis());
        // Auto-cancel removes the notification once the user taps it, unlike the progress
        // notification, which sets no flags.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        PendingIntent pd = PendingIntent.getActivity(mContext, 0, intent, 0);
        notification.setLatestEventInfo(mContext, title, text, pd);
        // Replaces any default flags with sound only, so these result notifications play the
        // default sound but use no default vibration or lights.
        notification.defaults = Notification.DEFAULT_SOUND;

        return notification;
    }
}
