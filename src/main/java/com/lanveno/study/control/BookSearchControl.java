/*
 * Fetches one page of books matching a keyword on an AsyncTask worker thread and delivers the
 * result map to ICallback on the main thread. searchBook returns the task after starting it.
 */
package com.lanveno.study.control;

import android.content.Context;
import android.os.AsyncTask;

import com.lanveno.study.factory.BookInfoFactory;

import java.util.Map;

public class BookSearchControl {

	private static final int DEFAULT_SIZE = 8;

	public AsyncTask<Void, Void, Map<String, Object>> searchBook(
			final Context context, final String keyword, final int curPage,final ICallback iCallback) {
		
		return new AsyncTask<Void, Void,  Map<String, Object>>() {
			@Override
			protected Map<String, Object> doInBackground(Void... params) {
				BookInfoFactory bookInfoFactor = new BookInfoFactory();
				// Each call builds a new factory. Pages hold DEFAULT_SIZE (8) entries, and the
				// fixed 1 and -1 arguments are passed unchanged.
				return bookInfoFactor.getBookInfo(context, 1, -1, -1, -1, -1, keyword, curPage, DEFAULT_SIZE);
			}
			
			protected void onPostExecute(Map<String, Object> result) {
				iCallback.onResult(result);
			};
			
		}.execute();
	}

	public interface ICallback {
		public void onResult(Map<String, Object> result);
	}

}
