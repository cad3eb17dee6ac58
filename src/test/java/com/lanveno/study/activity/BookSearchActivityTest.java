package com.lanveno.study.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveno.study.R;
import com.lanveno.study.StudyStandIn;
import com.lanveno.study.adapter.BookCityAdapter;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BookSearchActivityTest {

    @Rule
    public final StudyStandIn standIn = new StudyStandIn();

    /** A word in no book's name shows the empty result; a keyword of a book's name finds it (and clears it). */
    @Test
    public void aBookIsFoundByNameAndAWordOfNoNameFindsNothing() throws Exception {
        BookSearchActivity search = Robolectric.buildActivity(BookSearchActivity.class).setup().get();
        ListView list = search.findViewById(R.id.lv_book_search);
        BookCityAdapter adapter = (BookCityAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        EditText box = search.findViewById(R.id.et_search);
        shadowOf(search).setCurrentFocus(box);

        box.setText("化学");
        search.findViewById(R.id.btn_act).performClick();
        StudyStandIn.await(() -> search.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        assertEquals(0, adapter.getCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_empty).getVisibility());
        assertEquals("没有书籍", ((TextView) search.findViewById(R.id.tv_empty)).getText().toString());

        box.setText("物理");
        search.findViewById(R.id.btn_act).performClick();
        StudyStandIn.await(() -> search.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        assertEquals(1, adapter.getCount());
        assertEquals("物理 八年级上册", adapter.entities.get(0).getBookName());
        assertEquals(View.GONE, search.findViewById(R.id.tv_empty).getVisibility());
    }

    /**
     * 取消 before anything is typed closes the search without a crash (onDestroy hides the keyboard of
     * the focused box); the tap that opened it left the phone in touch mode, where no view takes the focus unasked.
     */
    @Test
    public void cancelBeforeTypingClosesTheSearch() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ActivityController<BookSearchActivity> controller = Robolectric.buildActivity(BookSearchActivity.class).setup();
        controller.get().findViewById(R.id.btn_act).performClick();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }
}
