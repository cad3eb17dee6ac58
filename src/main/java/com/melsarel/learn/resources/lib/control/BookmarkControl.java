/*
 * Drives the bookmark screen of BookmarkActivity: it loads one book's bookmarks from BookmarkDao
 * on a background call and hands them to the activity, and on request opens an operate dialog for
 * one bookmark. The operate dialog lists view, delete and delete all; the two delete choices open
 * a confirm dialog, and one shared click listener performs the matching BookmarkDao change and
 * reloads the list. showBookmarkOperateDialog must run first, since it stores the chosen bookmark
 * that the confirm listener later reads for its id and book id.
 */
package com.melsarel.learn.resources.lib.control;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.BackgroundCall;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.IProgressListener;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.PostCall;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.PrepareCall;
import com.melsarel.learn.resources.lib.BookmarkActivity;
import com.melsarel.learn.resources.lib.R;
import com.melsarel.learn.resources.lib.adapter.BookOperateAdapter;
import com.melsarel.learn.resources.lib.dao.BookmarkDao;
import com.melsarel.learn.resources.lib.entity.BookmarkEntity;
import com.melsarel.learn.resources.lib.views.BookConfirmDialog;
import com.melsarel.learn.resources.lib.views.BookConfirmDialog.DialogConfirmConfig;
import com.melsarel.learn.resources.lib.views.BookListDialog;

import java.util.ArrayList;
import java.util.List;

public class BookmarkControl {

	private BookListDialog mBookListDialog;
	private BookConfirmDialog mRemoveBookmarkConfirmDialog;
	private BookConfirmDialog mRemoveAllBookmarkConfirmDialog;
	/**
	 * Bookmark passed to the last showBookmarkOperateDialog call; the confirm listener takes both
	 * the id to delete and the book id to reload from it.
	 */
	private BookmarkEntity mBookmarkEntityLongClick;
	private BookmarkActivity bookmarkActivity;
	
	/**
	 * Array order fixes the dialog positions the item click listener tests: 0 view, 1 delete, 2
	 * delete all.
	 */
	private int[] resOperateListItemNames = {R.string.str_view, R.string.str_delete, R.string.str_delete_all};
	
	public BookmarkControl(BookmarkActivity bookmarkActivity) {
		this.bookmarkActivity = bookmarkActivity;
	}

	/**
	 * A new BookmarkDao is built on every call.
	 */
	private List<BookmarkEntity> getBookmarkEntities(int bookId) {
		BookmarkDao bd = new BookmarkDao(bookmarkActivity);
		return bd.getBookmarkEntitiesByBookId(bookId);
	}
	
	/**
	 * The prepare step does nothing; the background step queries the DAO and the post step passes
	 * the result, as returned, to refreshBookmarkListData.
	 */
	public void loadBookmarkList(final int bookId) {
		AsyncTaskEmulate.startAsyncTask(new PrepareCall<Void>() {
			
			@Override
			public Void call() {
				return null;
			}
		}, new BackgroundCall<List<BookmarkEntity>>() {
			
			@Override
			public List<BookmarkEntity> call(IProgressListener progressListener) {
				return getBookmarkEntities(bookId);
			}
		}, new PostCall<List<BookmarkEntity>>() {

			@Override
			public void handle(List<BookmarkEntity> bookmarkEntities) {
				bookmarkActivity.refreshBookmarkListData(bookmarkEntities);
			}
		}, null);
	}
	
	

	/**
	 * Dialog title is outline, a space, then unit, e.g. outline "Ch 3" and unit "Unit 2" give "Ch
	 * 3 Unit 2".
	 */
	public void showBookmarkOperateDialog(BookmarkEntity entity) {
		mBookmarkEntityLongClick = entity;
		BookOperateAdapter bookOperateAdapter = new BookOperateAdapter(bookmarkActivity,
				getOperateAdapter());
		mBookListDialog = new BookListDialog(bookmarkActivity,
				entity.getOutline() + " " + entity.getUnit(), bookOperateAdapter);
		mBookListDialog.getListView().setOnItemClickListener(
				onBookOperateDialogItemClickListener);
		mBookListDialog.show();
	}
	
	/**
	 * Positions match resOperateListItemNames indices because getOperateAdapter adds items in
	 * array order.
	 */
	private OnItemClickListener onBookOperateDialogItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if(position == 0) {
				// The view choice only shows a short toast and closes the operate dialog.
				ToastUtil.ToastLengthShort(bookmarkActivity ,"\ufffd\udabe\udeb1\ufffd\ufffd\ufffd\ufffd\u9f2e");
				mBookListDialog.dismiss();
			} else if(position == 1) {
				mBookListDialog.dismiss();
				showRemoveConfirmDialog();
			} else if(position == 2) {
				showRemoveAllConfirmDialog();
				mBookListDialog.dismiss();
			}
		}
		
	};
	
	/**
	 * Both confirm dialogs share title, message and listener, so the listener tells them apart
	 * only by which one is showing.
	 */
	private void showRemoveAllConfirmDialog() {
		DialogConfirmConfig dialogConfirmConfig = new DialogConfirmConfig(
				bookmarkActivity.getString(R.string.str_delete),
				bookmarkActivity.getString(R.string.str_tip_confirm_remove_book), onClickListener);
		mRemoveAllBookmarkConfirmDialog = new BookConfirmDialog(bookmarkActivity, dialogConfirmConfig);
		mRemoveAllBookmarkConfirmDialog.show();
	}
	
	private void showRemoveConfirmDialog() {
		DialogConfirmConfig dialogConfirmConfig = new DialogConfirmConfig(
				bookmarkActivity.getString(R.string.str_delete),
				bookmarkActivity.getString(R.string.str_tip_confirm_remove_book), onClickListener);
		mRemoveBookmarkConfirmDialog = new BookConfirmDialog(bookmarkActivity, dialogConfirmConfig);
		mRemoveBookmarkConfirmDialog.show();
	}

	/**
	 * One list item per string resource, with its index set to its array position.
	 */
	private ArrayList<BookOperateAdapter.ListItem> getOperateAdapter() {
		ArrayList<BookOperateAdapter.ListItem> _listItems = new ArrayList<BookOperateAdapter.ListItem>();
		for(int i = 0; i < resOperateListItemNames.length; i++) {
			BookOperateAdapter.ListItem listItem = new BookOperateAdapter.ListItem();
			listItem.setTitle(bookmarkActivity.getString(resOperateListItemNames[i]));
			listItem.setIndex(i);
			_listItems.add(listItem);
		}
		
		return _listItems;
	}
	
	/**
	 * Only the left confirm button is handled here. Delete-all is tested first, so it wins if both
	 * confirm dialogs were showing; each branch dismisses its dialog before reloading the
	 * long-clicked bookmark's book.
	 */
	private android.view.View.OnClickListener onClickListener = new android.view.View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			if(v.getId() == R.id.btn_book_dialog_confirm_left) {
				if(mRemoveAllBookmarkConfirmDialog !=null && mRemoveAllBookmarkConfirmDialog.isShowing()) {
					BookmarkDao bm = new BookmarkDao(bookmarkActivity);
					bm.clearBookmark(mBookmarkEntityLongClick.getBookId());
					mRemoveAllBookmarkConfirmDialog.dismiss();
					loadBookmarkList(mBookmarkEntityLongClick.getBookId());
				} 
				else if(mRemoveBookmarkConfirmDialog != null && mRemoveBookmarkConfirmDialog.isShowing()) {
					BookmarkDao bm = new BookmarkDao(bookmarkActivity);
					// Deletes by bookmark id but reloads by book id, so the refreshed list shows
					// the remaining bookmarks of the same book.
					bm.deleteBookmarkById(mBookmarkEntityLongClick.getId());
					mRemoveBookmarkConfirmDialog.dismiss();
					loadBookmarkList(mBookmarkEntityLongClick.getBookId());
				}
			}
		}
		
	};
}
