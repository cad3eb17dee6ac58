/*
 * Collects a search keyword and either hands it back to the calling screen or opens the bookstore
 * search results with it. The launching intent chooses the mode through the backResult flag and
 * can prefill the field with an old keyword. A text watcher swaps the clear, cancel and search
 * controls as the text changes: cancel shows for empty text, and clear and search show for
 * non-empty text.
 */
package com.melsarel.learn.resources.lib;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.library.BaseActivity;

/**
 * 搜索页面，获取搜索关键字，搜索
 */
public class SearchActivity extends BaseActivity {
	
	/**
	 * Intent extra keys shared with callers: whether to return a result, the keyword to prefill,
	 * and the keyword passed on or returned.
	 */
	public static final String INTENT_KEY_NEED_BACKRESULT = "backResult";
	public static final String INTENT_KEY_OLD_KEYWORD = "oldKeyword";
	public static final String INTENT_KEY_NEW_KEYWORD = "newKeyword";
	
	private EditText mEditKeyword;
	private ImageView mImgClear;
	private Button mBtnSearch;//点击后搜索，或将关键字返回给调用页面
	private Button mBtnCancel;//点击后关闭搜索页面
	private boolean needBackResult;
	private String oldKeyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		setView();
		setValue();
		setListener();
	}
	
	private void setView() {
		mBtnSearch = (Button) findViewById(R.id.btn_search);
		mBtnCancel = (Button) findViewById(R.id.btn_cancel);
		mImgClear = (ImageView) findViewById(R.id.img_clear);
		mEditKeyword = (EditText) findViewById(R.id.edit_keyword);
	}
	
	private void setValue() {
		needBackResult = getIntent().getBooleanExtra(INTENT_KEY_NEED_BACKRESULT, false);
		oldKeyword = getIntent().getStringExtra(INTENT_KEY_OLD_KEYWORD);
		
		// The watcher is added before setText so that the prefilled keyword already decides which
		// controls are visible.
		mEditKeyword.addTextChangedListener(keywordTextWatcher);
		mEditKeyword.setText(oldKeyword);
	}

	private void setListener() {
		mImgClear.setOnClickListener(onClickListener);
		mBtnSearch.setOnClickListener(onClickListener);
		mBtnCancel.setOnClickListener(onClickListener);
	}
	
	private TextWatcher keywordTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			if (StringUtil.isEmpty(s.toString())) {
				mImgClear.setVisibility(View.INVISIBLE);
				mBtnCancel.setVisibility(View.VISIBLE);
				mBtnSearch.setVisibility(View.GONE);
			} else {
				mImgClear.setVisibility(View.VISIBLE);
				mBtnCancel.setVisibility(View.GONE);
				mBtnSearch.setVisibility(View.VISIBLE);
			}
		}
	};
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.img_clear) {
				// Clearing the text triggers the watcher, which hides the clear icon and brings
				// back cancel.
				mEditKeyword.setText(null);
			} else if (v.getId() == R.id.btn_search) {
				if (needBackResult) {
					// In result mode the caller receives the keyword under newKeyword with
					// RESULT_OK.
					Intent intent = new Intent();
					intent.putExtra(INTENT_KEY_NEW_KEYWORD, mEditKeyword.getText().toString());
					setResult(RESULT_OK, intent);
					finish();
				} else {
					Intent intent = new Intent(SearchActivity.this, BookstoreSearchResultActivity.class);
					// Forward mode copies the filter extras this activity was started with, using
					// -1 when no type was supplied. It then finishes, so going back skips the
					// search screen.
					intent.putExtra("type", 
							getIntent().getIntExtra("type", -1));
					intent.putExtra("grade", 
							getIntent().getStringExtra("grade"));
					intent.putExtra("level", 
							getIntent().getSerializableExtra("level"));
					intent.putExtra("subject", 
							getIntent().getSerializableExtra("subject"));
					intent.putExtra(INTENT_KEY_NEW_KEYWORD, mEditKeyword.getText().toString());
					
					startActivity(intent);
					finish();
				}
			} else if (v.getId() == R.id.btn_cancel) {
				finish();
			}
		}
	};

}
