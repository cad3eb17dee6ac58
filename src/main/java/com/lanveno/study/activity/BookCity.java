package com.lanveno.study.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveno.study.R;
import com.lanveno.study.adapter.BookCityAdapter;
import com.lanveno.study.adapter.BookCityPopupGradeAdapter;
import com.lanveno.study.dao.BookInfoDao;
import com.lanveno.study.entity.BookGradeEntity;
import com.lanveno.study.entity.BookInfoEntity;
import com.lanveno.study.entity.BookSubjectEntity;
import com.lanveno.study.entity.BookVersionEntity;
import com.lanveno.study.factory.BookGradeFactory;
import com.lanveno.study.factory.BookInfoFactory;
import com.lanveno.study.factory.BookSubjectFactory;
import com.lanveno.study.factory.BookVersionFactory;
import com.lanveno.study.json.parse.BookGradeInfoJsonParse;
import com.lanveno.study.json.parse.BookInfoJsonParse;
import com.lanveno.study.json.parse.BookSubjectInfoJsonParse;
import com.lanveno.study.json.parse.BookVersionInfoJsonParse;
import com.lanveno.study.utils.MyFileUtil;
import com.lanveno.study.utils.StudySystemInfo;
import com.melsarel.base.utils.NetWorkUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.library.view.PageListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 书城：按年级、科目、版本（出版社）筛选服务器上的课本，分页列出，可下载、打开或在线预览。
 */
public class BookCity extends Activity implements View.OnClickListener {

	private static final int PAGE_SIZE = 8;

	private PageListView mListView;
	private BookCityAdapter mAdapter;
	private BookCityPopupGradeAdapter mGradeAdapter;
	private BookInfoDao mDao;
	private TextView mTvGrade;
	private TextView mTvSubject;
	private TextView mTvVersion;
	private TextView mTvEmpty;
	private View mViewLoading;

	private List<BookSubjectEntity> mSubjects = new ArrayList<BookSubjectEntity>();
	private List<BookVersionEntity> mVersions = new ArrayList<BookVersionEntity>();
	private int mGradeId;
	private int mSubjectId = -1;
	private int mVersionId = -1;
	/** 下一页（从 1 数）；amount 为服务器所报的书籍总数 */
	private int nextPage = 1;
	private int amount = 0;
	private boolean isLoading;
	/** 每次取书加一，只用最后一次的结果 */
	private int mRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_book_city);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar_book_city);
		mGradeId = getIntent().getIntExtra("gradeId", 7);
		mDao = new BookInfoDao(this);
		mListView = (PageListView) findViewById(R.id.lv_book_city);
		mTvGrade = (TextView) findViewById(R.id.tv_book_city_grade);
		mTvSubject = (TextView) findViewById(R.id.tv_book_city_subject);
		mTvVersion = (TextView) findViewById(R.id.tv_book_city_version);
		mTvEmpty = (TextView) findViewById(R.id.tv_empty);
		mViewLoading = findViewById(R.id.rl_loading);
		mAdapter = new BookCityAdapter(this, mListView);
		mGradeAdapter = new BookCityPopupGradeAdapter(this);
		mListView.setAdapter(mAdapter);
		mListView.hideFotterMoreView();
		mListView.setOnLoadMoreListener(new PageListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadBooks(false);
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openBook(mAdapter.entities.get(position));
			}
		});
		mTvGrade.setOnClickListener(this);
		mTvSubject.setOnClickListener(this);
		mTvVersion.setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.tv_search).setOnClickListener(this);
		loadFilters(true);
		loadBooks(true);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_back) {
			finish();
		} else if (id == R.id.tv_search) {
			startActivity(new Intent(this, BookSearchActivity.class));
		} else if (id == R.id.tv_book_city_grade) {
			showSelector(mGradeAdapter, new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
					mGradeAdapter.setmClickMark(position);
					mGradeId = mGradeAdapter.entities.get(position).getGradeId();
					mTvGrade.setText(mGradeAdapter.entities.get(position).getGradeName());
					mSubjectId = -1;
					mVersionId = -1;
					loadFilters(false);
					loadBooks(true);
				}
			});
		} else if (id == R.id.tv_book_city_subject) {
			List<String> names = new ArrayList<String>();
			names.add(getString(R.string.all_subject));
			for (BookSubjectEntity subject : mSubjects) {
				names.add(subject.getSubjectName());
			}
			showSelector(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names),
					new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
							mSubjectId = position == 0 ? -1 : mSubjects.get(position - 1).getSubjectId();
							mVersionId = -1;
							loadFilters(false);
							loadBooks(true);
						}
					});
		} else if (id == R.id.tv_book_city_version) {
			List<String> names = new ArrayList<String>();
			names.add(getString(R.string.all_version));
			for (BookVersionEntity version : mVersions) {
				names.add(version.getVersionName());
			}
			showSelector(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names),
					new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
							mVersionId = position == 0 ? -1 : mVersions.get(position - 1).getVersionId();
							showFilters();
							loadBooks(true);
						}
					});
		}
	}

	private void showSelector(ListAdapter adapter, final AdapterView.OnItemClickListener listener) {
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.popup_book_city);
		ListView list = (ListView) dialog.findViewById(R.id.lv_book_city_popup);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dialog.dismiss();
				listener.onItemClick(parent, view, position, id);
			}
		});
		dialog.show();
	}

	/**
	 * 取筛选项：首次还取各学段的年级（学段名为标题行），之后取当前年级的科目和当前科目的版本。
	 */
	private void loadFilters(final boolean withGrades) {
		new AsyncTask<Void, Void, List<BookGradeEntity>>() {
			private List<BookSubjectEntity> subjects;
			private List<BookVersionEntity> versions;

			@SuppressWarnings("unchecked")
			@Override
			protected List<BookGradeEntity> doInBackground(Void... params) {
				List<BookGradeEntity> grades = new ArrayList<BookGradeEntity>();
				if (withGrades) {
					String[] stages = getResources().getStringArray(R.array.arr_stage);
					for (int stage = 1; stage <= stages.length; stage++) {
						Map<String, Object> map = new BookGradeFactory().getBookGradeInfo(BookCity.this, stage);
						if (map != null && map.get(BookGradeInfoJsonParse.ENTITY) != null) {
							BookGradeEntity title = new BookGradeEntity();
							title.setGradeName(stages[stage - 1]);
							title.setIsGrade(true);
							grades.add(title);
							grades.addAll((List<BookGradeEntity>) map.get(BookGradeInfoJsonParse.ENTITY));
						}
					}
				}
				Map<String, Object> map = new BookSubjectFactory().getExperimentSubjectInfo(BookCity.this, mGradeId);
				if (map != null && map.get(BookSubjectInfoJsonParse.ENTITY) != null) {
					subjects = (List<BookSubjectEntity>) map.get(BookSubjectInfoJsonParse.ENTITY);
				}
				map = new BookVersionFactory().getBookVersionInfo(BookCity.this, mGradeId, mSubjectId);
				if (map != null && map.get(BookVersionInfoJsonParse.ENTITY) != null) {
					versions = (List<BookVersionEntity>) map.get(BookVersionInfoJsonParse.ENTITY);
				}
				return grades;
			}

			@Override
			protected void onPostExecute(List<BookGradeEntity> grades) {
				if (withGrades) {
					mGradeAdapter.entities = grades;
					for (int i = 0; i < grades.size(); i++) {
						if (grades.get(i).getIsGrade() == null && grades.get(i).getGradeId() == mGradeId) {
							mGradeAdapter.setmClickMark(i);
							mTvGrade.setText(grades.get(i).getGradeName());
						}
					}
				}
				mSubjects = subjects != null ? subjects : new ArrayList<BookSubjectEntity>();
				mVersions = versions != null ? versions : new ArrayList<BookVersionEntity>();
				showFilters();
			}
		}.execute();
	}

	private void showFilters() {
		mTvSubject.setText(R.string.all_subject);
		for (BookSubjectEntity subject : mSubjects) {
			if (subject.getSubjectId() == mSubjectId) {
				mTvSubject.setText(subject.getSubjectName());
			}
		}
		mTvVersion.setText(R.string.all_version);
		for (BookVersionEntity version : mVersions) {
			if (version.getVersionId() == mVersionId) {
				mTvVersion.setText(version.getVersionName());
			}
		}
	}

	/**
	 * 刷新时清空列表从第 1 页取（之前未完成的结果作废），否则取下一页接在后面；取到后记下资源服务器地址。
	 */
	private void loadBooks(boolean isRefresh) {
		if (isLoading && !isRefresh) {
			return;
		}
		isLoading = true;
		final int request = ++mRequest;
		if (isRefresh) {
			mViewLoading.setVisibility(View.VISIBLE);
			mAdapter.entities.clear();
			nextPage = 1;
			mAdapter.notifyDataSetChanged();
		}
		final int gradeId = mGradeId;
		final int subjectId = mSubjectId;
		final int versionId = mVersionId;
		final int page = nextPage;
		new AsyncTask<Void, Void, Map<String, Object>>() {
			@Override
			protected Map<String, Object> doInBackground(Void... params) {
				return new BookInfoFactory().getBookInfo(BookCity.this, 1, -1, gradeId, subjectId, versionId, "", page,
						PAGE_SIZE);
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void onPostExecute(Map<String, Object> result) {
				if (request != mRequest) {
					return;
				}
				isLoading = false;
				mViewLoading.setVisibility(View.GONE);
				if (result != null && result.containsKey(BookInfoJsonParse.ENTITY)) {
					amount = Integer.parseInt(result.get(BookInfoJsonParse.REC_COUNT).toString());
					mAdapter.entities.addAll((List<BookInfoEntity>) result.get(BookInfoJsonParse.ENTITY));
					StudySystemInfo.URL_BOOK_RES_HOST = (String) result.get(BookInfoJsonParse.RES_HOST);
					nextPage++;
				} else {
					ToastUtil.ToastLengthShort(BookCity.this, getString(R.string.load_failed));
				}
				mListView.onLoadMoreComplete();
				mAdapter.notifyDataSetChanged();
				mTvEmpty.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
				if (mAdapter.getCount() < amount) {
					mListView.showFooterMoreView();
				} else {
					mListView.hideFotterMoreView();
				}
			}
		}.execute();
	}

	/**
	 * 已下载并解压的书直接打开，其他的在线预览。
	 */
	private void openBook(BookInfoEntity book) {
		int state = StudySystemInfo.mBookState.get(book.getBookId());
		BookInfoEntity stored = mDao.getBookById(book.getBookId());
		if (stored != null && (state == StudySystemInfo.DOWNLOAD_DONE || state == StudySystemInfo.UNCOMPRESS_DONE)
				&& MyFileUtil.openBook(this, stored)) {
			return;
		}
		if (NetWorkUtil.isNetworkAvailable(this)) {
			Intent intent = new Intent(this, ReadDetailActivity.class);
			intent.putExtra("bookInfoEntity", book);
			intent.putExtra("bookState", state);
			startActivity(intent);
		} else {
			ToastUtil.ToastLengthLong(this, getString(R.string.no_network_prompt));
		}
	}
}
