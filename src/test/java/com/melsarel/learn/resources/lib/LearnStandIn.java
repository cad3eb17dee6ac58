package com.melsarel.learn.resources.lib;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Environment;

import com.lanveno.study.StudyStandIn;
import com.melsarel.base.utils.download.DownloadTaskUtil;
import com.melsarel.library.control.LibLoginControl;
import com.melsarel.library.entity.UserEntity;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.LibDownloadUtil;

import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The backend stand-in for the learn tests (StudyStandIn's: on a free port, reached through the
 * app's address), on a phone whose storage is mounted and whose download tips are set as the
 * application sets them; logged in with the stand-in's account and so bound.
 */
class LearnStandIn extends StudyStandIn {

    LearnStandIn() throws Exception {
        before();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DownloadTaskUtil.setDownloadTipInterface(LibDownloadUtil.downloadTip);
        Context context = RuntimeEnvironment.getApplication();
        UserEntity user = new UserEntity();
        user.setUserName("13800000001");
        user.setPassword("123456");
        user.setType(context.getString(com.melsarel.library.R.string.str_oem_type));
        Map<String, Object> reply = new LibLoginControl().login(context, user);
        assertEquals("0", String.valueOf(reply.get("ret")));
        // kept as the app's login keeps it
        LibConstantSharedPreference.setUserIsLogin(context, true);
        LibConstantSharedPreference.setBindId(context, Integer.parseInt(reply.get("bind_id").toString()));
    }

    void stop() {
        after();
    }
}
