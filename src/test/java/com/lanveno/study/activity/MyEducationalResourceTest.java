package com.lanveno.study.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.lanveno.study.R;
import com.lanveno.study.StudyStandIn;
import com.lanveno.study.dao.BookInfoDao;
import com.lanveno.study.entity.BookInfoEntity;
import com.lanveno.study.utils.StudySystemInfo;
import com.melsarel.base.dao.DownloadDao;
import com.melsarel.base.utils.download.DownloadEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MyEducationalResourceTest {

    private static void touch(View v, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, 10, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Holds the first book and drops it onto the delete bar, which then asks to confirm. */
    private static void dragFirstBookOntoTheDeleteBar(MyEducationalResource mine, GridView grid) throws Exception {
        View cell = grid.getAdapter().getView(0, null, grid);
        grid.getOnItemLongClickListener().onItemLongClick(grid, cell, 0, 0);
        StudyStandIn.await(() -> mine.findViewById(R.id.rl_my_resource_del).getVisibility() == View.VISIBLE);
        touch(grid, MotionEvent.ACTION_MOVE, StudySystemInfo.mDeleteBarHeight / 2f);
        touch(grid, MotionEvent.ACTION_UP, StudySystemInfo.mDeleteBarHeight / 2f);
        StudyStandIn.await(() -> mine.findViewById(R.id.rl_my_resource_del).getVisibility() == View.INVISIBLE);
    }

    /**
     * A book downloaded while the screen was away (listed again on its return), dragged onto the
     * delete bar and confirmed, leaves the grid and the database.
     */
    @Test
    public void aBookDraggedOntoTheDeleteBarIsDeleted() throws Exception {
        ActivityController<MyEducationalResource> screen = Robolectric.buildActivity(MyEducationalResource.class,
                new Intent().putExtra("gradeId", 7).putExtra("gradeName", "七年级")).setup();
        screen.pause().stop();
        BookInfoEntity book = new BookInfoEntity();
        book.setBookId(101);
        book.setBookName("数学 七年级上册");
        book.setGradeId(7);
        book.setDownloadState(5);
        book.setFilePath(RuntimeEnvironment.getApplication().getFilesDir().getPath());
        BookInfoDao dao = new BookInfoDao(RuntimeEnvironment.getApplication());
        dao.addBookInfoEntity(book);
        MyEducationalResource mine = screen.restart().resume().get();
        GridView grid = mine.findViewById(R.id.dgv_my_resource);
        StudyStandIn.await(() -> grid.getAdapter().getCount() == 1);

        dragFirstBookOntoTheDeleteBar(mine, grid);

        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_dialog_ok).performClick();
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(0, dao.getBookInfoDownloadedList().size());
    }

    /**
     * Deleting one of two downloaded books removes its own unpacked folder and keeps the other's,
     * also when the files go only after the list has dropped the book.
     */
    @Test
    public void aDeletedBookTakesOnlyItsOwnFolder() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "books");
        String[] names = { "数学 七年级上册", "语文 七年级上册" };
        for (int i = 0; i < names.length; i++) {
            assertTrue(new File(dir, names[i]).mkdirs());
            BookInfoEntity book = new BookInfoEntity();
            book.setBookId(101 + i);
            book.setBookName(names[i]);
            book.setGradeId(7);
            book.setDownloadState(5);
            book.setResHost("http://127.0.0.1:18080");
            book.setZipPath("/files/books/" + i + ".zip");
            new BookInfoDao(RuntimeEnvironment.getApplication()).addBookInfoEntity(book);
            DownloadEntity download = new DownloadEntity();
            download.setUrl(book.getResHost() + book.getZipPath());
            download.setSaveDirPath(dir.getPath());
            download.setSaveFileName(i + ".zip");
            new DownloadDao(RuntimeEnvironment.getApplication()).saveDownloadEntity(download);
        }
        MyEducationalResource mine = Robolectric.buildActivity(MyEducationalResource.class,
                new Intent().putExtra("gradeId", 7).putExtra("gradeName", "七年级")).setup().get();
        GridView grid = mine.findViewById(R.id.dgv_my_resource);
        StudyStandIn.await(() -> grid.getAdapter().getCount() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);

        dragFirstBookOntoTheDeleteBar(mine, grid);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        background.forEach(Runnable::run);
        ShadowLooper.idleMainLooper();

        assertEquals(1, grid.getAdapter().getCount());
        String kept = ((BookInfoEntity) grid.getAdapter().getItem(0)).getBookName();
        assertTrue(new File(dir, kept).exists());
        assertFalse(new File(dir, kept.equals(names[0]) ? names[1] : names[0]).exists());
    }
}
