/*
 * Lists books of a given type and subject and handles long-click operations on them. loadBookList
 * queries BookDao through AsyncTaskEmulate and passes the rows to the activity as returned.
 * showBookshelfLongClickDialog remembers the book and shows view and delete options; viewing opens
 * BookReaderActivity, and deleting shows a confirm dialog whose left button removes the record and
 * unpacked folder, then reloads the list with the activity's current type and subject.
 */
package com.melsarel.learn.resources.lib.control;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.learn.resources.lib.BookReaderActivity;
import com.melsarel.learn.resources.lib.R;
import com.melsarel.learn.resources.lib.WinExamBookListActivity;
import com.melsarel.learn.resources.lib.adapter.BookOperateAdapter;
import com.melsarel.learn.resources.lib.dao.BookDao;
import com.melsarel.learn.resources.lib.entity.BookEntity;
import com.melsarel.learn.resources.lib.util.BookUtil;
import com.melsarel.learn.resources.lib.views.BookConfirmDialog;
import com.melsarel.learn.resources.lib.views.BookListDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class WinExamBookListControl {
    private BookListDialog mBookListDialog;
    private BookConfirmDialog mBookConfirmDialog;
    /**
     * Titles in dialog order; position 0 is view and 1 is delete in
     * onBookOperateDialogItemClickListener, so both must change together.
     */
    private int[] resOperateListItemNames = new int[] { R.string.str_view, R.string.str_delete, };

    /**
     * Set by each long click and read by both listeners as the book to view or delete.
     */
    private BookEntity mLongClickBookEntity;

    private WinExamBookListActivity mWinExamBookListActivity;

    public WinExamBookListControl(WinExamBookListActivity winExamBookListActivity) {
        this.mWinExamBookListActivity = winExamBookListActivity;
    }

    public void loadBookList(final int bookType, final int subjectId) {
        AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
            @Override
            public Void call() {
                return null;
            }
        }, new AsyncTaskEmulate.BackgroundCall<ArrayList<Map<String, Object>>>() {
            @Override
            public ArrayList<Map<String, Object>> call(AsyncTaskEmulate.IProgressListener listener) {
                return getBookList(mWinExamBookListActivity, bookType, subjectId);
            }
        }, new AsyncTaskEmulate.PostCall<ArrayList<Map<String, Object>>>() {
            @Override
            public void handle(ArrayList<Map<String, Object>> result) {
                mWinExamBookListActivity.refreshBookList(result);
            }
        }, null);
    }

    /**
     * Rows come back as BookDao gives them, with no check for files on disk.
     */
    private ArrayList<Map<String, Object>> getBookList(Context cx, int bookType, int subjectId) {
        BookDao bookDao = new BookDao(cx);
        ArrayList<Map<String, Object>> bookListData = bookDao.getBookList(cx, bookType, subjectId);
        return bookListData;
    }

    /**
     * The dialog uses the passed context, while the reader and confirm dialog use the stored
     * activity.
     */
    public void showBookshelfLongClickDialog(final Context cx, final BookEntity bookEntity) {
        BookOperateAdapter adapter = new BookOperateAdapter(cx, getOperateAdapter(cx));
        mBookListDialog = new BookListDialog(cx, bookEntity.getName(), adapter);
        mBookListDialog.getListView().setOnItemClickListener(onBookOperateDialogItemClickListener);
        mLongClickBookEntity = bookEntity;
        mBookListDialog.show();
    }

    private ArrayList<BookOperateAdapter.ListItem> getOperateAdapter(Context cx) {
        ArrayList<BookOperateAdapter.ListItem> listItems = new ArrayList<BookOperateAdapter.ListItem>();
        for (int i = 0; i < resOperateListItemNames.length; i++) {
            BookOperateAdapter.ListItem listItem = new BookOperateAdapter.ListItem();
            listItem.setTitle(cx.getString(resOperateListItemNames[i]));
            listItem.setIndex(i);
            listItems.add(listItem);
        }
        return listItems;
    }

    private AdapterView.OnItemClickListener onBookOperateDialogItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 opens the remembered book, 1 asks to confirm removal; other positions are
            // ignored.
            if (position == 0) {
                mBookListDialog.dismiss();
                Intent intent = new Intent(mWinExamBookListActivity, BookReaderActivity.class);
                intent.putExtra("bookEntity", mLongClickBookEntity);
                mWinExamBookListActivity.startActivity(intent);
            } else if (position == 1) {
                mBookListDialog.dismiss();
                showRemoveConfirmDialog(mWinExamBookListActivity);
            }
        }
    };

    private void showRemoveConfirmDialog(final Context cx) {
        BookConfirmDialog.DialogConfirmConfig dialogConfirmConfig = new BookConfirmDialog.DialogConfirmConfig(cx.getString(R.string.str_delete),
                cx.getString(R.string.str_tip_confirm_remove_book), onClickListener);
        mBookConfirmDialog = new BookConfirmDialog(cx, dialogConfirmConfig);
        mBookConfirmDialog.show();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_book_dialog_confirm_left) {
                // The DAO is built on the clicked button's context.
                BookDao bookDao = new BookDao(v.getContext());
                bookDao.deletekEntityById(mLongClickBookEntity.getId());
                // Only the unpacked folder at getLocalPath is deleted, after the database row.
                BookUtil.deleteAllFile(new File(mLongClickBookEntity.getLocalPath()));
                mBookConfirmDialog.dismiss();
                // Reloads with the activity's current type and subject so the deleted book leaves
                // the list.
                loadBookList(mWinExamBookListActivity.getBookType(),  mWinExamBookListActivity.getSubjectId());
            }
        }
    };
}
