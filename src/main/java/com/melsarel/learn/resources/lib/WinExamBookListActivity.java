/*
 * Lists the books for one exam type and subject passed in the starting intent. setValue reads both
 * extras, builds the header title and a BookLevelEntity that describes the exam level. Each
 * onResume asks WinExamBookListControl for the books, which arrive through refreshBookList.
 * Tapping a book opens BookReaderActivity and a long press opens the control's dialog. The
 * bookstore image opens BookstoreActivity with type 1 plus the built level and the subject.
 */
package com.melsarel.learn.resources.lib;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.learn.resources.lib.adapter.ExamBookListAdapter;
import com.melsarel.learn.resources.lib.control.WinExamBookListControl;
import com.melsarel.learn.resources.lib.entity.BookEntity;
import com.melsarel.learn.resources.lib.entity.BookLevelEntity;
import com.melsarel.learn.resources.lib.entity.SubjectEntity;
import com.melsarel.learn.resources.lib.info.BookInfo;
import com.melsarel.library.BaseActivity;

import java.util.ArrayList;
import java.util.Map;

public class WinExamBookListActivity extends BaseActivity {

	/**
	 * WinExamActivity uses these keys when it starts this screen.
	 */
	public static final String INTENT_KEY_EXAM_TYPE = "examType";
	public static final String INTENT_KEY_SUBJECT = "subject";

	private TextView mTvSubject;
	private ImageView mImgBookstore;
	private ListView mLvBooklist;
	private ExamBookListAdapter mExamBookListAdapter;
	private WinExamBookListControl mWinExamBookListControl;
	private SubjectEntity mSubjectEntity;
	private BookLevelEntity mBookLevelEntity;
	private int bookType;

	/**
	 * Returns 0 when no subject came with the intent.
	 */
	public int getSubjectId() {
		if (mSubjectEntity != null) {
			return mSubjectEntity.getId();
		} else {
			return 0;
		}
	}

	/**
	 * Holds 1 or 2 from the intent, or -1 when the extra is missing.
	 */
	public int getBookType() {
		return bookType;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.win_exam_booklist);

		setView();
		setValue();
		setListener();
	}

	private void setView() {
		mTvSubject = (TextView) findViewById(R.id.tv_subject);
		mImgBookstore = (ImageView) findViewById(R.id.img_bookstore);
		mLvBooklist = (ListView) findViewById(R.id.lv_booklist);
	}

	private void setValue() {
		mWinExamBookListControl = new WinExamBookListControl(this);

		// A missing type only shows a toast and setup goes on. The title then has no exam prefix,
		// and the level entity is left without a name.
		bookType = getIntent().getIntExtra(INTENT_KEY_EXAM_TYPE, -1);
		if (bookType == -1) {
			ToastUtil.ToastLengthShort(this,
					getString(R.string.str_data_error));
		}
		String subjectName = "";
		// The level is built here from the exam type, not picked from a list. Junior uses
		// MODEL_EXAM_TYPE[0] and college uses MODEL_EXAM_TYPE[1].
		mBookLevelEntity = new BookLevelEntity();
		// 1: junior exam, 2: college exam
		if (bookType == 1) {
			subjectName += getString(R.string.str_exam_junior);
			mBookLevelEntity.setChinese(BookInfo.MODEL_EXAM_TYPE[0]);
			mBookLevelEntity.setName(getString(R.string.str_exam_junior));
		} else if (bookType == 2) {
			subjectName += getString(R.string.str_exam_college);
			mBookLevelEntity.setChinese(BookInfo.MODEL_EXAM_TYPE[1]);
			mBookLevelEntity.setName(getString(R.string.str_exam_college));
		}

		mSubjectEntity = (SubjectEntity) getIntent().getSerializableExtra(
				INTENT_KEY_SUBJECT);
		// Without a subject the title shows only the exam prefix. onResume then skips loading, so
		// the list stays empty.
		if (mSubjectEntity == null) {
			Toast.makeText(this, getString(R.string.str_data_error),
					500).show();
		} else {
			subjectName += mSubjectEntity.getName();
		}
		mTvSubject.setText(subjectName);
		mExamBookListAdapter = new ExamBookListAdapter(this);
		mLvBooklist.setAdapter(mExamBookListAdapter);
	}

	private void setListener() {
		mImgBookstore.setOnClickListener(onClickListener);
		mLvBooklist.setOnItemClickListener(onBookListItemClickListener);
		mLvBooklist.setOnItemLongClickListener(onItemLongClickListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so the list is current after returning from the reader or the
		// bookstore.
		if (mSubjectEntity != null) {
			mWinExamBookListControl.loadBookList(bookType,
					mSubjectEntity.getId());
		}
	}

	/**
	 * 刷新书的列表
	 */
	public void refreshBookList(ArrayList<Map<String, Object>> result) {
		// A null result keeps the current rows, while an empty list clears them.
		if (result != null) {
			mExamBookListAdapter.setmBookEntities(result);
			mExamBookListAdapter.notifyDataSetChanged();
		}
	}

	private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {

		@SuppressWarnings("unchecked")
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Items are maps that hold the BookEntity under "entity". A null item returns false,
			// so the long press is not consumed.
			Object object = parent.getItemAtPosition(position);
			if (object == null) {
				return false;
			}
			BookEntity book = (BookEntity) ((Map<String, Object>) object)
					.get("entity");
			mWinExamBookListControl.showBookshelfLongClickDialog(
					WinExamBookListActivity.this, book);
			return true;
		}
	};

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.img_bookstore) {
				Intent intent = new Intent(WinExamBookListActivity.this,
						BookstoreActivity.class);
				// Type 1 with a level and a subject; SyncTutorialsActivity sends type 0 with only
				// a level.
				intent.putExtra("type", 1);
				intent.putExtra("level", mBookLevelEntity);
				intent.putExtra("subject", mSubjectEntity);
				startActivity(intent);
			}
		}
	};

	private AdapterView.OnItemClickListener onBookListItemClickListener = new AdapterView.OnItemClickListener() {

		@SuppressWarnings("unchecked")
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// A null item is skipped. Otherwise the map's "entity" BookEntity is passed to the
			// reader as "bookEntity".
			Object obj = parent.getItemAtPosition(position);
			if (obj != null) {
				Map<String, Object> entity = (Map<String, Object>) obj;
				Intent intent = new Intent(WinExamBookListActivity.this,
						BookReaderActivity.class);
				intent.putExtra("bookEntity",
						(BookEntity) entity.get("entity"));
				startActivity(intent);
			}
		}
	};
}
