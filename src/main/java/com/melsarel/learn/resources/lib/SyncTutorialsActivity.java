/*
 * Shows three lists of levels, subjects and books, and lets the user filter books by subject, open
 * a book in BookReaderActivity, long-press a book for a control dialog, or pick a level to open
 * BookstoreActivity. onCreate binds the views, then the adapters, then the listeners. Each
 * onResume runs BookInfoInitControl.init, and its completion callback asks SyncTutorialsControl to
 * load books, subjects and levels. The public set and refresh methods push list data into the
 * adapters. The activity holds the selected subject and level ids, which the click handlers update
 * before refreshing the highlight in the matching list.
 */
package com.melsarel.learn.resources.lib;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melsarel.learn.resources.lib.adapter.SyncTutorialsAdapter;
import com.melsarel.learn.resources.lib.adapter.SyncTutorialsLevelAdapter;
import com.melsarel.learn.resources.lib.adapter.SyncTutorialsSubjectAdapter;
import com.melsarel.learn.resources.lib.control.BookInfoInitControl;
import com.melsarel.learn.resources.lib.control.SyncTutorialsControl;
import com.melsarel.learn.resources.lib.entity.BookEntity;
import com.melsarel.learn.resources.lib.entity.BookLevelEntity;
import com.melsarel.learn.resources.lib.entity.SubjectEntity;
import com.melsarel.library.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SyncTutorialsActivity extends BaseActivity{
	private TextView mTvCurrentSubject;
	private ImageView mImgBookstore;
	private SyncTutorialsLevelAdapter mLevelAdapter;
	private SyncTutorialsSubjectAdapter mSubjectAdapter;
	private SyncTutorialsAdapter mBookAdapter;
	private ListView mLvLevel;
	private ListView mLvSubject;
	private ListView mLvBook;

	private SyncTutorialsControl mSyncTutorialsControl;

	private int mSelectedLevelId;
	/**
	 * Stays -1 until a subject is clicked, so the first completion callback passes -1 to
	 * loadBookList.
	 */
	private int mSelectedSubjectId = -1;

	public int getSelectedSubjectId() {
		return mSelectedSubjectId;
	}

	/**
	 * Runs after BookInfoInitControl.init finishes. mSyncTutorialsControl is created in onCreate,
	 * which always precedes onResume, so it is set by then.
	 */
	private BookInfoInitControl.BookInfoComplete complete = new BookInfoInitControl.BookInfoComplete() {

		@Override
		public void onComplete() {
			mSyncTutorialsControl.loadBookList(mSelectedSubjectId);
			mSyncTutorialsControl.loadBookSubject();
			mSyncTutorialsControl.loadLevel(SyncTutorialsActivity.this);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sync_toturials);
		setView();
		setValue();
		setListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from the reader or the bookstore reloads all three
		// lists.
		new BookInfoInitControl().init(this, complete);
	}

	private void setView() {
		mTvCurrentSubject = (TextView) findViewById(R.id.tv_current_subject);
		mImgBookstore = (ImageView) findViewById(R.id.img_bookstore);
		mLvLevel = (ListView) findViewById(R.id.lv_level);
		mLvSubject = (ListView) findViewById(R.id.lv_subject);
		mLvBook = (ListView) findViewById(R.id.lv_book);
	}

	private void setValue() {
		// The book list starts with no data until refreshBookList supplies a list.
		mBookAdapter = new SyncTutorialsAdapter(this, null);
		mLvBook.setAdapter(mBookAdapter);

		mSubjectAdapter = new SyncTutorialsSubjectAdapter(this);
		mLvSubject.setAdapter(mSubjectAdapter);

		mLevelAdapter = new SyncTutorialsLevelAdapter(this);
		mLvLevel.setAdapter(mLevelAdapter);
		// The control must exist before onResume starts the init that ends in the completion
		// callback.
		mSyncTutorialsControl = new SyncTutorialsControl(this);
	}

	private void setListener() {
		mTvCurrentSubject.setOnClickListener(onClickListener);
		mImgBookstore.setOnClickListener(onClickListener);
		mLvSubject.setOnItemClickListener(onSubjectItemClickListener);
		mLvBook.setOnItemClickListener(onBookItemClickListener);
		mLvBook.setOnItemLongClickListener(onBookItemLongClickListener);
		mLvLevel.setOnItemClickListener(onLevelItemClickListener);
	}

	/**
	 * The header text toggles the subject dropdown and the bookstore image toggles the level
	 * dropdown. Only GONE counts as hidden; any other visibility is treated as shown and set to
	 * GONE.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.tv_current_subject) {
				if (mLvSubject.getVisibility() == View.GONE) {
					mLvSubject.setVisibility(View.VISIBLE);
				} else {
					mLvSubject.setVisibility(View.GONE);
				}
			} else if (v.getId() == R.id.img_bookstore) {
				if (mLvLevel.getVisibility() == View.GONE) {
					mLvLevel.setVisibility(View.VISIBLE);
				} else {
					mLvLevel.setVisibility(View.GONE);
				}
			}
		}
	};

	private AdapterView.OnItemLongClickListener onBookItemLongClickListener = new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Book items are maps that hold the BookEntity under the key "entity". A null item
			// returns false, leaving the long press unconsumed.
			Object object = parent.getItemAtPosition(position);
			if (object == null) {
				return false;
			}
			@SuppressWarnings("unchecked")
			BookEntity book = (BookEntity) ((Map<String, Object>) object)
					.get("entity");
			mSyncTutorialsControl.showBookshelfLongClickDialog(book);
			return true;
		}
	};

	private AdapterView.OnItemClickListener onSubjectItemClickListener = new AdapterView.OnItemClickListener() {

		@SuppressWarnings("unchecked")
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Subject items are maps keyed by "entity". The handler stores the id, re-highlights
			// the list and updates the header, closes the dropdown, and reloads books for the new
			// subject.
			SubjectEntity subject = (SubjectEntity) ((Map<String, Object>) parent
					.getItemAtPosition(position)).get("entity");
			mSelectedSubjectId = subject.getId();
			refreshSubjectList();

			mLvSubject.setVisibility(View.GONE);
			mSyncTutorialsControl.loadBookList(mSelectedSubjectId);
		}
	};

	private AdapterView.OnItemClickListener onBookItemClickListener = new AdapterView.OnItemClickListener() {

		@SuppressWarnings("unchecked")
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Object obj = parent.getItemAtPosition(position);
			if (obj != null) {
				Map<String, Object> entity = (Map<String, Object>) obj;
				Intent intent = new Intent(SyncTutorialsActivity.this,
						BookReaderActivity.class);
				intent.putExtra("bookEntity",
						(BookEntity) entity.get("entity"));
				startActivity(intent);
			}
		}
	};

	private AdapterView.OnItemClickListener onLevelItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Level items are BookLevelEntity objects themselves, not maps.
			BookLevelEntity entity = (BookLevelEntity) parent
					.getItemAtPosition(position);
			mSelectedLevelId = entity.getId();
			refreshLevelList();

			mLvLevel.setVisibility(View.GONE);
			Intent intent = new Intent(SyncTutorialsActivity.this,
					BookstoreActivity.class);
			// Sends type 0 with the chosen level; WinExamBookListActivity opens the same screen
			// with type 1.
			intent.putExtra("type", 0);
			intent.putExtra("level", entity);
			startActivity(intent);
		}
	};

	/**
	 * 刷新书本列表
	 * 
	 * @param list
	 */
	public void refreshBookList(ArrayList<Map<String, Object>> list) {
		// A null list is ignored and the old rows stay. An empty list is passed on and empties the
		// view.
		if (list != null) {
			mBookAdapter.setSubjectEntities(list);
			mBookAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 设置学科列表数据
	 * 
	 * @param list
	 */
	public void setSubjectListData(ArrayList<Map<String, Object>> list) {
		// Null or empty input keeps the current subjects. No notifyDataSetChanged is sent here;
		// the redraw happens in refreshSubjectList.
		if (list != null && !list.isEmpty()) {
			mSubjectAdapter.setSubjectEntities(list);
		}
	}

	/**
	 * 刷新科目列表
	 */
	public void refreshSubjectList() {
		// Scans every subject to put the selected one's name in the header. If none matches, for
		// example while the id is still -1, the header keeps its earlier text.
		mSubjectAdapter.setSelectedSubjectId(mSelectedSubjectId);
		ArrayList<Map<String, Object>> list = mSubjectAdapter
				.getSubjectEntities();
		for (Map<String, Object> map : list) {
			SubjectEntity entity = (SubjectEntity) map.get("entity");
			if (entity.getId() == mSelectedSubjectId) {
				mTvCurrentSubject.setText(entity.getName());
			}
		}
		mSubjectAdapter.notifyDataSetChanged();
	}

	/**
	 * 删除书
	 */
	public void deleteBook(BookEntity be) {
		// For SyncTutorialsActivity do not need to delete book.
	}

	/**
	 * Null or empty input keeps the current levels, and no redraw is triggered here.
	 */
	public void setBookLevelListData(List<BookLevelEntity> list) {
		if (list != null && !list.isEmpty()) {
			mLevelAdapter.setBookLevelEntities(list);
		}
	}

	/**
	 * 刷新年级列表
	 */
	public void refreshLevelList() {
		// Passes the stored level id to the adapter and redraws so the chosen row is marked.
		mLevelAdapter.setSelectedLevelId(mSelectedLevelId);
		mLevelAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = true;
		// Back closes the level dropdown first, then the subject dropdown. Default handling runs
		// only when both are closed, and the key is otherwise consumed by returning true.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mLvLevel.getVisibility() == View.VISIBLE) {
				mLvLevel.setVisibility(View.GONE);
			} else if (mLvSubject.getVisibility() == View.VISIBLE) {
				mLvSubject.setVisibility(View.GONE);
			} else {
				res = super.onKeyDown(keyCode, event);
			}
		} else {
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}
}
