package com.lanveno.study.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.GridView;

import com.lanveno.study.R;
import com.lanveno.study.StudyStandIn;
import com.lanveno.study.dao.ExperimentInfoDao;
import com.lanveno.study.utils.StudySystemInfo;
import com.lanveno.study.utils.UrlExperimentUtil;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EmulationExperimentActivityTest {

    @Rule
    public final StudyStandIn standIn = new StudyStandIn();

    /** A bound device gets the stand-in's six experiments; one is downloaded, unpacked and played. */
    @Test
    public void theExperimentsAreListedAndOneIsDownloadedAndPlayed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("000000000000000");
        EmulationExperimentActivity activity = Robolectric.buildActivity(EmulationExperimentActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gv_emulation_experiment);
        StudyStandIn.await(() -> grid.getAdapter() != null);
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals("/files/experiments/physics-junior.zip", UrlExperimentUtil.getExperimentUrl(0));

        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        StudyStandIn.await(() -> StudySystemInfo.mState[0] == StudySystemInfo.DOWNLOAD_DONE);
        assertEquals(StudySystemInfo.DOWNLOAD_DONE, new ExperimentInfoDao(activity).getById(1).getState());

        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertNotNull(play);
        assertEquals(FlashPlayer.class.getName(), play.getComponent().getClassName());
        String path = play.getStringExtra("path");
        assertTrue(path, path.startsWith("file://") && path.endsWith("/physics-junior/index.html"));
        assertTrue(new File(path.substring("file://".length())).isFile());
    }

    /** A download that ends after the user has left the screen is still unpacked, with no dialog on that screen. */
    @Test
    public void aDownloadEndingAfterTheScreenIsLeftIsStillUnpacked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("000000000000000");
        ActivityController<EmulationExperimentActivity> screen = Robolectric.buildActivity(EmulationExperimentActivity.class).setup();
        GridView grid = screen.get().findViewById(R.id.gv_emulation_experiment);
        StudyStandIn.await(() -> grid.getAdapter() != null);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        screen.get().findViewById(R.id.btn_back).performClick();
        screen.pause().stop().destroy();
        StudyStandIn.await(() -> StudySystemInfo.mState[1] == StudySystemInfo.DOWNLOAD_DONE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // no unpacking dialog on the screen left behind
    }
}
