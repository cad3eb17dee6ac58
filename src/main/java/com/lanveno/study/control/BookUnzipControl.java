/*
 * Unzips a downloaded book on a worker thread behind a non-cancelable progress dialog. It then
 * records the unzipped path and state 5 for the book in the database and in the shared
 * StudySystemInfo.mBookState map. Afterwards it either opens the book in ReadDetailActivity or
 * shows an error toast. The dialog is kept in mPgDialog so that the pre and post steps of the same
 * task can share it.
 */
package com.lanveno.study.control;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.lanveno.study.R;
import com.lanveno.study.activity.ReadDetailActivity;
import com.lanveno.study.dao.BookInfoDao;
import com.lanveno.study.entity.BookInfoEntity;
import com.lanveno.study.utils.StudySystemInfo;
import com.melsarel.base.utils.ZipUtil;
import com.melsarel.base.utils.component.ToastUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.zip.ZipException;

public class BookUnzipControl {

	private ProgressDialog mPgDialog;


	public void startUnZip(final Activity activity, final BookInfoEntity book, final String source, final String output) {
		
		new AsyncTask<Void, Void, Integer>() {
			protected void onPreExecute() {
				mPgDialog = ProgressDialog.show(activity,
						activity.getString(R.string.prompt),
						activity.getString(R.string.unZip_file), true, false);
			};
			
			@Override
			protected Integer doInBackground(Void... params) {
				try {
					ZipUtil.getInstance().unzip(source, output);
					// Entity fields are set before the database update so that the stored row
					// carries the new path and state.
					book.setFilePath(output);
					book.setDownloadState(5);
					new BookInfoDao(activity).updata(book, book.getBookId());
					StudySystemInfo.mBookState.put(book.getBookId(), 5);
					return 0;// 解压成功
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (ZipException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Reached only when unzip throws, so the entity, the database row and the state
				// map are left untouched.
				return -1;// 解压缩失败
			}
			
			@Override
			protected void onPostExecute(Integer result) {
				if (activity != null && !activity.isFinishing() && mPgDialog != null) {
					mPgDialog.dismiss();
				}
				
				// 解压失败则提示，成功则打开书籍
				if (result == -1) {
					ToastUtil.ToastLengthLong(activity, activity.getString(R.string.error_book_unzip));
				} else {
					openBook(activity, output);
				}
			}
		}.execute();
	
	}

	public void openBook(Activity activity, String output) {
		Intent intent = new Intent(activity, ReadDetailActivity.class);
		// Example: an output of a/b/index.xml yields a/b, which is the folder handed on as
		// localZipPath.
		intent.putExtra("localZipPath", output.replaceAll("/index.xml", ""));// 获得本地zip的路径
		activity.startActivity(intent);
	}

}
