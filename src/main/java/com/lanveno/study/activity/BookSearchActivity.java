/*
 * Searches the book catalogue by keyword, shows the results page by page, and opens a chosen book
 * either from its local unzipped copy or in the online reader. A search-button click stores the
 * keyword and calls loadData(true), which resets paging and asks BookSearchControl for page
 * nextPage. The shared mCallback appends the returned entities and advances nextPage, then
 * refreshList picks between the empty text, the load-more footer or neither from the total count.
 * Reaching the footer calls loadData(false) for the next page. The isLoading flag is set before
 * each request and cleared in the callback, and it blocks a second search while one is pending.
 */
package com.lanveno.study.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveno.study.R;
import com.lanveno.study.adapter.BookCityAdapter;
import com.lanveno.study.control.BookSearchControl;
import com.lanveno.study.control.BookUnzipControl;
import com.lanveno.study.dao.BookInfoDao;
import com.lanveno.study.entity.BookInfoEntity;
import com.lanveno.study.json.parse.BookInfoJsonParse;
import com.lanveno.study.utils.StudySystemInfo;
import com.melsarel.base.dao.DownloadDao;
import com.melsarel.base.utils.NetWorkUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.download.DownloadEntity;
import com.melsarel.base.utils.download.DownloadFileUtil;
import com.melsarel.library.view.PageListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
* Description: 读书城-书籍搜索界面 
*/
public class BookSearchActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Result-map key under which the callback expects the list of BookInfoEntity for the fetched
	 * page.
	 */
	private static final String ENTITY = "entity";
	
	private PageListView mListView;
	private BookCityAdapter mAdapter;
	private BookSearchControl mCtrl;
	private BookInfoDao mDao;
    private BookUnzipControl mBookUnzipCtrl;
	private AsyncTask<Void, Void, Map<String, Object>> mTask;
	
	private View mViewLoading;
	private EditText mEtSearch;
	private Button mBtnSearch;
	private ImageView mIvClear;
	private TextView mTvEmpty;
	private boolean isLoading;
	/**
	 * Page number to request next; it starts at 1, is reset to 1 on a new search, and is
	 * incremented only after a result that contains entities.
	 */
	private int nextPage = 1;
	/**
	 * Total match count from the last result; refreshList compares it with the adapter count, and
	 * while it is below 1 the empty text shows.
	 */
	private int amount = 0;
	/**
	 * Keyword of the list currently shown; it starts empty, so the first non-empty search always
	 * differs from it and triggers a load.
	 */
	private String curKeyword = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_book_search);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar_book_search);
        setView();
        setValue();
        setListener();
	}
	
	private void setView() {
		mListView = (PageListView) findViewById(R.id.lv_book_search);
		mTvEmpty = (TextView) findViewById(R.id.tv_empty);
		mViewLoading = findViewById(R.id.rl_loading);
		mBtnSearch = (Button) findViewById(R.id.btn_act);
		mEtSearch = (EditText) findViewById(R.id.et_search);
		mIvClear = (ImageView) findViewById(R.id.iv_clear);
	}
	
	private void setValue() {
        mBookUnzipCtrl = new BookUnzipControl();
		mCtrl = new BookSearchControl();
		mDao = new BookInfoDao(this);
		mAdapter = new BookCityAdapter(this, mListView);
		mListView.setAdapter(mAdapter);
        // The footer stays hidden until refreshList learns there are more results than are shown.
        mListView.hideFotterMoreView();
	}
	
	private void setListener() {
		mIvClear.setOnClickListener(this);
		mBtnSearch.setOnClickListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            	// An empty field turns the action button into cancel, which onClick treats as
            	// finish, and hides the clear icon.
            	if(s.length() == 0) {
            		mBtnSearch.setText(R.string.cancel);
            		mIvClear.setVisibility(View.INVISIBLE);
            	} else {
            		mBtnSearch.setText(R.string.search);
            		mIvClear.setVisibility(View.VISIBLE);
            	}
            }
        });
		mListView.setOnLoadMoreListener(new PageListView.OnRefreshListener() {
            @Override
			public void onRefresh() {
            	loadData(false);
            }
		});
		
		//item点击监听
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                openBook(position);
            }
        });
	}
	
	/**
	 * With isRefresh the list is emptied and paging restarts at page 1 before the request; without
	 * it only nextPage is fetched and the callback appends to the rows already shown.
	 */
	private void loadData(boolean isRefresh) {
		isLoading = true;
		if(isRefresh) {
			mViewLoading.setVisibility(View.VISIBLE);
			mAdapter.entities.clear();
			nextPage = 1;
			mAdapter.notifyDataSetChanged();
		}
		// The returned task is kept so onDestroy can cancel a request still running.
		mTask = mCtrl.searchBook(this, curKeyword.trim(), nextPage, mCallback);
	}

	private BookSearchControl.ICallback mCallback = new BookSearchControl.ICallback() {

		@SuppressWarnings("unchecked")
		@Override
		public void onResult(Map<String, Object> result) {
			// A null result, or one without entities, leaves nextPage and amount unchanged, but
			// the footer and the loading flag are still reset so the user can try again.
			if(result != null && result.containsKey(ENTITY)) {
		        amount = Integer.parseInt(result.get(BookInfoJsonParse.REC_COUNT).toString());
				mAdapter.entities.addAll((ArrayList<BookInfoEntity>) result.get(ENTITY));
				initDownloadState();
				// Stores the resource host from the result in a static field shared with other
				// screens.
				StudySystemInfo.URL_BOOK_RES_HOST = (String) result.get(BookInfoJsonParse.RES_HOST);
		        nextPage++;
			}
			mListView.onLoadMoreComplete();
			refreshList();
			isLoading = false;
		}
		
	};
	
    private void refreshList() {
        mViewLoading.setVisibility(View.GONE);
    	mAdapter.notifyDataSetChanged();
    	// Example: with amount 25 and 20 rows shown, the footer stays visible so scrolling loads
    	// page 2; once 25 rows are shown the footer hides.
    	if(amount < 1) {
    		mTvEmpty.setVisibility(View.VISIBLE);
            mListView.hideFotterMoreView();
    	} else if(mAdapter.getCount() < amount) {
    		mTvEmpty.setVisibility(View.GONE);
            mListView.showFooterMoreView();
        } else { 
            mTvEmpty.setVisibility(View.GONE);
            mListView.hideFotterMoreView();
        }
    }
    
    private void openBook(int index) {
    	BookInfoEntity book = mAdapter.entities.get(index);
        // Download state per book id, kept in a static map; 1 and 5 are handled as downloaded, and
        // any other value opens the online reader.
        int flag = StudySystemInfo.mBookState.get(book.getBookId());
        if(flag == 1 || flag == 5) {// 已下载
            BookInfoEntity bookInfo = mDao.getByBookName(book.getBookName());
            // No database record, or an empty file path, means the book was downloaded but has no
            // unzipped folder, so unzipFile rebuilds it from the zip.
            if(bookInfo == null || "".equals(bookInfo.getFilePath())) {
            	unzipFile(book, index);
            } else {
                String filePath = bookInfo.getFilePath();
                if(new File(filePath).exists()) {
                    mBookUnzipCtrl.openBook(this, filePath);
                } else {// 解压目录已被删除，重新解压
                    unzipFile(book, index);
                }
            }
        } else {// 未下载、未解压， 直接打开书籍
            if (NetWorkUtil.isNetworkAvailable(this)) {//网络连接正常
                Intent intent = new Intent(this, ReadDetailActivity.class);
                intent.putExtra("bookInfoEntity", book);
                // Opens the online reader with state 0, the not-downloaded state.
                intent.putExtra("bookState", 0);
                startActivity(intent);
            } else {
                // 提示
                ToastUtil.ToastLengthLong(this, getResources().getString(R.string.no_network_prompt));
            }
        }
    }
    
    private void unzipFile(BookInfoEntity book, int index) {
    	// Both locations come from the download URL: the zip sits in the download cache under the
    	// URL's last path segment, and the folder sits under the download record's save directory,
    	// named after the book.
    	String url = book.getResHost() + book.getZipPath();
        DownloadEntity downloadEntityByUrl = new DownloadDao(this).getDownloadEntityByUrl(url);
        String localZipPath = DownloadFileUtil.getFileCacheDir(this).getAbsolutePath() + "/" + getFileNameByUrl(url);
        String localFilePath = downloadEntityByUrl.getSaveDirPath() + "/" + book.getBookName();
        File file = new File(localFilePath + "/index.xml");
        // An index.xml inside the book folder is taken to mean the unzip finished, so the book
        // opens directly.
        if(file.exists()) {
            // 直接读取
            mBookUnzipCtrl.openBook(this, localFilePath);
        } else {
            File zipFile = new File(localZipPath);
            if (zipFile.exists()) {
                // 解压缩文件
            	mBookUnzipCtrl.startUnZip(this, book, localZipPath, localFilePath);
            } else {
                // Neither folder nor zip exists, so the stored record is deleted and the state
                // reset to 0, and the list no longer treats the book as downloaded.
                ToastUtil.ToastLengthLong(this, getResources().getString(R.string.error_book_has_been_deleted));
                mDao.deleteBookInfoEntity(book);
                StudySystemInfo.mBookState.put(book.getBookId(), 0);
                mAdapter.notifyDataSetChanged();
            }
        }
    }
    
    /**
    * 根据url获取文件名
    * @param url  文件路径
    * @return String  文件名
    */
    private String getFileNameByUrl(String url) {
        // Example: for ".../books/a.zip" this returns "/a.zip", slash included, because substring
        // starts at the slash's index.
        int index = url.lastIndexOf("/");
        String name = url.substring(index);
        return name;
    }

	private void initDownloadState() {
	}

	@Override
	public void onClick(View v) {
		int resId = v.getId();
		if(resId == R.id.iv_clear) {
			mEtSearch.setText("");
		} if(resId == R.id.btn_act) {
			String newKeyword = mEtSearch.getText().toString();
			// An empty field makes the button a cancel button, so the press closes the screen.
			if(StringUtil.isEmpty(newKeyword)) {
				finish();
			} else if(isLoading) {
				ToastUtil.ToastLengthLong(this, getResources().getString(R.string.tips_in_refresh));
			} else if(!NetWorkUtil.isNetworkAvailable(this)) {
				ToastUtil.ToastLengthLong(this, getResources().getString(R.string.no_network_prompt));
            } else {
            	hideInput();
            	// Pressing search again with the same keyword does not reload, since its results
            	// are already shown.
            	if (!curKeyword.equals(newKeyword)) {
                    curKeyword = newKeyword;
					loadData(true);
				}
			}
		}
	}
	
    @Override
    public void onDestroy() {
        // Cancels any search request started by loadData that may still be running.
        if(mTask != null) {
        	mTask.cancel(true);
        }
        hideInput();
        super.onDestroy();
    }
    
    private void hideInput() {
    	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    	// The window token comes from getCurrentFocus, so this relies on some view holding focus.
    	imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    
}
