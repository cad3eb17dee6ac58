package com.lanveno.study.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveno.study.R;
import com.lanveno.study.StudyStandIn;
import com.lanveno.study.dao.BookInfoDao;
import com.lanveno.study.entity.BookInfoEntity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookCityTest {

    @Rule
    public final StudyStandIn standIn = new StudyStandIn();

    /** The book city lists the grade's books; one is downloaded, then unpacked and read from my resources. */
    @Test
    public void aBookOfTheGradeIsDownloadedAndOpensFromMyResources() throws Exception {
        BookCity city = Robolectric.buildActivity(BookCity.class, new Intent().putExtra("gradeId", 7)).setup().get();
        ListView list = city.findViewById(R.id.lv_book_city);
        StudyStandIn.await(() -> ((TextView) city.findViewById(R.id.tv_book_city_grade)).getText().length() > 0
                && list.getAdapter().getCount() > 1);
        assertEquals("七年级", ((TextView) city.findViewById(R.id.tv_book_city_grade)).getText().toString());

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("数学 七年级上册", ((TextView) row.findViewById(R.id.tv_book_city_name)).getText().toString());
        row.findViewById(R.id.bt_book_city_download).performClick();
        BookInfoDao dao = new BookInfoDao(city);
        StudyStandIn.await(() -> dao.getBookById(101) != null && dao.getBookById(101).getDownloadState() == 1);

        MyEducationalResource mine = Robolectric.buildActivity(MyEducationalResource.class,
                new Intent().putExtra("gradeId", 7).putExtra("gradeName", "七年级")).setup().get();
        GridView grid = mine.findViewById(R.id.dgv_my_resource);
        StudyStandIn.await(() -> grid.getAdapter().getCount() == 1);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        StudyStandIn.await(() -> shadowOf(mine).peekNextStartedActivity() != null);

        Intent reader = shadowOf(mine).getNextStartedActivity();
        assertEquals(ReadDetailActivity.class.getName(), reader.getComponent().getClassName());
        assertTrue(new File(reader.getStringExtra("localZipPath"), "index.xml").isFile());
        BookInfoEntity book = dao.getBookById(101);
        assertEquals(5, book.getDownloadState());
    }
}
