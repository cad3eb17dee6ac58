/*
 * Shows a paged list of books for one book type and level, with an element filter list above it,
 * and lets the user open a book or go to search. onCreate binds the views, reads the launch
 * extras, starts the element and first-page book loads through BookstoreControl, then attaches
 * listeners. BookstoreControl reports back through setElementListData, refreshElementList and
 * loadBookListDataComplete, which fill the two adapters and advance the shared pageBookEntity. A
 * receiver registered in setValue and unregistered in onDestroy refreshes single books when they
 * change elsewhere.
 */
package com.melsarel.learn.resources.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.learn.resources.lib.adapter.BookstoreAdapter;
import com.melsarel.learn.resources.lib.adapter.BookstoreElementAdapter;
import com.melsarel.learn.resources.lib.control.BookstoreControl;
import com.melsarel.learn.resources.lib.dao.BookDao;
import com.melsarel.learn.resources.lib.entity.BookEntity;
import com.melsarel.learn.resources.lib.entity.BookLevelEntity;
import com.melsarel.learn.resources.lib.entity.ElementEntity;
import com.melsarel.learn.resources.lib.entity.SubjectEntity;
import com.melsarel.learn.resources.lib.info.BookInfo;
import com.melsarel.library.BaseActivity;
import com.melsarel.library.entity.PageEntity;
import com.melsarel.library.view.PageListView;

import java.util.List;
import java.util.Map;

public class BookstoreActivity extends BaseActivity {

	/**
	 * Set from the "host" entry of a successful book-list result, and kept static so it is
	 * readable without this activity instance.
	 */
	public static String Host;
	
	/**
	 * Extra keys also read by SearchActivity and, as literal strings, by
	 * BookstoreSearchResultActivity, so their values must stay in step.
	 */
	public static final String INTENT_KEY_TYPE = "type";
	
	public static final String INTENT_KEY_GRADE = "grade";
	
	public static final String INTENT_KEY_LEVEL = "level";
	
	public static final String ITNENT_KEY_SUBJECT = "subject";
		
	private static final int LOAD_WEB_DATA_PAGE_SIZE = 10;
	
	private BookstoreControl mBookstoreControl;
	
	private ListView mLvSearchElement;
	
	private BookstoreElementAdapter mElementAdapter;
	
	private PageListView mLvBookList;
	
	private BookstoreAdapter mBookstoreAdapter;
	
	private TextView mTvElement;
	
	/**
	 * Data value of the selected element, kept as a string; empty until the element list first
	 * refreshes, when the first entry is chosen.
	 */
	private String elementData;
	
	/**
	 * Index into BookInfo.MODEL_CHINESE; -1 when the launch intent carried no type.
	 */
	private int bookType;
	
	/**
	 * Paging state shared by every book-list request: page size, page number and the server's
	 * total record count.
	 */
	private PageEntity<BookEntity> pageBookEntity;
	
	private LinearLayout mLLayoutSearch;
	
	/**
	 * Data of the selected element, sent as the grade filter on later loads and passed on to
	 * search.
	 */
	private String strGrade;
	
	private SubjectEntity subjectEntity;
	
	private BookLevelEntity level;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookstore);
		setView();
		setValue();
		setListener();
	}
	
	private void setView() {	
		mLvBookList = (PageListView) findViewById(R.id.lv_book_list);
		mLvSearchElement = (ListView) findViewById(R.id.lv_search_element);
		mTvElement = (TextView) findViewById(R.id.tv_element);
		mLLayoutSearch = (LinearLayout) findViewById(R.id.llayout_search);
	}
	
	private void setValue() {
		// Registered before the adapters exist, but the receiver checks the adapter for null
		// before using it.
		registerModifyListDataBroadCast(BookstoreActivity.this);
		mElementAdapter = new BookstoreElementAdapter(this);
		mLvSearchElement.setAdapter(mElementAdapter);
		mBookstoreAdapter = new BookstoreAdapter(this);
		mLvBookList.setAdapter(mBookstoreAdapter);
		mBookstoreControl = new BookstoreControl(this);
		bookType = getIntent().getIntExtra(INTENT_KEY_TYPE, -1);
		// A valid type is needed both to index MODEL_CHINESE and to start any load; otherwise only
		// an error toast is shown and nothing is requested.
		if(bookType != -1 && bookType < BookInfo.MODEL_CHINESE.length) {
			level = (BookLevelEntity) getIntent().getSerializableExtra(INTENT_KEY_LEVEL);
			mBookstoreControl.loadElementList(bookType, level.getId());
			pageBookEntity = new PageEntity<BookEntity>();
			pageBookEntity.setPageSize(LOAD_WEB_DATA_PAGE_SIZE);
			// The first page is requested with no grade filter; the grade is only added once the
			// user picks an element.
			mBookstoreControl.loadBookList(pageBookEntity, null, null, level.getChinese(), BookInfo.MODEL_CHINESE[bookType]);
		} else {
			ToastUtil.ToastLengthShort(this, getString(R.string.str_data_error));
		}
	}
	
	private void setListener() {
		mTvElement.setOnClickListener(onClickListener);
		mLvSearchElement.setOnItemClickListener(onElementItemClickListener);
		mLLayoutSearch.setOnClickListener(onClickListener);
		mLvBookList.setOnItemClickListener(onBookItemClickListener);
		mLvBookList.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Acts only when scrolling comes to rest (state 0 is idle).
				if(scrollState == 0) {
					// Loads more only at the bottom and while the server total exceeds what is
					// shown; with a total of 25 and 20 rows loaded the next page is requested,
					// with 25 of 25 the footer is hidden instead.
					if (view.getLastVisiblePosition() == view.getCount() -1 && pageBookEntity.getCount() > mBookstoreAdapter.getCount()) {
						mLvBookList.prepareForRefreshMore();
						mBookstoreControl.loadBookList(pageBookEntity, strGrade, null, level.getChinese(), BookInfo.MODEL_CHINESE[bookType]);
					} else {
						mLvBookList.hideFotterMoreView();
					}
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				
			}
			
		});
	}
	
	/**
	 * Stores a non-empty element list in the adapter; a null or empty list leaves the previous
	 * entries in place.
	 */
	public void setElementListData(List<ElementEntity> elementEntities) {
		if(elementEntities != null && !elementEntities.isEmpty()) {
			mElementAdapter.setElementEntities(elementEntities);
		}
	}
	
	/**
	 * Syncs the header text and the adapter's selection with elementData. With no selection yet,
	 * the first element becomes selected; otherwise the header shows the name of the element whose
	 * data string matches.
	 */
	public void refreshElementList() {
		List<ElementEntity> elementEntities = mElementAdapter.getElementEntities();
		if(elementEntities != null && !elementEntities.isEmpty()) {
			if(StringUtil.isEmpty(elementData)) {
				mTvElement.setText(elementEntities.get(0).getName());
				elementData = elementEntities.get(0).getData().toString();
			} else {
				for(ElementEntity entity : elementEntities) {
					if(String.valueOf(entity.getData()).equals(elementData)) {
						mTvElement.setText(entity.getName());
					}
				}
			}
			mElementAdapter.setSelectedData(elementData);
			mElementAdapter.notifyDataSetChanged();
		}
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The element header toggles the element list; the search bar opens SearchActivity
			// with the current type, grade, level and subject.
			if(v.getId() == R.id.tv_element) {
				if(mLvSearchElement.getVisibility() == View.GONE) {
					mLvSearchElement.setVisibility(View.VISIBLE);
				} else {
					mLvSearchElement.setVisibility(View.GONE);
				}
			} else if(v.getId() == R.id.llayout_search) {
				Intent intent = new Intent(BookstoreActivity.this, SearchActivity.class);
				intent.putExtra(INTENT_KEY_TYPE, bookType);
				intent.putExtra(INTENT_KEY_GRADE, strGrade);
				intent.putExtra(INTENT_KEY_LEVEL, level);
				intent.putExtra(ITNENT_KEY_SUBJECT, subjectEntity);
				startActivity(intent);
			}
		}
	};
	
	private AdapterView.OnItemClickListener onElementItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Choosing an element makes it the selection, closes the list and restarts paging with
			// a new PageEntity and that element's data as the grade filter.
			ElementEntity entity = (ElementEntity) parent.getItemAtPosition(position);
			elementData = String.valueOf(entity.getData());
			refreshElementList();
			mLvSearchElement.setVisibility(View.GONE);
			strGrade = entity.getData().toString();
			pageBookEntity = new PageEntity<BookEntity>();
			mBookstoreControl.loadBookList(pageBookEntity, strGrade, null,level.getChinese(), BookInfo.MODEL_CHINESE[bookType]);
			mBookstoreAdapter.clear();
		}
		
	};
	
	private AdapterView.OnItemClickListener onBookItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Null rows, such as a footer row, are ignored so only real books open the reader.
			Object obj = parent.getItemAtPosition(position);
			if(obj != null) {
				BookEntity bookEntity = (BookEntity) parent.getItemAtPosition(position);
				Intent intent = new Intent(BookstoreActivity.this, BookReaderActivity.class);
				intent.putExtra("bookEntity", bookEntity);
				startActivity(intent);
			}
		}
		
	};
	
	/**
	 * Handles one book-list response. A "ret" of 0 means success: the "host" value is stored, the
	 * total from "record_count" is saved and the page number advanced; a page shorter than the
	 * page size (say 7 of 10) marks the list as having no more. Any other "ret" shows "msg", or a
	 * generic error when absent. The footer is hidden and the list redrawn in every case.
	 */
	public void loadBookListDataComplete(Map<String, Object> map) {
		if(map != null && map.get("ret") != null) {
			if(Integer.valueOf(map.get("ret").toString()) == 0) {
				if(map.get("host") != null) {
					Host = map.get("host").toString();
				}
				@SuppressWarnings("unchecked")
				List<BookEntity> bookEntityList = (List<BookEntity>)map.get("list");
				if(bookEntityList != null) {
					pageBookEntity.setCount(Integer.valueOf(map.get("record_count").toString()));
					pageBookEntity.setPageNum(pageBookEntity.getPageNum()+1);
					if(bookEntityList.size() < pageBookEntity.getPageSize()) {
						mLvBookList.setIsNoMore(true);
					};
					mBookstoreAdapter.addBookEntities(bookEntityList);
				};
			} else {
				if (map.get("msg") != null) {
					Toast.makeText(this, map.get("msg").toString(), 500).show();
				} else {
					Toast.makeText(this, getString(R.string.str_data_error), 500).show();
				}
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
		if(mBookstoreControl != null) {
			// Lets the control stop its work when the screen is no longer visible.
			mBookstoreControl.onActivityStop();
		}
	}
	
	/**
	 * On the "modify_list.data.action" broadcast, reloads the book with the sent "service_id" from
	 * BookDao and swaps it into the adapter.
	 */
	public class ModifyListDataReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(mBookstoreAdapter != null) {
				int serviceId = intent.getIntExtra("service_id", -1);
				BookDao dao = new BookDao(context);
				mBookstoreAdapter.updateBookEntity(dao.getBookEntityByServiceId(serviceId));
				mBookstoreAdapter.notifyDataSetChanged();
			}
		}
		
	}
	
	private ModifyListDataReceiver modifyReceiver;
	
	public void registerModifyListDataBroadCast(Context mContext) {
		modifyReceiver = new ModifyListDataReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("modify_list.data.action");
		mContext.registerReceiver(modifyReceiver, intentFilter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(modifyReceiver != null) {
			// Pairs with the registration in setValue.
			unregisterReceiver(modifyReceiver);
		}
	}
}
