package com.lanveno.study.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanveno.study.R;
import com.lanveno.study.dao.BookmarkDatabaseDao;
import com.lanveno.study.entity.BookEntity;
import com.lanveno.study.entity.BookInfoEntity;
import com.lanveno.study.entity.BookLessonEntity;
import com.lanveno.study.entity.BookmarkInfoEntity;
import com.lanveno.study.entity.ContentsParentEntity;
import com.lanveno.study.entity.LessonContentEntity;
import com.lanveno.study.entity.QuestionEntity;
import com.lanveno.study.factory.BookPreviewFactory;
import com.lanveno.study.utils.ContentsXMLParser;
import com.lanveno.study.utils.StudySystemInfo;
import com.lanveno.study.utils.TestXMLParser;
import com.lanveno.study.utils.UnitContentXMLParser;
import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.base.utils.component.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 书籍阅读：本地书（localZipPath 为解压目录）读目录下的文件，在线预览（bookInfoEntity、bookState）
 * 经 /study/coach/getcontent 取文件。目录（index.xml）→ 课时 → 模块：课文、练习（逐题，可看答案）、
 * 动画（FlashPlayer 播放）。可打开目录书签界面跳转，已下载的书可加书签。
 */
public class ReadDetailActivity extends Activity implements View.OnClickListener {

	/** 当前打开的书（书名和目录），目录书签界面读取 */
	public static BookEntity bookEntity;

	private static final int REQUEST_CONTENTS = 1;

	/** 本地书的目录，在线预览时为 null */
	private File mBookDir;
	private BookInfoEntity mBookInfo;
	private int mBookState;

	private int mParent;
	private int mChild;
	private String mLessonName;
	private List<LessonContentEntity> mModules;
	private int mModule;
	private List<QuestionEntity> mQuestions;
	private int mProgress;

	private TextView mTvLesson;
	private LinearLayout mLlModules;
	private TextView mTvContent;
	private TextView mTvAnswer;
	private TextView mTvQuestionIndex;
	private TextView mBtnShowAnswer;
	private View mQuestionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_read_detail);
		mTvLesson = (TextView) findViewById(R.id.tv_read_detail_lesson);
		mLlModules = (LinearLayout) findViewById(R.id.ll_read_detail_module);
		mTvContent = (TextView) findViewById(R.id.tv_read_detail_content);
		mTvAnswer = (TextView) findViewById(R.id.tv_discription);
		mTvQuestionIndex = (TextView) findViewById(R.id.tv_curr_question);
		mBtnShowAnswer = (TextView) findViewById(R.id.btn_show_answer);
		mQuestionBar = findViewById(R.id.ll_read_detail_question);
		for (int id : new int[] { R.id.btn_read_detail_back, R.id.tv_contents, R.id.tv_bookmark, R.id.btn_pre_question,
				R.id.btn_next_question, R.id.btn_show_answer }) {
			findViewById(id).setOnClickListener(this);
		}

		Intent intent = getIntent();
		String localPath = intent.getStringExtra("localZipPath");
		if (localPath != null) {
			mBookDir = new File(localPath);
			// 有的调用方给的是 index.xml 本身
			if (mBookDir.isFile()) {
				mBookDir = mBookDir.getParentFile();
			}
			mBookState = StudySystemInfo.UNCOMPRESS_DONE;
		} else {
			mBookInfo = (BookInfoEntity) intent.getSerializableExtra("bookInfoEntity");
			mBookState = intent.getIntExtra("bookState", 0);
		}
		bookEntity = null;
		new Loader<BookEntity>() {
			@Override
			BookEntity load() {
				BookEntity book = mBookDir != null
						? ContentsXMLParser.getContents(new File(mBookDir, "index.xml").getPath(), null, true)
						: BookPreviewFactory.getContents(ReadDetailActivity.this, mBookInfo.getBookContent());
				return book == null || book.getContentInfo() == null || book.getContentInfo().isEmpty() ? null : book;
			}

			@Override
			void show(BookEntity book) {
				bookEntity = book;
				((TextView) findViewById(R.id.tv_read_detail_name)).setText(book.getBookName());
				openLesson(0, 0, 0, 0);
			}
		}.execute();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_read_detail_back) {
			finish();
		} else if (id == R.id.tv_contents) {
			if (bookEntity != null) {
				Intent intent = new Intent(this, ContentsAndBookmarkActivity.class);
				intent.putExtra("bookState", mBookState);
				intent.putExtra("parent_contents", mParent);
				intent.putExtra("child_contents", mChild);
				startActivityForResult(intent, REQUEST_CONTENTS);
			}
		} else if (id == R.id.tv_bookmark) {
			addBookmark();
		} else if (id == R.id.btn_pre_question) {
			if (mProgress > 0) {
				showQuestion(mProgress - 1);
			}
		} else if (id == R.id.btn_next_question) {
			if (mQuestions != null && mProgress < mQuestions.size() - 1) {
				showQuestion(mProgress + 1);
			} else {
				ToastUtil.ToastLengthShort(this, getString(R.string.final_page));
			}
		} else if (id == R.id.btn_show_answer) {
			boolean show = mTvAnswer.getVisibility() != View.VISIBLE;
			mTvAnswer.setVisibility(show ? View.VISIBLE : View.GONE);
			mBtnShowAnswer.setText(show ? R.string.hide_answer : R.string.show_answer);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 目录选中的结果码与 RESULT_CANCELED 相同，按有无数据区分
		if (requestCode != REQUEST_CONTENTS || data == null) {
			return;
		}
		int parent = data.getIntExtra("parent_position", 0);
		int child = data.getIntExtra("child_position", 0);
		if (resultCode == ContentsAndBookmarkActivity.BOOKMARK_CODE) {
			openLesson(parent, child, data.getIntExtra("contentModule", 0), data.getIntExtra("progress", 0));
		} else {
			openLesson(parent, child, 0, 0);
		}
	}

	/**
	 * 打开目录中 parent、child 处的课时，显示其第 module 个模块的第 progress 题（页）。
	 */
	private void openLesson(final int parent, final int child, final int module, final int progress) {
		ContentsParentEntity entity = bookEntity.getContentInfo().get(parent);
		final String path = entity.getContentLev() == 1 ? entity.getPath() : entity.getList().get(child).getPath();
		new Loader<BookLessonEntity>() {
			@Override
			BookLessonEntity load() {
				BookLessonEntity lesson = mBookDir != null
						? UnitContentXMLParser.getUnitContent(new File(mBookDir, path).getPath(), null, true)
						: BookPreviewFactory.getUnitLesson(ReadDetailActivity.this, onlinePath(path));
				return lesson == null || lesson.getUnitContent() == null || lesson.getUnitContent().isEmpty() ? null : lesson;
			}

			@Override
			void show(BookLessonEntity lesson) {
				mParent = parent;
				mChild = child;
				mLessonName = lesson.getName();
				mModules = lesson.getUnitContent();
				mTvLesson.setText(mLessonName);
				mLlModules.removeAllViews();
				for (int i = 0; i < mModules.size(); i++) {
					final int index = i;
					TextView tab = (TextView) View.inflate(ReadDetailActivity.this, R.layout.item_read_detail_menu, null);
					tab.setText(mModules.get(i).getName());
					tab.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showModule(index, 0);
						}
					});
					mLlModules.addView(tab);
				}
				showModule(Math.min(module, mModules.size() - 1), progress);
			}
		}.execute();
	}

	private void showModule(final int index, final int progress) {
		mModule = index;
		mProgress = 0;
		mQuestions = null;
		final LessonContentEntity module = mModules.get(index);
		mQuestionBar.setVisibility(View.GONE);
		mTvAnswer.setVisibility(View.GONE);
		switch (module.getType()) {
		case LessonContentEntity.TYPE_TEST:
			new Loader<List<QuestionEntity>>() {
				@Override
				List<QuestionEntity> load() {
					List<QuestionEntity> questions = mBookDir != null
							? TestXMLParser.getTest(new File(mBookDir, module.getPath()).getPath(), null, true)
							: BookPreviewFactory.getQuestionPreview(ReadDetailActivity.this, onlinePath(module.getPath()));
					return questions == null || questions.isEmpty() ? null : questions;
				}

				@Override
				void show(List<QuestionEntity> questions) {
					mQuestions = questions;
					mQuestionBar.setVisibility(View.VISIBLE);
					showQuestion(Math.min(progress, questions.size() - 1));
				}
			}.execute();
			break;
		case LessonContentEntity.TYPE_FLASH:
			mTvContent.setText(module.getName());
			Intent intent = new Intent(this, FlashPlayer.class);
			intent.putExtra("path", mBookDir != null
					? getString(R.string.file_protocol_head) + new File(mBookDir, module.getPath()).getPath()
					: mBookInfo.getResHost() + "/" + onlinePath(module.getPath()));
			startActivity(intent);
			break;
		default:
			new Loader<String>() {
				@Override
				String load() {
					return mBookDir != null ? readGbk(new File(mBookDir, module.getPath()))
							: BookPreviewFactory.getDetail(ReadDetailActivity.this, onlinePath(module.getPath()));
				}

				@Override
				void show(String text) {
					mTvContent.setText(Html.fromHtml(text));
				}
			}.execute();
			break;
		}
	}

	private void showQuestion(int index) {
		mProgress = index;
		QuestionEntity question = mQuestions.get(index);
		mTvQuestionIndex.setText((index + 1) + "/" + mQuestions.size());
		mTvContent.setText(question.getContent());
		mTvAnswer.setText(getString(R.string.answer) + question.getAnswer() + "\n" + getString(R.string.answer_discription)
				+ question.getDescription());
		mTvAnswer.setVisibility(View.GONE);
		mBtnShowAnswer.setText(R.string.show_answer);
	}

	/**
	 * 在当前课时的当前模块、当前题处加书签；未下载的书不能加。
	 */
	private void addBookmark() {
		if (mBookState == 0 || mBookState == 2) {
			ToastUtil.ToastLengthLong(this, getString(R.string.bookmark_need_download));
			return;
		}
		if (mModules == null) {
			return;
		}
		String text = mTvContent.getText().toString();
		BookmarkInfoEntity bookmark = new BookmarkInfoEntity();
		bookmark.setBookName(bookEntity.getBookName());
		bookmark.setTitle(mLessonName + " " + mModules.get(mModule).getName());
		bookmark.setDate(DateTimeUtil.getNowTime("yyyy-MM-dd"));
		bookmark.setTime(DateTimeUtil.getNowTime("HH:mm"));
		bookmark.setPageNum(mProgress + 1);
		bookmark.setContent(text.length() > 50 ? text.substring(0, 50) : text);
		bookmark.setParentContents(mParent);
		bookmark.setChildContents(mChild);
		bookmark.setContentModule(mModule);
		bookmark.setProgress(mProgress);
		bookmark.setContentType(mModules.get(mModule).getType());
		new BookmarkDatabaseDao(this).addBookmark(bookmark);
		ToastUtil.ToastLengthShort(this, getString(R.string.bookmark_added));
	}

	/**
	 * 书中的路径都相对于书的根目录；在线预览时根目录是目录文件（book_content）所在的目录。
	 */
	private String onlinePath(String path) {
		String contents = mBookInfo.getBookContent();
		return contents.substring(0, contents.lastIndexOf('/') + 1) + path;
	}

	private static String readGbk(File file) {
		try {
			InputStream in = new FileInputStream(file);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				return new String(out.toByteArray(), "GBK");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 在后台读取，读不到（含取不到服务器回应）时显示读取失败。
	 */
	private abstract class Loader<T> extends AsyncTask<Void, Void, T> {

		abstract T load();

		abstract void show(T result);

		@Override
		protected T doInBackground(Void... params) {
			try {
				return load();
			} catch (RuntimeException e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(T result) {
			if (isFinishing()) {
				return;
			}
			if (result == null) {
				mTvContent.setText(R.string.load_content_failed);
			} else {
				show(result);
			}
		}
	}
}
