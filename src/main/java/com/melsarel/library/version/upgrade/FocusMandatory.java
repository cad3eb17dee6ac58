/*
 * Keeps pushing the system installer for an upgrade package that was already downloaded, until the
 * install can no longer be forced. beginMandatoryUpdateTask starts one shared static Timer that
 * runs MandatoryUpdateTask after 1 s and then every 2 s. Each run asks willCancelMandatoryUpdate
 * whether the cached APK still qualifies. If it does, popupInstallApplication opens the installer
 * unless an installer screen is already on top; if not, the schedule is stopped. Because the timer
 * and task are static, only one schedule exists per process until it is cancelled.
 */
package com.melsarel.library.version.upgrade;

import android.content.Context;

import com.melsarel.base.utils.application.ApplicationVersionUtils;
import com.melsarel.library.R;
import com.melsarel.library.util.CustomToastUtil;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.MyPackageManagerUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class FocusMandatory {

    private static final int DELAY_MANDATORY_UPDATE_TASK = 1000;
    private static final int PERIOD_MANDATORY_UPDATE_TASK = 1000 * 2;

    private static Timer mMandatoryUpdateTimer;

    private static MandatoryUpdateTask mMandatoryUpdateTask;

    public static void beginMandatoryUpdateTask(Context context) {
        // The null check makes repeated calls do nothing while a schedule is active, so the
        // context from the first call is the one the task keeps.
        if (mMandatoryUpdateTimer == null) {
            mMandatoryUpdateTimer = new Timer();
            mMandatoryUpdateTask = new MandatoryUpdateTask(context);

            mMandatoryUpdateTimer.schedule(mMandatoryUpdateTask, DELAY_MANDATORY_UPDATE_TASK, PERIOD_MANDATORY_UPDATE_TASK);
        }
    }

    private static void cancelMandatoryUpdateTask() {
        if (mMandatoryUpdateTimer != null) {
            mMandatoryUpdateTimer.purge();
            mMandatoryUpdateTask.cancel();
            // Clearing the field lets a later beginMandatoryUpdateTask build a fresh Timer and
            // task.
            mMandatoryUpdateTimer = null;
        }
    }

    /**
     * Returns true (stop) by default. It returns false only when the cached file exists, has no
     * signature conflict and compareVersionNameWithApkFile returns true. A conflict is logged and
     * toasted once, because the run that sees it then cancels the schedule.
     */
    private static boolean willCancelMandatoryUpdate(Context context) {
        boolean canceled = true;
        File file = new File(VersionUpgradeUtil.getCacheFilePath(context));
        if (file.exists()) {
            boolean hasSignatrueConflict = MyPackageManagerUtils.hasSignatrueConflict(context, file.getAbsolutePath());
            if (hasSignatrueConflict) {
                VersionUpgradeControl.writeLogMessage("安装文件签名冲突,无法强制安装");
                CustomToastUtil.toastInfo(context, context.getString(R.string.str_upgrade_signature_conflict));
            } else if (ApplicationVersionUtils.compareVersionNameWithApkFile(context, file.getAbsolutePath())) {
                canceled = false;
            }
        }

        return canceled;
    }

    /**
     * Returns true when the top activity name matches one of the three installer activities
     * (ignoring case). This keeps the install request from being sent again every 2 s while the
     * installer is already showing.
     */
    private static boolean dontPopupInstallApplication(Context context) {
        String lastPackageName = LibCommonUtil.getTopActivity(context);

        if (lastPackageName.equalsIgnoreCase("com.android.packageinstaller.PackageInstallerActivity")
                || lastPackageName.equalsIgnoreCase("com.android.packageinstaller.InstallAppProgress")
                || lastPackageName.equalsIgnoreCase("com.android.packageinstaller.UninstallAppProgress")) {
            return true;
        } else {
            return false;
        }
    }

    private static void popupInstallApplication(Context context) {
        if (!dontPopupInstallApplication(context)) {
            LibCommonUtil.installApplicationByApkFile(context, VersionUpgradeUtil.getCacheFilePath(context));
        }
    }

    private static class MandatoryUpdateTask extends TimerTask {
        private Context mContext;

        public MandatoryUpdateTask(Context context) {
            this.mContext = context;

        }

        @Override
        public void run() {
            // Runs on the Timer's background thread. A null context, or a package that no longer
            // qualifies, stops the schedule instead of installing.
            if (mContext!=null && !willCancelMandatoryUpdate(mContext)) {
                popupInstallApplication(mContext);
            } else {
                cancelMandatoryUpdateTask();
            }
        }
    }
}
