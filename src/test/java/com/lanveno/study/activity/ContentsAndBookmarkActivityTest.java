package com.lanveno.study.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveno.study.R;
import com.lanveno.study.StudyStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ContentsAndBookmarkActivityTest {

    @Rule
    public final StudyStandIn standIn = new StudyStandIn();

    /** A bookmark set in the reader shows among the bookmarks and takes the reader back to its question. */
    @Test
    public void aBookmarkAddedInTheReaderIsListedAndLeadsBackToItsPlace() throws Exception {
        ReadDetailActivity reader = ReadDetailActivityTest.openDownloadedBook();
        ((LinearLayout) reader.findViewById(R.id.ll_read_detail_module)).getChildAt(1).performClick();
        StudyStandIn.await(() -> reader.findViewById(R.id.btn_next_question).isShown());
        reader.findViewById(R.id.btn_next_question).performClick();
        reader.findViewById(R.id.tv_bookmark).performClick();

        reader.findViewById(R.id.tv_contents).performClick();
        ShadowActivity.IntentForResult request = shadowOf(reader).getNextStartedActivityForResult();
        ContentsAndBookmarkActivity contents = Robolectric.buildActivity(ContentsAndBookmarkActivity.class, request.intent)
                .setup().get();
        ExpandableListView chapters = contents.findViewById(R.id.contents_list);
        assertEquals(2, chapters.getExpandableListAdapter().getGroupCount());

        contents.findViewById(R.id.tv_bookmark).performClick();
        StudyStandIn.await(() -> contents.findViewById(R.id.lv_bookmark) != null
                && ((ListView) contents.findViewById(R.id.lv_bookmark)).getAdapter() != null);
        ListView bookmarks = contents.findViewById(R.id.lv_bookmark);
        assertEquals(1, bookmarks.getAdapter().getCount());
        assertEquals("1.1 正数和负数 练习", ((TextView) bookmarks.getAdapter().getView(0, null, bookmarks)
                .findViewById(R.id.tv_bookmark_name)).getText().toString());
        bookmarks.performItemClick(null, 0, 0);

        assertEquals(ContentsAndBookmarkActivity.BOOKMARK_CODE, shadowOf(contents).getResultCode());
        Intent result = shadowOf(contents).getResultIntent();
        assertEquals(1, result.getIntExtra("contentModule", 0));
        reader.findViewById(R.id.btn_pre_question).performClick();
        assertEquals("1/2", ((TextView) reader.findViewById(R.id.tv_curr_question)).getText().toString());
        shadowOf(reader).receiveResult(request.intent, ContentsAndBookmarkActivity.BOOKMARK_CODE, result);
        StudyStandIn.await(() -> ((TextView) reader.findViewById(R.id.tv_curr_question)).getText().toString().equals("2/2"));
    }
}
