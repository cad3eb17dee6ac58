package com.lanveno.study.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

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

import java.time.Duration;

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

    /** A stage flung towards the wheel's end, still turning after release, lists that stage's grades. */
    @Test
    public void aFlungStageListsItsOwnGrades() throws Exception {
        ActivityController<SynchronizationTeachFirstIn> c = Robolectric.buildActivity(SynchronizationTeachFirstIn.class).setup();
        StudyStandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.grade_child_selector) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView stages = dialog.findViewById(R.id.grade_parent_selector);
        // Upwards by less than half an item, fast: the stage changes only after the finger is up.
        float[] ups = { 0, 17, 21, 25, 27 };
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ups.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ups.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 5, action, 10, stages.getHeight() / 2f - ups[i], 0);
            stages.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, stages.getCurrentItem());

        dialog.findViewById(R.id.tv_dialog_ok).performClick();
        assertEquals(11, shadowOf(c.get()).getNextStartedActivity().getIntExtra("gradeId", 0));
    }
}
