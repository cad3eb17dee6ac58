package com.melsarel.library.version.upgrade;

import static com.melsarel.library.LibScreensHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.melsarel.base.dao.DownloadDao;
import com.melsarel.base.utils.OpenFilesUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.library.LibScreensHost;
import com.melsarel.library.R;
import com.melsarel.library.activity.VersionUpgradeActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionUpgradeQuickTest {

    @Rule
    public final LibScreensHost host = new LibScreensHost();

    /** "Check update": the newer version is downloaded, checked and handed to the installer; a corrupted download is refused. */
    @Test
    public void downloadsChecksAndInstallsTheNewerVersion() throws Exception {
        assertEquals(0, host.login("13800000001", "123456"));
        Activity account = host.start(Activity.class, null);
        upgrade(account);
        final File apk = new File(VersionUpgradeUtil.getCacheFilePath(account));
        host.until("the installer", () -> shadowOf(host.app).peekNextStartedActivity() != null);
        Intent install = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(OpenFilesUtil.getApkFileUri(account, apk), install.getData());
        assertEquals("content", install.getData().getScheme());
        assertEquals(StringUtil.MD5Encode(new File("target/stub-upgrade/child-upgrade.apk")), StringUtil.MD5Encode(apk));

        apk.delete();
        JsonObject version = host.server.data().list("app_versions", "versions").get(0).getAsJsonObject();
        version.addProperty("corrupt", true);
        version.addProperty("latest_ver", "2.1");
        upgrade(account);
        host.until("the MD5 check", () -> account.getString(R.string.str_md5_valid_error).equals(LibScreensHost.lastToast()));
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }

    /** Version names compare part by part as numbers: 1.10 is newer than the installed 1.9. */
    @Test
    public void offersAVersionWhosePartHasMoreDigits() throws Exception {
        assertEquals(0, host.login("13800000001", "123456"));
        Activity account = host.start(Activity.class, null);
        shadowOf(host.app.getPackageManager()).getInternalMutablePackageInfo(host.app.getPackageName()).versionName = "1.9";
        host.server.data().list("app_versions", "versions").get(0).getAsJsonObject().addProperty("latest_ver", "1.10");
        upgrade(account);
        host.until("the installer", () -> shadowOf(host.app).peekNextStartedActivity() != null);
    }

    /** A newer version announced after a download drops that download's record before its dialog shows. */
    @Test
    public void aNewerVersionRemovesTheEarlierDownload() throws Exception {
        assertEquals(0, host.login("13800000001", "123456"));
        Activity account = host.start(Activity.class, null);
        upgrade(account);
        host.until("the installer", () -> shadowOf(host.app).getNextStartedActivity() != null);
        String title = account.getString(R.string.str_upgrade_confirm_title);
        assertNotNull(new DownloadDao(account).getDownloadEntityByDisplayName(title));
        host.server.data().list("app_versions", "versions").get(0).getAsJsonObject().addProperty("latest_ver", "2.1");
        VersionUpgradeQuick.versionUpgradeChildFore(account, "000000000000000");
        host.until("the new version", () -> shadowOf(host.app).peekNextStartedActivity() != null);
        assertNull(new DownloadDao(account).getDownloadEntityByDisplayName(title));
    }

    private void upgrade(Activity account) throws Exception {
        VersionUpgradeQuick.versionUpgradeChildFore(account, "000000000000000");
        host.until("the new version", () -> shadowOf(host.app).peekNextStartedActivity() != null);
        VersionUpgradeActivity dialog = host.next(VersionUpgradeActivity.class);
        click(dialog, R.id.btn_dialog_confirm_left);
    }
}
