/*
 * Push handler whose worker asks VersionUpgradeFactory for version data using the OEM type, the
 * device ID and this package's version code, adds the app's signature MD5 to the returned map and
 * posts it back. On the handler thread a non-null map is handed to VersionUpgradeControl to
 * complete the version check.
 */
package com.melsarel.child.push;

import android.content.Context;
import android.os.Message;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.child.entity.PushType;
import com.melsarel.library.factory.VersionUpgradeFactory;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.util.PhoneInfoUtil;
import com.melsarel.library.version.upgrade.VersionUpgrade;
import com.melsarel.library.version.upgrade.VersionUpgradeControl;

import java.util.Map;

public class VersionUpgradePushHandler extends AbstractPushHandler {
    
    private static AbstractPushHandler instance;
    
    private VersionUpgradePushHandler(Context context) {
        super(context);
    }

    /**
     * Lazy synchronized singleton that keeps the first caller's context.
     */
    public synchronized static AbstractPushHandler getInstance(Context context) {
        if (instance == null) {
            instance = new VersionUpgradePushHandler(context);
        }
        return instance;
    }

    /**
     * Overrides the base worker hook even without the annotation and runs on the background
     * thread.
     */
    protected void connectivityExecute() {
        FileUtil.FileLogUtil.writeLogtoSdcard(VersionUpgradePushHandler.class.getSimpleName(), "有网络开始检测", true);
        Map<String, Object> mResultMap = new VersionUpgradeFactory(mContext).
                getVersionEntityFromServer(OemConstantSharedPreference.getOemType(mContext), PhoneInfoUtil.getDeviceID(mContext),
                        LibCommonUtil.getVersionCode(mContext, mContext.getPackageName()));
        // Computed on every run, even when the map turns out null and the value is dropped.
        String signature = VersionUpgrade.getSignatureMD5(mContext);
        
        if (mResultMap != null) {
            FileUtil.FileLogUtil.writeLogtoSdcard(VersionUpgradePushHandler.class.getSimpleName(), mResultMap.toString(), true);
            // Added to the same map, so checkVersionComplete() receives the signature along with
            // the fields the factory returned.
            mResultMap.put("signature", signature);
        }
        // Sent even when the map is null; executeMainThread() then does nothing.
        Message message = mHandler.obtainMessage(0, mResultMap);
        mHandler.sendMessage(message);
    }

    protected void executeMainThread(Message msg) {
        // This is the map posted by connectivityExecute(), including its added signature entry.
        Map<String, Object> mResultMap = (Map<String, Object>)msg.obj;
        if (mResultMap != null) {
            // A new VersionUpgrade is created for each result, so this class keeps no upgrade
            // object between pushes.
            VersionUpgrade upgrade = new VersionUpgrade(mContext, 1);
            new VersionUpgradeControl(mContext, upgrade).checkVersionComplete(mResultMap, false);
        }
    }

    @Override
    protected PushType getPushType() {
        return PushType.VERSION_UPGRADE;
    }
}
