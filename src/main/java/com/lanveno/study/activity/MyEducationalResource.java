/*
 * Shows the user's books for one grade in a drag-and-drop grid, or all downloaded books when the
 * grade id is 0 or below. The user can open a book, delete it, switch grade or go to the book
 * city. The current grade comes from the intent or the "gradeInfo" preferences, is saved in onStop
 * and is reread in onRestart. updateBookList refills the shared StudySystemInfo.mBookState map of
 * book id to download state, and onDestroy clears it. On the first creation, checkBookTask scans
 * the download cache for unpacked books, inserts them into the database and then runs setValues
 * again to reload the grid.
 */
package com.lanveno.study.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveno.study.R;
import com.lanveno.study.adapter.EducationalResourceAdapter;
import com.lanveno.study.control.BookUnzipControl;
import com.lanveno.study.dao.BookInfoDao;
import com.lanveno.study.entity.BookInfoEntity;
import com.lanveno.study.face.OnDeleteListenner;
import com.lanveno.study.face.OnGradeSelected;
import com.lanveno.study.utils.StudySystemInfo;
import com.lanveno.study.views.EducationalResourceGridView;
import com.melsarel.base.dao.DownloadDao;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.SharedPreferenceUtil;
import com.melsarel.base.utils.component.DialogUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.download.DownloadEntity;
import com.melsarel.base.utils.download.DownloadFileUtil;
import com.melsarel.base.utils.download.DownloadTaskManager;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * 我的教育资源
 */
public class MyEducationalResource extends Activity {

	/** 适配器 **/
	private EducationalResourceAdapter mResourceAdapter;
	/** 可拖拽GridView */
	private EducationalResourceGridView mDragView;
	/** 删除栏 **/
	private View mDeleteBar;
	/** 跳转到书城 **/
	private ImageView mBookShop;
	/** 选择年级 **/
	private TextView mGradeSelecter;
	/** 当前年级 **/
	private String mGradeName = null;

	/** 提示 **/
	private View mPrompt;

	/** 书籍列表 **/
	private List<BookInfoEntity> entities;
	/** 数据库操作 **/
	private BookInfoDao dao;
	/** 年级ID **/
	private Integer mGradeId;
	/**
	 * Both paths are set by item clicks and kept between clicks. localFilePath is the unpacked
	 * book folder that holds index.xml; localZipPath is the downloaded archive, or "" when there
	 * is no download record.
	 */
	private String localFilePath;
	private String localZipPath;
	/**
	 * mPgDialog is shown while a book's files are deleted; dialog is shown during the first-run
	 * cache scan.
	 */
	private ProgressDialog mPgDialog, dialog;
	private BookUnzipControl mBookUnzipCtrl;
	/** 第一次加载的标志 **/
	private boolean isFirstTime;

	/**
	 * Reference to this activity, used by the delete task's callbacks to show and guard the
	 * progress dialog.
	 */
	private Activity me;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title has to be requested before setContentView. Its layout is supplied after
		// the content is set.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_my_educational_resource);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar_educational_resource);
		setView();
		setValues();
		setListener();
	}

	@Override
	protected void onDestroy() {
		// Empties the book-state map that updateBookState fills.
		StudySystemInfo.mBookState.clear();
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		// Rereads the grade saved by onStop, with the same defaults as setValues (seven_grade and
		// 7), then reloads the list.
		SharedPreferences sp = getSharedPreferences("gradeInfo", Context.MODE_PRIVATE);
		mGradeName = sp.getString("gradeName", getResources().getString(R.string.seven_grade));
		mGradeId = sp.getInt("gradeId", 7);
		updateBookList();
		super.onRestart();
	}

	/**
	 * 设置View
	 */
	private void setView() {
		// Reads the flag with a default of true and writes false at once, so only the first
		// creation after the flag is unset sees true.
		isFirstTime = SharedPreferenceUtil.getBoolean(this, "isFirstTime", true);
		SharedPreferenceUtil.setBooleanValue(this, "isFirstTime", false);
		mDragView = (EducationalResourceGridView) findViewById(R.id.dgv_my_resource);
		mDeleteBar = findViewById(R.id.rl_my_resource_del);
		mBookShop = (ImageView) findViewById(R.id.iv_book_city);
		mGradeSelecter = (TextView) findViewById(R.id.tv_my_resource_selecter);
		mPrompt = findViewById(R.id.rl_my_resource_prompt);
	}

	/**
	 * 设置值
	 */
	private void setValues() {
		me = this;
		dao = new BookInfoDao(this);
		mBookUnzipCtrl = new BookUnzipControl();
		Intent intent = getIntent();
		mGradeName = intent.getStringExtra("gradeName");
		// -999 marks a missing extra. If either the name or the id is missing, both come from the
		// preferences instead.
		mGradeId = intent.getIntExtra("gradeId", -999);
		if (mGradeName == null || mGradeId == -999) {
			SharedPreferences sp = getSharedPreferences("gradeInfo", Context.MODE_PRIVATE);
			mGradeName = sp.getString("gradeName", getResources().getString(R.string.seven_grade));
			mGradeId = sp.getInt("gradeId", 7);
		}
		mGradeSelecter.setText(mGradeName);
		// Must run before mDragView.setEntities so that the grid receives the list just loaded.
		updateBookList();
		mDragView.setOnItemClickListener(new WidgetOnItemClickListener());
		mDragView.setDeleteBar(mDeleteBar);
		mDragView.setEntities(entities);
		mDragView.setOnDeleteListenner(new WidgetOnDeleteListenner());
		// Only the pixel height of this drawable is used; it is stored in
		// StudySystemInfo.mDeleteBarHeight.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.experiment_bg_del);
		StudySystemInfo.mDeleteBarHeight = bitmap.getHeight();
		mBookShop.setOnClickListener(new WidgetOnClickListener());
		mGradeSelecter.setOnClickListener(new WidgetOnClickListener());
	}

	/**
	 * 设置监听器
	 */
	private void setListener() {
		// The non-cancelable scan dialog stays up until checkBookTask finishes, which dismisses it
		// and calls setValues again.
		if (isFirstTime) {
			dialog = DialogUtil.getProgressDialog(MyEducationalResource.this, getResources().getString(R.string.scan_file));
			dialog.setCancelable(false);
			dialog.show();
			new checkBookTask().execute();
		}
	}

	/**
	 * 更新书籍下载状态
	 * 
	 * @return 已下载的书籍列表
	 */
	private List<BookInfoEntity> updateBookState() {
		List<BookInfoEntity> stateEntities = dao.getBookInfoDownloadedList();
		// Each downloaded book's state overwrites any earlier entry for the same id.
		for (BookInfoEntity entity : stateEntities) {
			StudySystemInfo.mBookState.put(entity.getBookId(), entity.getDownloadState());
		}
		return stateEntities;
	}

	/**
	 * 初始化书籍列表
	 */
	private void updateBookList() {
		List<BookInfoEntity> bookedEntities = updateBookState();
		// A grade id of 0 or below shows every downloaded book instead of one grade's books.
		if (mGradeId > 0) {
			entities = dao.getBookByGrade(mGradeId);
		} else {
			entities = bookedEntities;
		}
		// Reverses the DAO's order in place before the adapter and the grid see the list.
		Collections.reverse(entities);
		if (entities != null && entities.size() != 0) {
			mPrompt.setVisibility(View.INVISIBLE);
		} else {
			mPrompt.setVisibility(View.VISIBLE);
		}
		// The adapter is created once. Later calls hand it and the drag grid the new list and notify it.
		if (mResourceAdapter == null) {
			mResourceAdapter = new EducationalResourceAdapter(this, entities);
			mDragView.setAdapter(mResourceAdapter);
		} else {
			mResourceAdapter.setEntities(entities);
			mDragView.setEntities(entities);
			mResourceAdapter.notifyDataSetChanged();
		}
	}

	private class WidgetOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			String url = null;
			String filePath = null;
			// If position is out of range, url and filePath stay null.
			if (position < entities.size()) {
				url = entities.get(position).getResHost() + entities.get(position).getZipPath();
				filePath = entities.get(position).getFilePath();
			}
			DownloadDao downloadDao = new DownloadDao(MyEducationalResource.this);
			final DownloadEntity downloadEntity = downloadDao.getDownloadEntityByUrl(url);
			// Goes on only when the book has a local index path (as books from the cache scan do)
			// or a download record.
			if (!"".equals(filePath) || downloadEntity != null) {
				File file;
				if (downloadEntity != null) {
					// For downloaded books, the folder is saveDir/bookName and the archive is
					// saveDir/saveFileName, both in the same directory.
					localFilePath = downloadEntity.getSaveDirPath() + "/" + entities.get(position).getBookName();
					localZipPath = downloadEntity.getSaveDirPath() + "/" + downloadEntity.getSaveFileName();
				} else {
					localZipPath = "";
				}
				File zipFile;
				if (!"".equals(filePath)) {
					zipFile = new File(filePath);
					// For example, /cache/Math/index.xml becomes /cache/Math. This replaces any
					// folder taken from the download record.
					localFilePath = filePath.replaceFirst("/index.xml", "");
				} else {
					zipFile = new File(localFilePath + "/index.xml");
				}
				if (zipFile.exists()) {
					Intent intent = new Intent(MyEducationalResource.this, ReadDetailActivity.class);
					// The extra named localZipPath carries the unpacked folder, not the archive.
					intent.putExtra("localZipPath", localFilePath);
					startActivity(intent);
				} else if (!("".equals(localZipPath)) && null != localZipPath) {
					file = new File(localZipPath);
					if (file.exists()) {
						// The archive exists but has not been unpacked, so the entity and both
						// paths go to BookUnzipControl.
						mBookUnzipCtrl.startUnZip(MyEducationalResource.this, entities.get(position), localZipPath, localFilePath);
					} else {
						ToastUtil.ToastLengthLong(MyEducationalResource.this, MyEducationalResource.this.getResources().getString(R.string.error_book_has_been_deleted));
						// Neither the unpacked book nor the archive exists, so the database row
						// and the grid item are both removed.
						dao.deleteBookInfoEntity(entities.get(position));
						entities.remove(position);
						if (entities != null && entities.size() != 0) {
							mPrompt.setVisibility(View.INVISIBLE);
						} else {
							mPrompt.setVisibility(View.VISIBLE);
						}
						mResourceAdapter.notifyDataSetChanged();
					}
				} else {
					// There is no archive path to fall back on, so the book is dropped the same
					// way.
					ToastUtil.ToastLengthLong(MyEducationalResource.this, MyEducationalResource.this.getResources().getString(R.string.error_book_has_been_deleted));
					dao.deleteBookInfoEntity(entities.get(position));
					entities.remove(position);
					if (entities != null && entities.size() != 0) {
						mPrompt.setVisibility(View.INVISIBLE);
					} else {
						mPrompt.setVisibility(View.VISIBLE);
					}
					mResourceAdapter.notifyDataSetChanged();
				}
			} else {
				// There is no local index path and no download record, so the book is dropped.
				ToastUtil.ToastLengthLong(MyEducationalResource.this, MyEducationalResource.this.getResources().getString(R.string.error_book_has_been_deleted));
				dao.deleteBookInfoEntity(entities.get(position));
				entities.remove(position);
				if (entities != null && entities.size() != 0) {
					mPrompt.setVisibility(View.INVISIBLE);
				} else {
					mPrompt.setVisibility(View.VISIBLE);
				}
				mResourceAdapter.notifyDataSetChanged();
			}
		}

	}

	/**
	 * 监听器
	 * 
	 */
	private class WidgetOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.iv_book_city) {
				Intent intent = new Intent(MyEducationalResource.this, BookCity.class);
				// The book city receives the current grade id.
				intent.putExtra("gradeId", mGradeId);
				startActivity(intent);
			}

			if (v.getId() == R.id.tv_my_resource_selecter) {
				// The dialog gets the current grade id. When a grade is selected, both grade
				// fields and the title text are updated and the list is reloaded; onStop saves the
				// new grade later.
				new com.lanveno.study.utils.DialogUtil(MyEducationalResource.this, mGradeId, false, new OnGradeSelected() {

					@Override
					public void onGradeSelected(int gradeId, String gradeName) {
						mGradeId = gradeId;
						mGradeName = gradeName;
						mGradeSelecter.setText(gradeName);
						updateBookList();
					}
				});
			}
		}
	}

	/**
	 * 监听器
	 * 
	 */
	private class WidgetOnDeleteListenner implements OnDeleteListenner {

		@Override
		public void onDelete(final int position) {
			DownloadDao downloadDao = new DownloadDao(MyEducationalResource.this);
			// Builds the same URL key that onItemClick uses to look up the download record.
			String url = entities.get(position).getResHost() + entities.get(position).getZipPath();
			final DownloadEntity downloadEntity = downloadDao.getDownloadEntityByUrl(url);
			// The name is captured before the item is removed below, so the background task still
			// has it after the list changes.
			final String bookName = entities.get(position).getBookName();
			if (downloadEntity != null) {
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected void onPreExecute() {
						// Shows an indeterminate, non-cancelable dialog while the files are
						// deleted.
						mPgDialog = ProgressDialog.show(me, me.getString(R.string.prompt), me.getString(R.string.delete_ing), true, false);
					}

					@Override
					protected Void doInBackground(Void... params) {
						// Deletes the archive first, then the unpacked folder named after the book
						// when there is a name.
						String localFilePath = downloadEntity.getSaveDirPath() + "/" + downloadEntity.getSaveFileName();
						File localFile = new File(localFilePath);
						FileUtil.DeleteFile(MyEducationalResource.this, localFile);

						if (bookName != null) {
							String unZipPath = downloadEntity.getSaveDirPath() + "/" + bookName;
							File unZipFolder = new File(unZipPath);
							FileUtil.DeleteFile(MyEducationalResource.this, unZipFolder);
						}
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						// Skips the dismiss if the activity is gone or finishing, or if the dialog
						// was never created.
						if (null == me)
							return;
						if (me.isFinishing())
							return;
						if (null == mPgDialog)
							return;
						mPgDialog.dismiss();
					}
				}.execute();
			}
			// This runs whether or not a download record was found, so downloadEntity may be null
			// here.
			DownloadTaskManager.getInstance(MyEducationalResource.this).deleteDownloadFileTask(MyEducationalResource.this, downloadEntity);
			dao.deleteBookInfoEntity(entities.get(position));
			// Must run before entities.remove(position), because it reads the entity at that
			// index. It writes 0 for this book id in the shared state map.
			StudySystemInfo.mBookState.put(entities.get(position).getBookId(), 0);
			entities.remove(position);
			if (entities != null && entities.size() != 0) {
				mPrompt.setVisibility(View.INVISIBLE);
			} else {
				mPrompt.setVisibility(View.VISIBLE);
			}
			mResourceAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onStop() {
		SharedPreferences sp = getSharedPreferences("gradeInfo", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		// Commits synchronously, so onRestart and the next setValues read the grade the user left
		// on.
		editor.putInt("gradeId", mGradeId);
		editor.putString("gradeName", mGradeName);
		editor.commit();
		super.onStop();
	}

	private class checkBookTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			File cacheDir = DownloadFileUtil.getFileCacheDir(MyEducationalResource.this);
			// Only subfolders of the cache directory that contain index.xml become books; plain
			// files are ignored.
			if (cacheDir.exists()) {
				File[] files = cacheDir.listFiles();
				int i = 0;
				for (File file : files) {
					if (!file.isFile()) {
						Log.e("FileName", file.getName());
						File filEntity = new File(cacheDir.getPath() + "/" + file.getName() + "/index.xml");
						if (filEntity.exists()) {
							BookInfoEntity entity = new BookInfoEntity();
							i++;
							// Assigns synthetic ids from 1000001 upward, one per matching folder
							// in scan order.
							entity.setBookId(i + 1000000);
							entity.setBookName(file.getName());
							entity.setFilePath(filEntity.getPath());
							// Every scanned book is stored with the constant state 5.
							entity.setDownloadState(5);
							new BookInfoDao(MyEducationalResource.this).addBookInfoEntity(entity);
						}
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();
			// Running setValues again reloads the list from the database, including the new rows.
			// The adapter already exists, so updateBookList updates it instead of creating a new
			// one.
			setValues();
		}
	}
}
