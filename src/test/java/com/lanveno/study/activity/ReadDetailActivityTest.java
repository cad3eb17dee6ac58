package com.lanveno.study.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanveno.study.R;
import com.lanveno.study.StudyStandIn;
import com.lanveno.study.entity.BookInfoEntity;
import com.melsarel.base.utils.ZipUtil;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReadDetailActivityTest {

    @Rule
    public final StudyStandIn standIn = new StudyStandIn();

    private static String text(ReadDetailActivity reader, int id) {
        return ((TextView) reader.findViewById(id)).getText().toString();
    }

    static ReadDetailActivity openDownloadedBook() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "数学 七年级上册");
        ZipUtil.getInstance().unzip("stubs/server/data/files/books/maths-7a.zip", dir.getPath());
        ReadDetailActivity reader = Robolectric.buildActivity(ReadDetailActivity.class,
                new Intent().putExtra("localZipPath", dir.getPath())).setup().get();
        StudyStandIn.await(() -> text(reader, R.id.tv_read_detail_content).contains("正数"));
        return reader;
    }

    /** A downloaded book opens at its first lesson; its exercise goes question by question with answers. */
    @Test
    public void aDownloadedBookOpensWithItsContentsAndFirstLesson() throws Exception {
        ReadDetailActivity reader = openDownloadedBook();
        assertEquals("数学 七年级上册", text(reader, R.id.tv_read_detail_name));
        assertEquals("1.1 正数和负数", text(reader, R.id.tv_read_detail_lesson));
        assertEquals(2, ReadDetailActivity.bookEntity.getContentInfo().size());

        ((LinearLayout) reader.findViewById(R.id.ll_read_detail_module)).getChildAt(1).performClick();
        StudyStandIn.await(() -> text(reader, R.id.tv_curr_question).equals("1/2"));
        assertTrue(text(reader, R.id.tv_read_detail_content).contains("负数"));
        reader.findViewById(R.id.btn_show_answer).performClick();
        assertEquals(View.VISIBLE, reader.findViewById(R.id.tv_discription).getVisibility());
        assertTrue(text(reader, R.id.tv_discription).contains("-2"));
        reader.findViewById(R.id.btn_next_question).performClick();
        assertEquals("2/2", text(reader, R.id.tv_curr_question));
        assertEquals(View.GONE, reader.findViewById(R.id.tv_discription).getVisibility());
    }

    /** A book not downloaded is read through /study/coach/getcontent, its paths under its contents file's folder. */
    @Test
    public void aBookNotDownloadedIsPreviewedFromTheServer() throws Exception {
        BookInfoEntity book = new BookInfoEntity();
        book.setBookName("语文 七年级上册");
        book.setBookContent("books/chinese-7a/index.xml");
        ReadDetailActivity reader = Robolectric.buildActivity(ReadDetailActivity.class,
                new Intent().putExtra("bookInfoEntity", book).putExtra("bookState", 0)).setup().get();
        StudyStandIn.await(() -> text(reader, R.id.tv_read_detail_content).contains("春天"));
        assertEquals("1 春", text(reader, R.id.tv_read_detail_lesson));
    }
}
