/*
 * Opens or downloads the touch reading app. startOrDownload only continues when
 * LibCommonUtil.checkInSilentInstall returns false for the package. downloadAppByUrl then
 * downloads the app when it is not installed, asks the user to choose between upgrading and
 * opening when the installed version code is 1, and launches it otherwise. The confirm dialog is
 * kept in a static field so that the button listeners can dismiss it through closeDialog.
 */
package com.melsarel.child.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.melsarel.base.utils.application.ApplicationManageUtil;
import com.melsarel.base.utils.application.ApplicationVersionUtils;
import com.melsarel.child.R;
import com.melsarel.child.util.DownloadAppManage;
import com.melsarel.library.util.DialogConfirm;
import com.melsarel.library.util.LibCommonUtil;

// Touch reading control
/**
 * ClassName: TouchReadingControl <br/>
 */
public class TouchReadingControl extends DownloadAppManage {
    /**
     * Holds only the most recently shown dialog, so closeDialog dismisses that one.
     */
    private static DialogConfirm mDialogConfirm;

    /**
     * 跳转到触动阅读
     *
     */
    public static void startOrDownload(Context context){
        // The class name is passed as null, so the download uses no list activity.
        if(!LibCommonUtil.checkInSilentInstall(context,
                "com.melsarel.touch.reading.lib")){
            downloadAppByUrl(context,
                    context.getString(R.string.str_touch_reading_apk_url),
                    context.getString(R.string.str_touch_reading),
                    "com.melsarel.touch.reading.lib",null);
        }
    }

    /**
     * download app by the url.
     * @Description: download app by the url.
     * @param context
     * @param url
     * 			app download url
     * @param title
     * 			download title display in Notification bar
     * @param packageName
     * 			download after check the app is install
     * @param className
     * 			should look for the list activity, not use main activity
     */
    @SuppressLint("NewApi")
    public static void downloadAppByUrl(final Context ctx, final String url, final String title, final String packageName, final String className){
        if (ApplicationManageUtil.checkIsIntalledByPkgName(ctx, packageName)) {
            // Only version code 1 brings up the upgrade prompt; any other installed version is
            // launched directly.
            int lwVerCode = ApplicationVersionUtils.getVerCode(ctx, packageName);
            if(lwVerCode == 1){
                DialogConfirm.DialogConfirmConfig config = new DialogConfirm.DialogConfirmConfig(ctx
                        .getString(R.string.str_tip), ctx.getString(R.string.str_touch_reading_upgrade_tip),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The first listener downloads again and the second launches the
                                // installed app; which button each belongs to is set by
                                // DialogConfirmConfig.
                                downloadApp(ctx, url, title, packageName, className);
                                closeDialog();
                            }
                        }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startTouchReading(ctx, packageName);
                        closeDialog();
                    }
                });
                // The dialog is built on the caller's context, so that context must be able to
                // show a dialog.
                mDialogConfirm = new DialogConfirm(ctx, config);
                mDialogConfirm.show();
            }else{
                // 通过包名启动应用
                startTouchReading(ctx,packageName);

            }

        } else {
            // This is the five-argument downloadApp inherited from DownloadAppManage.
            downloadApp(ctx, url, title, packageName, className);
        }
    }

    /**
     * 关闭dialog
     */
    private static void closeDialog() {
        // The null check covers a call before any dialog has been created.
        if (mDialogConfirm != null && mDialogConfirm.isShowing()) {
            mDialogConfirm.dismiss();
        }
    }

    /**
     * 启动触动阅读教室.
     * @Description: 启动触动阅读教室.
     */
    private static void startTouchReading(Context ctx, String packageName) {
        try {
            PackageManager pm =ctx.getPackageManager();
            // getLaunchIntentForPackage returns null when the package has no launcher activity,
            // and startActivity then throws, which the catch below swallows.
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
