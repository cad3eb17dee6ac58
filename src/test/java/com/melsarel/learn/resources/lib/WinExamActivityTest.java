package com.melsarel.learn.resources.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.GridView;

import com.lanveno.study.StudyStandIn;
import com.melsarel.learn.resources.lib.dao.BookDao;
import com.melsarel.learn.resources.lib.dao.SubjectDao;
import com.melsarel.learn.resources.lib.entity.BookEntity;
import com.melsarel.learn.resources.lib.entity.SubjectEntity;
import com.melsarel.library.util.LibConstantSharedPreference;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WinExamActivityTest {

    /** A bound user sees the imported subjects of both exams; each subject counts its books. */
    @Test
    public void theSubjectsOfBothExamsShowWithTheirBookCounts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LibConstantSharedPreference.setUserIsLogin(context, true);
        LibConstantSharedPreference.setBindId(context, 2001);
        WinExamActivity activity = Robolectric.buildActivity(WinExamActivity.class).setup().get();
        GridView junior = activity.findViewById(R.id.gv_exam_junior);
        GridView college = activity.findViewById(R.id.gv_exam_college);
        StudyStandIn.await(() -> junior.getCount() == 9 && college.getCount() == 9);
        SubjectEntity math = (SubjectEntity) college.getItemAtPosition(1);
        assertEquals("数学", math.getName());

        BookEntity book = new BookEntity();
        book.setName("高考数学总复习");
        book.setType(2);
        book.setSubjectId(math.getId());
        book.setServiceId(101);
        new BookDao(context).saveOfUpdate(book);
        for (Map<String, Object> row : new SubjectDao(context).getSubjectEntities(context, 2)) {
            int id = ((SubjectEntity) row.get(SubjectDao.ENTITY)).getId();
            assertEquals(id == math.getId() ? 1L : 0L, row.get(SubjectDao.COUNT));
        }
    }

    /** Without a login the QR login opens; logged in but unbound, the guide page (each finishes in onCreate). */
    @Test
    public void aUserNotLoggedInOrNotBoundIsSentAway() {
        Context context = RuntimeEnvironment.getApplication();
        WinExamActivity first = Robolectric.buildActivity(WinExamActivity.class).create().get();
        assertTrue(first.isFinishing());
        assertEquals("com.melsarel.child.activity.ChildQrCodeLoginActivity",
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        LibConstantSharedPreference.setUserIsLogin(context, true);
        LibConstantSharedPreference.setBindId(context, -1);
        WinExamActivity second = Robolectric.buildActivity(WinExamActivity.class).create().get();
        assertTrue(second.isFinishing());
        assertEquals("com.melsarel.child.activity.LauncherGuidePage",
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
