package com.melsarel.learn.resources.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveno.study.StudyStandIn;
import com.melsarel.learn.resources.lib.control.BookInfoInitControl;
import com.melsarel.learn.resources.lib.dao.BookLevelDao;
import com.melsarel.learn.resources.lib.entity.BookEntity;
import com.melsarel.learn.resources.lib.entity.BookLevelEntity;
import com.melsarel.learn.resources.lib.entity.ElementEntity;
import com.melsarel.learn.resources.lib.util.LearnConstantSharedPreference;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BookstoreActivityTest {

    private LearnStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = new LearnStandIn();
        // the subjects, levels and grades, imported as the exam screen imports them
        new BookInfoInitControl().init(Robolectric.buildActivity(Activity.class).setup().get(), null);
        StudyStandIn.await(() -> LearnConstantSharedPreference.getBookInit(RuntimeEnvironment.getApplication()));
    }

    @After
    public void stop() throws Exception {
        standIn.stop();
    }

    /** The college shelf's bookstore lists the stand-in's college books; a subject picked filters them. */
    @Test
    public void theExamStoreListsItsBooksAndFiltersBySubject() throws Exception {
        WinExamBookListActivity shelf = Robolectric.buildActivity(WinExamBookListActivity.class,
                new Intent().putExtra(WinExamBookListActivity.INTENT_KEY_EXAM_TYPE, 2)).setup().get();
        shelf.findViewById(R.id.img_bookstore).performClick();
        BookstoreActivity store = Robolectric.buildActivity(BookstoreActivity.class,
                shadowOf(shelf).getNextStartedActivity()).setup().get();
        assertTitles(store, "高考数学总复习", "高考英语阅读训练", "高考物理实验专题");

        pick(store, "英语");
        assertTitles(store, "高考英语阅读训练");
    }

    /** The sync-tutorial store of a level offers its grades; a grade picked filters the books. */
    @Test
    public void theSyncStoreFiltersByGrade() throws Exception {
        BookLevelEntity junior = new BookLevelDao(RuntimeEnvironment.getApplication())
                .getAllBookLevelEntities(RuntimeEnvironment.getApplication()).get(1);
        BookstoreActivity store = Robolectric.buildActivity(BookstoreActivity.class,
                new Intent().putExtra("type", 0).putExtra("level", junior)).setup().get();
        assertTitles(store, "七年级数学上册", "八年级英语下册");

        pick(store, "七年级");
        assertTitles(store, "七年级数学上册");
    }

    /** Picks the drop-down entry of that name and waits for the new first page. */
    static void pick(BookstoreActivity store, String name) throws Exception {
        ListView elements = store.findViewById(R.id.lv_search_element);
        StudyStandIn.await(() -> elements.getCount() > 1);
        for (int i = 0; i < elements.getCount(); i++) {
            if (name.equals(((ElementEntity) elements.getItemAtPosition(i)).getName())) {
                elements.performItemClick(null, i, i);
            }
        }
        assertEquals(name, ((TextView) store.findViewById(R.id.tv_element)).getText().toString());
    }

    /** The book list shows these titles once its page has come (the loading dialog closed). */
    static void assertTitles(Activity activity, String... expected) throws Exception {
        ListView list = activity.findViewById(R.id.lv_book_list);
        StudyStandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of(expected), titles(list));
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item != null) {
                titles.add(((BookEntity) item).getName());
            }
        }
        return titles;
    }
}
