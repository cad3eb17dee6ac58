/*
 * Shows paged keyword search results for a book type, level, grade and subject, and lets the user
 * open a book, change the keyword or close the screen. onCreate reads the search parameters from
 * the intent and asks BookstoreSearchResultControl for the first page; results come back through
 * loadBookListDataComplete, which advances the shared pageBookEntity and fills the adapter.
 * Tapping the keyword opens SearchActivity for a result, and a new keyword returned there clears
 * the list and restarts the search from page state reset by clearDatas.
 */
package com.melsarel.learn.resources.lib;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.learn.resources.lib.adapter.BookstoreAdapter;
import com.melsarel.learn.resources.lib.control.BookstoreSearchResultControl;
import com.melsarel.learn.resources.lib.entity.BookEntity;
import com.melsarel.learn.resources.lib.entity.BookLevelEntity;
import com.melsarel.learn.resources.lib.entity.SubjectEntity;
import com.melsarel.learn.resources.lib.info.BookInfo;
import com.melsarel.library.BaseActivity;
import com.melsarel.library.entity.PageEntity;
import com.melsarel.library.view.PageListView;

import java.util.List;
import java.util.Map;

public class BookstoreSearchResultActivity extends BaseActivity {

	private static final int INTENT_REQUEST_CODE = 1;
	
	private static final int LOAD_WEB_DATA_PAGE_SIZE = 10;
	
	private BookstoreSearchResultControl mBookstoreSearchResultControl;
	
	private BookstoreAdapter mBookstoreAdapter;
	
	private TextView mTvKeyword;
	
	private PageListView mLvBookList;
	
	private String keyword ;
	
	private PageEntity<BookEntity> pageBookEntity; 
	
	private int bookType;
	
	private BookLevelEntity level;
	
	private String strGrade;
	
	private SubjectEntity subjectEntity;
	
	private Button btnCancle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result);
		setView();
		setValue();
		setListener();
	}
	
	private void setView() {
		mTvKeyword = (TextView) findViewById(R.id.tv_keyword);
		mLvBookList = (PageListView) findViewById(R.id.lv_book_list);
		btnCancle = (Button) findViewById(R.id.btn_cancel);
	}
	
	private void setValue() {
		mBookstoreSearchResultControl = new BookstoreSearchResultControl(this);
		// The literal keys "grade", "level", "type" and "subject" match the extra constants of
		// BookstoreActivity.
		keyword = getIntent().getStringExtra("newKeyword");
		strGrade = getIntent().getStringExtra("grade");
		level = (BookLevelEntity) getIntent().getSerializableExtra("level");
		bookType = getIntent().getIntExtra("type", -1);
		// The adapter and first load exist only for a valid type index into MODEL_CHINESE;
		// otherwise an error toast is shown and mBookstoreAdapter stays null.
		if(bookType != -1 && bookType < BookInfo.MODEL_CHINESE.length) {
			subjectEntity = (SubjectEntity) getIntent().getSerializableExtra("subject");
			mTvKeyword.setText(keyword);
			mBookstoreAdapter = new BookstoreAdapter(this);
			mLvBookList.setAdapter(mBookstoreAdapter);
			pageBookEntity = new PageEntity<BookEntity>();
			pageBookEntity.setPageSize(LOAD_WEB_DATA_PAGE_SIZE);
			mBookstoreSearchResultControl.loadBookList(pageBookEntity, keyword, strGrade,subjectEntity,level.getChinese(), BookInfo.MODEL_CHINESE[bookType]);
		} else {
			ToastUtil.ToastLengthShort(this, getString(R.string.str_data_error));
		}
	}
	
	private void setListener() {
		mTvKeyword.setOnClickListener(onClickListener);
		mLvBookList.setOnItemClickListener(onItemClickListener);
		btnCancle.setOnClickListener(onClickListener);
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.tv_keyword) {
				Intent intent = new Intent(BookstoreSearchResultActivity.this, SearchActivity.class);
				intent.putExtra("oldKeyword", keyword);
				// Asks SearchActivity to return its keyword as a result instead of opening a new
				// results screen.
				intent.putExtra("backResult", true);
				startActivityForResult(intent, INTENT_REQUEST_CODE);
			}
			if(v.getId() == R.id.btn_cancel) {
				finish();
			}
		}
	};
	
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Object obj = parent.getItemAtPosition(position);
			if(obj != null) {
				BookEntity entity = (BookEntity) parent.getItemAtPosition(position);
				Intent intent = new Intent(BookstoreSearchResultActivity.this, BookReaderActivity.class);
				intent.putExtra("bookEntity", entity);
				startActivity(intent);
			}
		}
		
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == INTENT_REQUEST_CODE) {
			// The adapter check skips the reload when the screen was opened with an invalid type
			// and never built its list.
			if(resultCode == RESULT_OK && data != null && mBookstoreAdapter != null) {
				keyword = data.getStringExtra("newKeyword");
				mBookstoreAdapter.clear();
				mTvKeyword.setText(keyword);
				// Resets the paging state so the new keyword starts again from its first page,
				// then restores the page size.
				pageBookEntity.clearDatas();
				pageBookEntity.setPageSize(LOAD_WEB_DATA_PAGE_SIZE);
				mBookstoreSearchResultControl.loadBookList(pageBookEntity, keyword, strGrade, subjectEntity,level.getChinese(), BookInfo.MODEL_CHINESE[bookType]);
			}
		}
	}
	
	/**
	 * Same response handling as the bookstore list: on a "ret" of 0 the total is saved from
	 * "record_count", the page number advanced and a short page marks the end; otherwise "msg" is
	 * toasted. The footer is hidden and the list redrawn afterwards.
	 */
	public void loadBookListDataComplete(Map<String, Object> map) {
		if(map != null && map.get("ret") != null) {
			if(Integer.valueOf(map.get("ret").toString()) == 0) {
				@SuppressWarnings("unchecked")
				List<BookEntity> bookEntityList = (List<BookEntity>)map.get("list");
				pageBookEntity.setCount(Integer.valueOf(map.get("record_count").toString()));
				pageBookEntity.setPageNum(pageBookEntity.getPageNum()+1);if(bookEntityList.size() < pageBookEntity.getPageSize()) {
					mLvBookList.setIsNoMore(true);
				};
				mBookstoreAdapter.addBookEntities(bookEntityList);
			} else {
				Toast.makeText(this, map.get("msg").toString(), 500).show();
			}
		}
		mLvBookList.hideFotterMoreView();
		refreshBookList();
	}
	
	public void refreshBookList() {
		mBookstoreAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(mBookstoreSearchResultControl != null) {
			// Lets the control stop its work when the screen is no longer visible.
			mBookstoreSearchResultControl.onActivityStop();
		}
	}
}
