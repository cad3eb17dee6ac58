/*
 * Drives a screen that lists subjects, book levels and books, and lets a user view or delete a
 * book. Each load method runs a DAO query through AsyncTaskEmulate and gives the result to the
 * activity to store and redraw. The book list keeps only books whose files exist on disk. A long
 * click remembers the book and opens an operations dialog. Its listener opens the book in
 * BookReaderActivity or asks to confirm removal, and a confirmed removal deletes the record and
 * files, then reloads both subjects and books so counts and lists match.
 */
package com.melsarel.learn.resources.lib.control;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melsarel.base.dao.DownloadDao;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.download.DownloadEntity;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.learn.resources.lib.BookReaderActivity;
import com.melsarel.learn.resources.lib.R;
import com.melsarel.learn.resources.lib.SyncTutorialsActivity;
import com.melsarel.learn.resources.lib.adapter.BookOperateAdapter;
import com.melsarel.learn.resources.lib.dao.BookDao;
import com.melsarel.learn.resources.lib.dao.BookLevelDao;
import com.melsarel.learn.resources.lib.dao.SubjectDao;
import com.melsarel.learn.resources.lib.entity.BookEntity;
import com.melsarel.learn.resources.lib.entity.BookLevelEntity;
import com.melsarel.learn.resources.lib.entity.SubjectEntity;
import com.melsarel.learn.resources.lib.util.BookUtil;
import com.melsarel.learn.resources.lib.views.BookConfirmDialog;
import com.melsarel.learn.resources.lib.views.BookListDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyncTutorialsControl {
    private static final String MAP_SUBJECT = "subject";
    private static final String MAP_LEVEL = "level";
    private static final String MAP_BOOK = "book";

    /**
     * Id of the extra entry that getSubjectList puts at the head of the subject list; its count is
     * the sum of every real subject's count.
     */
    public static final int BOOK_SUBJECT_ALL_ID = -1;

    private SyncTutorialsActivity mSyncTutorialsActivity;

    private BookListDialog mBookListDialog;
    private BookConfirmDialog mBookConfirmDialog;

    /**
     * Book chosen by the latest long click, set in showBookshelfLongClickDialog and read by both
     * dialog listeners, so each new long click replaces the target of view and delete.
     */
    private BookEntity mLongClickBookEntity;

    /**
     * Titles in dialog order; the item listener maps position 0 to view and 1 to delete, so
     * reordering here needs the same change in onItemClick.
     */
    private int[] resOperateListItemNames = new int[] { R.string.str_view, R.string.str_delete, };

    private BookInfoInitControl mBookInfoInitControl;

    public SyncTutorialsControl(SyncTutorialsActivity syncTutorialsActivity) {
        this.mSyncTutorialsActivity = syncTutorialsActivity;
        mBookInfoInitControl = new BookInfoInitControl();
    }

    /**
     * Reads the type 0 subjects from SubjectDao, each as a map holding an "entity" and a "count",
     * and returns them with an "all" entry added. Example: subjects with counts 3 and 5 give an
     * all entry with count 8 ahead of both.
     */
    private ArrayList<Map<String, Object>> getSubjectList() {
        SubjectDao subjectDao = new SubjectDao(mSyncTutorialsActivity);
        ArrayList<Map<String, Object>> mSubjectListData = subjectDao.getSubjectEntities(mSyncTutorialsActivity, 0);
        int allCount = 0;
        for (Map<String, Object> map : mSubjectListData) {
            // The count is read through toString before parsing, so any stored type works; a value
            // that is not an integer string throws NumberFormatException.
            allCount += Integer.valueOf(map.get("count").toString());
        }
        // Prepend an "all subjects" entry holding the total count
        SubjectEntity entity = new SubjectEntity();
        entity.setId(BOOK_SUBJECT_ALL_ID);
        entity.setName(mSyncTutorialsActivity.getString(R.string.str_all));
        entity.setHave(null);
        entity.setAllowRemove(1);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("entity", entity);
        map.put("count", allCount);
        // Inserting at index 0 puts the all entry first and keeps the DAO's order for the rest.
        mSubjectListData.add(0, map);
        return mSubjectListData;
    }

    /**
     * The DAO is built on the activity while the query uses the passed context.
     */
    private List<BookLevelEntity> getBoolLevelList(Context cx) {
        BookLevelDao bookLevelDao = new BookLevelDao(mSyncTutorialsActivity);
        List<BookLevelEntity> levelList = bookLevelDao.getAllBookLevelEntities(cx);
        return levelList;
    }

    /**
     * Returns only the type 0 books of subjectId that have a zip or unpacked folder on disk, so
     * the shown list can be shorter than the DAO's.
     */
    private ArrayList<Map<String, Object>> getBookList(int subjectId) {
        BookDao bookDao = new BookDao(mSyncTutorialsActivity);
        ArrayList<Map<String, Object>> bookListData = bookDao.getBookList(mSyncTutorialsActivity, 0, subjectId);
        ArrayList<Map<String, Object>> booksOnDisk = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> map : bookListData) {
            BookEntity bookEntity = (BookEntity) map.get("entity");
            String zipPath = bookEntity.getLocalZipPath();
            String path = bookEntity.getLocalPath();
            boolean existFlag = false;
            if (StringUtil.isEmpty(zipPath)) {
                // No zip path recorded yet: look for a finished download with the book's name
                String bookName = bookEntity.getName();
                // The download is matched by display name equal to the book name; if several share
                // a name, DownloadDao decides which one is returned.
                DownloadEntity downloadEntity = new DownloadDao(mSyncTutorialsActivity.getApplicationContext())
                        .getDownloadEntityByDisplayName(bookName);
                if (null != downloadEntity) {
                    File zipFile = new File(downloadEntity.getSaveDirPath(), downloadEntity.getSaveFileName());
                    if (zipFile.exists()) {
                        existFlag = true;
                        // The found zip path is set on the entity in memory only; nothing here
                        // writes it back to BookDao.
                        bookEntity.setLocalZipPath(zipFile.getPath());
                    }
                }
            } else {
                File file = new File(zipPath);
                File pf = new File(path);
                // Either the unpacked folder or the zip is enough to count the book as present.
                if (pf.exists() || file.exists()) {
                    existFlag = true;
                }
            }
            if (existFlag) {
                booksOnDisk.add(map);
            }
        }
        return booksOnDisk;
    }

    /**
     * The prepare step does no work; the list from getSubjectList is stored in the activity and
     * then the subject list is redrawn, in that order.
     */
    public void loadBookSubject() {
        AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
            @Override
            public Void call() {
                return null;
            }
        }, new AsyncTaskEmulate.BackgroundCall<ArrayList<Map<String, Object>>>() {
            @Override
            public ArrayList<Map<String, Object>> call(AsyncTaskEmulate.IProgressListener listener) {
                return getSubjectList();
            }
        }, new AsyncTaskEmulate.PostCall<ArrayList<Map<String, Object>>>() {
            @Override
            public void handle(ArrayList<Map<String, Object>> result) {
                mSyncTutorialsActivity.setSubjectListData(result);
                mSyncTutorialsActivity.refreshSubjectList();
            }
        }, null);
    }

    /**
     * Same flow as loadBookSubject, filling the level list from getBoolLevelList with the given
     * context.
     */
    public void loadLevel(final Context cx) {
        AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
            @Override
            public Void call() {
                return null;
            }
        }, new AsyncTaskEmulate.BackgroundCall<List<BookLevelEntity>>() {
            @Override
            public List<BookLevelEntity> call(AsyncTaskEmulate.IProgressListener listener) {
                return getBoolLevelList(cx);
            }
        }, new AsyncTaskEmulate.PostCall<List<BookLevelEntity>>() {
            @Override
            public void handle(List<BookLevelEntity> result) {
                mSyncTutorialsActivity.setBookLevelListData(result);
                mSyncTutorialsActivity.refreshLevelList();
            }
        }, null);
    }

    /**
     * refreshBookList receives the list already filtered to books found on disk.
     */
    public void loadBookList(final int subjectId) {
        AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
            @Override
            public Void call() {
                return null;
            }
        }, new AsyncTaskEmulate.BackgroundCall<ArrayList<Map<String, Object>>>() {
            @Override
            public ArrayList<Map<String, Object>> call(AsyncTaskEmulate.IProgressListener listener) {
                return getBookList(subjectId);
            }
        }, new AsyncTaskEmulate.PostCall<ArrayList<Map<String, Object>>>() {
            @Override
            public void handle(ArrayList<Map<String, Object>> result) {
                mSyncTutorialsActivity.refreshBookList(result);
            }
        }, null);
    }

    private AdapterView.OnItemClickListener onBookOperateDialogItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions follow resOperateListItemNames: 0 opens the remembered book, 1 asks to
            // confirm removal; any other position does nothing.
            if (position == 0) {
                mBookListDialog.dismiss();
                Intent intent = new Intent(mSyncTutorialsActivity, BookReaderActivity.class);
                // putExtra only accepts a BookEntity here if it is Serializable or Parcelable; the
                // reader reads it back under the key "bookEntity".
                intent.putExtra("bookEntity", mLongClickBookEntity);
                mSyncTutorialsActivity.startActivity(intent);
            } else if (position == 1) {
                mBookListDialog.dismiss();
                showRemoveConfirmDialog();
            }
        }
    };

    /**
     * Creates a new dialog each call and must set mLongClickBookEntity before any item click,
     * since both listeners read it.
     */
    public void showBookshelfLongClickDialog(BookEntity bookEntity) {
        BookOperateAdapter adapter = new BookOperateAdapter(mSyncTutorialsActivity, getOperateAdapter());
        mBookListDialog = new BookListDialog(mSyncTutorialsActivity, bookEntity.getName(), adapter);
        mBookListDialog.getListView().setOnItemClickListener(onBookOperateDialogItemClickListener);
        mLongClickBookEntity = bookEntity;
        mBookListDialog.show();
    }

    private void showRemoveConfirmDialog() {
        BookConfirmDialog.DialogConfirmConfig dialogConfirmConfig = new BookConfirmDialog.DialogConfirmConfig(
                mSyncTutorialsActivity.getString(R.string.str_delete),
                mSyncTutorialsActivity.getString(R.string.str_tip_confirm_remove_book), onClickListener);
        mBookConfirmDialog = new BookConfirmDialog(mSyncTutorialsActivity, dialogConfirmConfig);
        mBookConfirmDialog.show();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the left confirm button deletes; clicks from any other view id do nothing in
            // this listener.
            if (v.getId() == R.id.btn_book_dialog_confirm_left) {
                BookDao bookDao = new BookDao(mSyncTutorialsActivity);
                // Removes the database row, then the zip file, then the unpacked folder.
                bookDao.deletekEntityById(mLongClickBookEntity.getId());
                BookUtil.deleteZipFile(mLongClickBookEntity.getLocalZipPath());
                BookUtil.deleteAllFile(new File(mLongClickBookEntity.getLocalPath()));
                mBookConfirmDialog.dismiss();
                // Subjects are reloaded because their counts, including the all total, include the
                // deleted book; books are reloaded for whichever subject the activity now has
                // selected.
                loadBookSubject();
                loadBookList(mSyncTutorialsActivity.getSelectedSubjectId());
            }
        }
    };

    /**
     * Builds one ListItem per title, with its index equal to its position in the dialog.
     */
    private ArrayList<BookOperateAdapter.ListItem> getOperateAdapter() {
        ArrayList<BookOperateAdapter.ListItem> listItems = new ArrayList<BookOperateAdapter.ListItem>();
        for (int i = 0; i < resOperateListItemNames.length; i++) {
            BookOperateAdapter.ListItem listItem = new BookOperateAdapter.ListItem();
            listItem.setTitle(mSyncTutorialsActivity.getString(resOperateListItemNames[i]));
            listItem.setIndex(i);
            listItems.add(listItem);
        }
        return listItems;
    }
}
