package com.melsarel.learn.resources.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.melsarel.learn.resources.lib.control.BookInfoInitControl;
import com.lanveno.study.StudyStandIn;
import com.melsarel.learn.resources.lib.util.LearnConstantSharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookstoreSearchResultActivityTest {

    private LearnStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = new LearnStandIn();
        new BookInfoInitControl().init(Robolectric.buildActivity(Activity.class).setup().get(), null);
        StudyStandIn.await(() -> LearnConstantSharedPreference.getBookInit(RuntimeEnvironment.getApplication()));
    }

    @After
    public void stop() throws Exception {
        standIn.stop();
    }

    /** A keyword searched from the college store finds its book; a word of no title finds none. */
    @Test
    public void aKeywordFindsItsBookAndAWordOfNoTitleNone() throws Exception {
        WinExamBookListActivity shelf = Robolectric.buildActivity(WinExamBookListActivity.class,
                new Intent().putExtra(WinExamBookListActivity.INTENT_KEY_EXAM_TYPE, 2)).setup().get();
        shelf.findViewById(R.id.img_bookstore).performClick();
        BookstoreActivity store = Robolectric.buildActivity(BookstoreActivity.class,
                shadowOf(shelf).getNextStartedActivity()).setup().get();
        store.findViewById(R.id.llayout_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(store).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.edit_keyword)).setText("物理");
        search.findViewById(R.id.btn_search).performClick();
        Intent found = shadowOf(search).getNextStartedActivity();
        BookstoreSearchResultActivity result = Robolectric.buildActivity(BookstoreSearchResultActivity.class, found)
                .setup().get();
        BookstoreActivityTest.assertTitles(result, "高考物理实验专题");

        // the keyword changed on the result page
        result.findViewById(R.id.tv_keyword).performClick();
        Intent again = new Intent().putExtra(SearchActivity.INTENT_KEY_NEW_KEYWORD, "化学");
        shadowOf(result).receiveResult(shadowOf(result).getNextStartedActivity(), Activity.RESULT_OK, again);
        assertEquals("化学", ((TextView) result.findViewById(R.id.tv_keyword)).getText().toString());
        BookstoreActivityTest.assertTitles(result);
    }

    /** Opened without a book type, the screen searches nothing, also when a new keyword comes back. */
    @Test
    public void aNewKeywordOnAScreenOpenedWithoutATypeLeavesItEmpty() throws Exception {
        BookstoreSearchResultActivity result = Robolectric.buildActivity(BookstoreSearchResultActivity.class,
                new Intent().putExtra(SearchActivity.INTENT_KEY_NEW_KEYWORD, "物理")).setup().get();
        result.findViewById(R.id.tv_keyword).performClick();
        Intent again = new Intent().putExtra(SearchActivity.INTENT_KEY_NEW_KEYWORD, "化学");
        shadowOf(result).receiveResult(shadowOf(result).getNextStartedActivity(), Activity.RESULT_OK, again);
        assertEquals("", ((TextView) result.findViewById(R.id.tv_keyword)).getText().toString());
    }
}
