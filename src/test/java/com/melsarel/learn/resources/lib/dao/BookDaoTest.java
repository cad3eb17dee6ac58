package com.melsarel.learn.resources.lib.dao;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.melsarel.learn.resources.lib.entity.BookEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookDaoTest {

    /** A book listed under all subjects and saved back (as the reader saves it) keeps its subject. */
    @Test
    public void aBookListedUnderAllSubjectsKeepsItsSubject() {
        Context context = RuntimeEnvironment.getApplication();
        BookDao books = new BookDao(context);
        BookEntity book = new BookEntity();
        book.setName("语文同步练习");
        book.setServiceId(301);
        book.setSubjectId(7);
        book.setLocalPath("");
        book.setLocalZipPath("");
        book.setDownloadPath("");
        book.setHost("");
        books.saveOfUpdate(book);
        books.saveOfUpdate((BookEntity) books.getBookList(context, 0, -1).get(0).get(BookDao.ENTITY));
        assertEquals(1, books.getBookList(context, 0, 7).size());
    }
}
