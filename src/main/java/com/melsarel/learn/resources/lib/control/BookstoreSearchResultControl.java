/*
 * Loads one page of keyword search results for BookstoreSearchResultActivity: loadBookList shows a
 * progress dialog, asks BookstoreFactory for books matching the keyword and filters on a
 * background call, then closes the dialog and hands the result map to the activity. onActivityStop
 * closes the dialog if the screen stops before the load ends.
 */
package com.melsarel.learn.resources.lib.control;

import android.app.ProgressDialog;

import com.melsarel.base.utils.component.DialogUtil;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.BackgroundCall;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.IProgressListener;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.PostCall;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.PrepareCall;
import com.melsarel.learn.resources.lib.BookstoreSearchResultActivity;
import com.melsarel.learn.resources.lib.entity.BookEntity;
import com.melsarel.learn.resources.lib.entity.SubjectEntity;
import com.melsarel.learn.resources.lib.factory.BookstoreFactory;
import com.melsarel.library.entity.PageEntity;

import java.util.Map;

public class BookstoreSearchResultControl {
	
	/**
	 * 进度
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Created once in the constructor and used for every page request.
	 */
	private BookstoreFactory mBookstoreFactory;
	private BookstoreSearchResultActivity mBookstoreSearchResultActivity;
	
	public BookstoreSearchResultControl(BookstoreSearchResultActivity bookstoreSearchResultActivity) {
		mBookstoreSearchResultActivity = bookstoreSearchResultActivity;
		mBookstoreFactory = new BookstoreFactory();
	}
	
	/**
	 * Closes the stored progress dialog only while it is still showing.
	 */
	public void onActivityStop() {
		if(mProgressDialog != null && mProgressDialog.isShowing()) {
			DialogUtil.dismissProgressDialog(mBookstoreSearchResultActivity, mProgressDialog);
		}
	}
	
	/**
	 * Each call replaces mProgressDialog with a new dialog that stays up until the post step runs.
	 */
	public void loadBookList(final PageEntity<BookEntity> pageEntities,
			final String keyword, final String grade,
			final SubjectEntity subject, final String level,
			final String type) {
		mProgressDialog = DialogUtil
				.getProgressDialog(mBookstoreSearchResultActivity);
		mProgressDialog.show();

		AsyncTaskEmulate.startAsyncTask(new PrepareCall<Void>() {

			@Override
			public Void call() {
				return null;
			}
		}, new BackgroundCall<Map<String, Object>>() {

			@Override
			public Map<String, Object> call(
					IProgressListener progressListener) {
				// Differs from the bookstore browse load only by passing the keyword; paging comes
				// from pageEntities.
				Map<String, Object> dataMap = mBookstoreFactory
						.getBookEntities(mBookstoreSearchResultActivity,
								pageEntities.getPageNum(),
								pageEntities.getPageSize(), keyword, grade,
								subject, level, type);

				return dataMap;
			}
		}, new PostCall<Map<String, Object>>() {

			@Override
			public void handle(Map<String, Object> resultMap) {
				// The dialog is closed first, then the activity receives the factory's result map.
				DialogUtil.dismissProgressDialog(
						mBookstoreSearchResultActivity, mProgressDialog);
				mBookstoreSearchResultActivity.loadBookListDataComplete(resultMap);
			}
		}, null);
	}

}
