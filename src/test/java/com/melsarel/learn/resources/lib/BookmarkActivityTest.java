package com.melsarel.learn.resources.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveno.study.StudyStandIn;
import com.melsarel.learn.resources.lib.dao.BookDao;
import com.melsarel.learn.resources.lib.entity.BookEntity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BookmarkActivityTest {

    /** A bookmark added in the reader is listed on the bookmark screen and deleted there. */
    @Test
    public void aBookmarkAddedInTheReaderIsListedAndDeleted() throws Exception {
        BookEntity book = new BookEntity();
        book.setName("高考数学总复习");
        book.setServiceId(101);
        book.setType(2);
        book.setLocalPath(new File("stubs/server/data/files/learn/101").getAbsolutePath());
        new BookDao(RuntimeEnvironment.getApplication()).saveOfUpdate(book);
        BookReaderActivity reader = BookReaderActivityTest.open(new Intent().putExtra("bookEntity", book));
        reader.findViewById(R.id.img_add_bookmark).performClick();

        BookmarkActivity bookmarks = Robolectric.buildActivity(BookmarkActivity.class,
                new Intent().putExtra(BookmarkActivity.INTENT_KEY_BOOK_ID, book.getId())).setup().get();
        ListView list = bookmarks.findViewById(R.id.lv_bookmark);
        StudyStandIn.await(() -> list.getAdapter().getItem(0) != null);
        assertEquals("高考数学总复习", ((TextView) bookmarks.findViewById(R.id.tv_bookname)).getText().toString());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("1.1 集合", ((TextView) row.findViewById(R.id.tv_outline)).getText().toString());
        assertEquals("知识讲解", ((TextView) row.findViewById(R.id.tv_unit)).getText().toString());

        // long press: delete, confirmed
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_book_dialog)).performItemClick(null, 1, 1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_book_dialog_confirm_left).performClick();
        StudyStandIn.await(() -> list.getAdapter().getItem(0) == null);
        assertNull(list.getAdapter().getItem(0));
    }
}
