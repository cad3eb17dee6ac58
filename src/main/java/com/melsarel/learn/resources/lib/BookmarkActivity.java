package com.melsarel.learn.resources.lib;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.melsarel.learn.resources.lib.adapter.BookmarkAdapter;
import com.melsarel.learn.resources.lib.control.BookmarkControl;
import com.melsarel.learn.resources.lib.dao.BookDao;
import com.melsarel.learn.resources.lib.entity.BookEntity;
import com.melsarel.learn.resources.lib.entity.BookmarkEntity;
import com.melsarel.library.BaseActivity;

import java.util.List;

/**
 * 书签页面：一本书（extra "bookId"，书本的本地编号）的书签，长按可查看、删除、清空
 */
public class BookmarkActivity extends BaseActivity {

	public static final String INTENT_KEY_BOOK_ID = "bookId";

	private TextView mTvBookname;
	private ListView mLvBookmark;
	private BookmarkAdapter mBookmarkAdapter;
	private BookmarkControl mBookmarkControl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookmark);
		setView();
		setValue();
		setListener();
	}

	private void setView() {
		mTvBookname = (TextView) findViewById(R.id.tv_bookname);
		mLvBookmark = (ListView) findViewById(R.id.lv_bookmark);
	}

	private void setValue() {
		int bookId = getIntent().getIntExtra(INTENT_KEY_BOOK_ID, -1);
		BookEntity bookEntity = new BookDao(this).getBookEntityById(bookId);
		if (bookEntity != null) {
			mTvBookname.setText(bookEntity.getName());
		}
		mBookmarkAdapter = new BookmarkAdapter(this);
		mLvBookmark.setAdapter(mBookmarkAdapter);
		mBookmarkControl = new BookmarkControl(this);
		mBookmarkControl.loadBookmarkList(bookId);
	}

	private void setListener() {
		mLvBookmark.setOnItemLongClickListener(onItemLongClickListener);
	}

	/**
	 * 刷新书签列表
	 */
	public void refreshBookmarkListData(List<BookmarkEntity> bookmarkEntities) {
		mBookmarkAdapter.setBookmarkEntities(bookmarkEntities);
		mBookmarkAdapter.notifyDataSetChanged();
	}

	private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			// The rows that pad the list to seven hold no bookmark.
			BookmarkEntity bookmarkEntity = (BookmarkEntity) parent.getItemAtPosition(position);
			if (bookmarkEntity == null) {
				return false;
			}
			mBookmarkControl.showBookmarkOperateDialog(bookmarkEntity);
			return true;
		}
	};
}
