/*
 * Runs at most one upgrade check at a time and decides what to do with the result.
 * startVersionUpgrade sets a process-wide lock and asks VersionUpgradeControl to query the server.
 * onCheckVersionComplete takes the response map, validates it and passes the VersionEntity to
 * handlerVersionEntity. That method either reports to a VersionUpgradeOnlyCheckNotify callback,
 * shows a dialog, or starts a forced download. Every path in onCheckVersionComplete that starts no
 * download releases the lock; the download path leaves it held until something else calls
 * unlockVersionUpgrade.
 */
package com.melsarel.library.version.upgrade;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.melsarel.base.utils.NetWorkUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.ReflectTypeJsonParse;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.R;
import com.melsarel.library.entity.VersionEntity;
import com.melsarel.library.util.CustomToastUtil;

import java.util.Map;

/**
 * 版本升级对外接口<br>
 * 功能描述: 版本升级接口封装类
 */
public class VersionUpgrade {

    public static final String UPGRADE_LOG_FILE = "upgrade_version";
    /**
     * lockVersionUpgrade and unlockVersionUpgrade set this together with isRunningVersionUpgrade.
     */
    public static boolean versionForceUpgrade = false;// 是否为强制升级
    private static boolean isRunningVersionUpgrade = false;// 是否有升级进程正在运行
    private Context mContext;
    private VersionUpgradeOnlyCheckNotify mOnlyCheckNotify;
    public VersionUpgradeControl versionControl;
    /**
     * Scene 0 selects the parent mandatory command; any other value selects the child one.
     */
    private int sceneOfVersionUpgrade;
    /**
     * Recomputed by getMandatoryCmd on each handled check, or set directly through
     * setMandatoryTask.
     */
    private boolean isMandatoryTask;

    /**
     * 版本检测回调接口
     */
    public interface VersionUpgradeOnlyCheckNotify {

        public void notify(VersionEntity entity, boolean haveUpgrade);
    }

    /**
     * With a callback, the instance only reports the result and never caches, prompts or
     * downloads. The control receives this instance so it can call back into it.
     */
    public VersionUpgrade(Context context, int scene,
            VersionUpgradeOnlyCheckNotify notify) {

        mContext = context;
        mOnlyCheckNotify = notify;
        versionControl = new VersionUpgradeControl(context, this);
        sceneOfVersionUpgrade = scene;
    }

    /**
     * mOnlyCheckNotify stays null, so a newer version is handled here by a dialog or a forced
     * download.
     */
    public VersionUpgrade(Context context, int scene) {

        mContext = context;
        versionControl = new VersionUpgradeControl(context, this);
        sceneOfVersionUpgrade = scene;
    }

    /**
     * 开始版本升级
     * @param needToast 是否需要提示信息
     * @param deviceId 设备ID
     */
    public void startVersionUpgrade(boolean needToast, String deviceId) {

        // The monitor is the class because the running flag is static. Testing and setting the
        // flag inside it keeps two concurrent calls from both starting a check.
        synchronized (VersionUpgrade.class) {
            // 没有正在运行的版本升级进程
            if (!isRunningVersionUpgrade) {
                lockVersionUpgrade();
                // The lock is still set when this returns; only unlockVersionUpgrade clears it.
                versionControl.startCheckVersionUpgrade(needToast, deviceId);
            } else if (needToast) {
                VersionUpgradeControl.writeLogMessage("升级进程正在运行");
                CustomToastUtil.toastSmile(mContext, mContext.getString(R.string.str_upgrade_is_running));
            }
        }
    }

    /**
     * 检测版本信息完成
     * @param httpMap 检查服务器返回的版本更新结果
     * @param needToast 是否需要打印提示信息
     */
    public void onCheckVersionComplete(Map<String, Object> httpMap, boolean needToast) {
        // The checks run in order. Service code -38 is handled as "already newest", then the
        // overall access result is checked, then the versionUpgradeConfig entry. Only after all
        // three pass is the entity read.
        if (RetStatus.getServiceCode(httpMap) == -38) {

            VersionUpgradeControl.writeLogMessage("服务器不存在升级信息");

            if (needToast) {
                CustomToastUtil.toastSmile(mContext, mContext.getString(R.string.str_upgrade_is_newest));
            }

            unlockVersionUpgrade();

        } else if (!ReflectTypeJsonParse.getAccessResult(httpMap)) {// 判断是否有问题

            VersionUpgradeControl.writeLogMessage("获取的状态有问题");

            if (needToast) {
                CustomToastUtil.toastInfo(mContext, mContext.getString(R.string.str_upgrade_server_error));
            }

            unlockVersionUpgrade();

        } else if (!ReflectTypeJsonParse.getAccessResult(httpMap,
                "versionUpgradeConfig")) {// 获取版本信息是否正常
            VersionUpgradeControl.writeLogMessage("获取的VersionEntity不存在");
            if (needToast) {
                CustomToastUtil.toastInfo(mContext, mContext.getString(R.string.str_upgrade_server_error));
            }

            unlockVersionUpgrade();

        } else {

            // Reached only after the access check on the versionUpgradeConfig key has passed.
            VersionEntity versionEntity = (VersionEntity) httpMap
                    .get("versionUpgradeConfig");

            VersionUpgradeControl.writeLogMessage("升级版本信息:" + versionEntity);

            // The response-level signature comes from the "signature" key. A false return means no
            // download started, so the lock is released.
            if (!handlerVersionEntity(versionEntity, needToast,
                    (String) httpMap.get("signature"))) {
                unlockVersionUpgrade();
            }
        }

    }

    /**
     * 强制命令处理
     * @param ve 服务器反馈的版本信息
     */
    private void getMandatoryCmd(VersionEntity ve) {
        int cmd;
        // Command 0 or any unknown value means not mandatory, and 2 means always mandatory.
        // Command 1 is mandatory only when getNetType returns 1 (the local named wifi). For
        // example, command 1 with a network type of 2 gives false, so a dialog is shown.
        if (sceneOfVersionUpgrade == 0) {
            cmd = ve.getParentMandatoryCmd();
        } else {// 这里考虑子女端
            cmd = ve.getChildMandatoryCmd();
        }

        if (cmd == 0) {
            isMandatoryTask = false;
        } else if (1 == cmd) {
            boolean wifi = (NetWorkUtil.getNetType(mContext) == 1 ? true:false);
            if (wifi) {
                isMandatoryTask = true;
            } else {
                isMandatoryTask = false;
            }
        } else if (2 == cmd) {
            isMandatoryTask = true;
        } else {
            isMandatoryTask = false;
        }

        VersionUpgradeControl.writeLogMessage("获取到的强制命令:" + isMandatoryTask);
    }
    /**
     * 处理版本结果
     * @param entity 服务器反馈的版本信息
     * @param needToast 是否需要打印提示信息
     * @param resultSignature 服务器反馈结果签名
     * @return 是否已开始下载任务
     */
    public boolean handlerVersionEntity(VersionEntity entity, boolean needToast, String resultSignature) {

        boolean isTask = false;// 是否有任务处理

        // This block runs only if the entity is non-null, the response signature is non-empty, and
        // the entity's own signature is empty or equal to it. For example, entity "a" with
        // response "b" skips everything and returns false, with no toast and no callback.
        if (entity != null && !StringUtil.isEmpty(resultSignature)
                && (StringUtil.isEmpty(entity.getSignature()) || entity.getSignature().equals(resultSignature))) {

            // 服务器端版本不大于安装版本，认为是最新版本
            if (!VersionUpgradeUtil.serverVerioncompareToInstallVersion(entity.getLatestVersion(), mContext)) {
                if (needToast) {
                    CustomToastUtil.toastSmile(mContext, mContext.getString(R.string.str_upgrade_is_newest));
                }

                // The callback still gets the entity, with haveUpgrade false.
                if (mOnlyCheckNotify != null) {// 返回结果
                    mOnlyCheckNotify.notify(entity, false);
                }

            } else {
                // With a callback, only true is reported. isTask stays false, so
                // onCheckVersionComplete releases the lock.
                if (mOnlyCheckNotify != null) {// 返回结果
                    mOnlyCheckNotify.notify(entity, true);

                } else {
                    // The cache file is prepared before choosing between a dialog and a forced
                    // download.
                    VersionUpgradeUtil.handlerCacheFile(entity, mContext);

                    getMandatoryCmd(entity);

                    if (!this.isMandatoryTask) {// 是否是强制升级
                        versionControl.showVersionUpgradeDialog(entity);
                    } else {
                        // This is the only path that returns true, and it is the one that leaves
                        // the upgrade lock held.
                        versionControl.beginDownloadTask(entity);
                        isTask = true;
                    }
                }
            }
        }

        return isTask;
    }

    /**
     * 解锁版本升级
     */
    synchronized void unlockVersionUpgrade() {
        VersionUpgradeControl.writeLogMessage("升级解锁");
        VersionUpgrade.versionForceUpgrade = false;
        VersionUpgrade.isRunningVersionUpgrade = false;
    }

    /**
     * 锁定版本升级
     */
    synchronized void lockVersionUpgrade() {
        VersionUpgradeControl.writeLogMessage("锁定升级");
        VersionUpgrade.versionForceUpgrade = true;
        VersionUpgrade.isRunningVersionUpgrade = true;
    }

    /**
     * Overrides the value from getMandatoryCmd until the next handled check recomputes it.
     */
    public void setMandatoryTask(boolean isMandatoryTask) {
        this.isMandatoryTask = isMandatoryTask;
    }

    public boolean isMandatoryTask() {
        return isMandatoryTask;
    }

    /**
     * 获取应用签名
     * @param context 上下文
     * @return 签名字符串，获取失败时为null
     */
    public static String getSignature(Context context) {
        // Stays null only when NameNotFoundException is caught. Otherwise it becomes the
        // toCharsString of each signature, joined with no separator.
        String signatureResult = null;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] sgn = packageInfo.signatures;
            StringBuilder sb = new StringBuilder();

            for (Signature signature : sgn) {
                sb.append(signature.toCharsString());
            }

            signatureResult = sb.toString();

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return signatureResult;
    }

    /**
     * 获取应用签名的MD5值
     * @param context 上下文
     * @return 签名的MD5值，签名为空时为null
     */
    public static String getSignatureMD5(Context context) {
        // An empty or null signature gives null. Otherwise the result is StringUtil.MD5Encode of
        // the joined signature string.
        String result = getSignature(context);
        if (StringUtil.isEmpty(result)) {
            return null;
        }

        return StringUtil.MD5Encode(result);
    }
}
