package com.lanveno.study.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.lanveno.study.R;
import com.lanveno.study.StudyStandIn;
import com.lanveno.study.dao.GradeDao;
import com.melsarel.library.wheel.widget.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SynchronizationTeachFirstInTest {

    @Rule
    public final StudyStandIn standIn = new StudyStandIn();

    /** The first entry stores the stand-in's grades for the picker; the picked grade opens the resources. */
    @Test
    public void theGradesAreFetchedAndThePickedGradeOpensMyResources() throws Exception {
        ActivityController<SynchronizationTeachFirstIn> c = Robolectric.buildActivity(SynchronizationTeachFirstIn.class).setup();
        StudyStandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.grade_child_selector) != null);

        GradeDao dao = new GradeDao(c.get());
        assertEquals(6, dao.getGrade(new String[] { "LOW" }).size());
        assertEquals(3, dao.getGrade(new String[] { "MID" }).size());
        assertEquals(3, dao.getGrade(new String[] { "HEI" }).size());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(1, ((WheelView) dialog.findViewById(R.id.grade_parent_selector)).getCurrentItem());
        ((WheelView) dialog.findViewById(R.id.grade_child_selector)).setCurrentItem(1);
        dialog.findViewById(R.id.tv_dialog_ok).performClick();

        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(MyEducationalResource.class.getName(), next.getComponent().getClassName());
        assertEquals(8, next.getIntExtra("gradeId", 0));
        assertEquals("八年级", next.getStringExtra("gradeName"));
        assertTrue(c.get().isFinishing());
    }
}
