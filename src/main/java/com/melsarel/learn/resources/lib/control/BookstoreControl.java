/*
 * Backs the bookstore screen of BookstoreActivity with two background loads run through
 * AsyncTaskEmulate. loadElementList fills the filter bar with either grades under a parent level
 * or all subjects, each with an extra "all" entry first, turned into ElementEntity items.
 * loadBookList asks BookstoreFactory for one page of books with no keyword, showing a progress
 * dialog that the post step closes and that onActivityStop also closes if the screen stops first.
 * Results reach the activity only in the post callbacks.
 */
package com.melsarel.learn.resources.lib.control;

import android.app.ProgressDialog;
import android.content.Context;

import com.melsarel.base.utils.component.DialogUtil;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.BackgroundCall;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.IProgressListener;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.PostCall;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.PrepareCall;
import com.melsarel.learn.resources.lib.BookstoreActivity;
import com.melsarel.learn.resources.lib.R;
import com.melsarel.learn.resources.lib.dao.GradeDao;
import com.melsarel.learn.resources.lib.dao.SubjectDao;
import com.melsarel.learn.resources.lib.entity.BookEntity;
import com.melsarel.learn.resources.lib.entity.ElementEntity;
import com.melsarel.learn.resources.lib.entity.GradeEntity;
import com.melsarel.learn.resources.lib.entity.SubjectEntity;
import com.melsarel.learn.resources.lib.factory.BookstoreFactory;
import com.melsarel.library.entity.PageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BookstoreControl {
	/**
	 * 进度
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Created once in the constructor and reused for every book page request.
	 */
	private BookstoreFactory mBookstoreFactory;
	private BookstoreActivity mBookstoreActivity;

	public BookstoreControl(BookstoreActivity bookstoreActivity) {
		mBookstoreActivity = bookstoreActivity;
		mBookstoreFactory = new BookstoreFactory();
	}

	/**
	 * Closes the progress dialog left open by loadBookList when the activity stops before the
	 * background call has finished.
	 */
	public void onActivityStop() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			DialogUtil.dismissProgressDialog(mBookstoreActivity,
					mProgressDialog);
		}
	}

	/**
	 * Inserts a synthetic "all" grade at index 0 with parent 0 and empty data, so a DAO result of
	 * 3 grades becomes 4 entries; the DAO list must accept insertion.
	 */
	private List<GradeEntity> getGradeList(int parent) {
		GradeDao gd = new GradeDao(mBookstoreActivity);
		List<GradeEntity> list = gd.getGradeEntitiesByLevelId(mBookstoreActivity , parent);
		GradeEntity ge = new GradeEntity();
		ge.setName(mBookstoreActivity.getString(R.string.str_all));
		ge.setParent(0);
		ge.setChinese("");
		list.add(0, ge);
		return list;
	}

	/**
	 * The DAO is built with the activity while the query gets the passed context; the "all"
	 * subject gets id 0 and empty data.
	 */
	private List<SubjectEntity> getSubjectList(Context context) {
		SubjectDao sd = new SubjectDao(mBookstoreActivity);
		List<SubjectEntity> list = null;
		list = sd.getAllSubjectEntities(context);
		SubjectEntity se = new SubjectEntity();
		se.setName(mBookstoreActivity.getString(R.string.str_all));
		se.setId(0);
		se.setChinese("");
		list.add(0, se);
		return list;
	}

	/**
	 * Returns null rather than an empty list for null or empty input; each element's name comes
	 * from getName and its data from getChinese, so the "all" entry carries empty data.
	 */
	private List<ElementEntity> gradeConvertElement(
			List<GradeEntity> gradeEntities) {
		List<ElementEntity> elements = null;
		if (gradeEntities != null && !gradeEntities.isEmpty()) {
			elements = new ArrayList<ElementEntity>();
			for (GradeEntity gradeEntity : gradeEntities) {
				ElementEntity element = new ElementEntity();
				element.setName(gradeEntity.getName());
				element.setData(gradeEntity.getChinese());
				elements.add(element);
			}
		}

		return elements;
	}

	/**
	 * Same mapping as gradeConvertElement, applied to subjects, with the same null result for null
	 * or empty input.
	 */
	private List<ElementEntity> subjectConvertElement(
			List<SubjectEntity> subjectEntities) {
		List<ElementEntity> elements = null;
		if (subjectEntities != null && !subjectEntities.isEmpty()) {
			elements = new ArrayList<ElementEntity>();
			for (SubjectEntity subjectEntity : subjectEntities) {
				ElementEntity element = new ElementEntity();
				element.setName(subjectEntity.getName());
				element.setData(subjectEntity.getChinese());
				elements.add(element);
			}
		}

		return elements;
	}

	/**
	 * 加载筛选栏数据
	 * 
	 * @param itemType
	 *            0:加载年级数据 其他:加载科目数据
	 * @param parent
	 *            父等级id
	 */
	public void loadElementList(final int itemType, final int parent) {
		AsyncTaskEmulate.startAsyncTask(new PrepareCall<Void>() {

			@Override
			public Void call() {
				return null;
			}
		}, new BackgroundCall<List<ElementEntity>>() {

			@Override
			public List<ElementEntity> call(
					IProgressListener progressListener) {
				List<ElementEntity> result;
				// Only itemType 0 uses parent; every other value loads all subjects and ignores
				// it.
				if (itemType == 0) {
					result = gradeConvertElement(getGradeList(parent));
				} else {
					result = subjectConvertElement(getSubjectList(mBookstoreActivity));
				}
				return result;
			}
		}, new PostCall<List<ElementEntity>>() {

			@Override
			public void handle(List<ElementEntity> elements) {
				// Data is stored on the activity before the refresh is requested.
				mBookstoreActivity.setElementListData(elements);
				mBookstoreActivity.refreshElementList();
			}
		}, null);
	}

	/**
	 * 获取数据
	 * 
	 * @param pageEntities
	 *            分页信息
	 * @param grade
	 *            年级
	 * @param subject
	 *            学科
	 * @param type
	 *            类型
	 */
	public void loadBookList(final PageEntity<BookEntity> pageEntities,
			final String grade, final SubjectEntity subject,
			final String level, final String type) {
		// A new progress dialog is created and stored for each request, so onActivityStop acts on
		// the latest one.
		mProgressDialog = DialogUtil.getProgressDialog(mBookstoreActivity);
		mProgressDialog.show();

		AsyncTaskEmulate.startAsyncTask(new PrepareCall<Void>() {
			@Override
			public Void call() {
				return null;
			}
		}, new BackgroundCall<Map<String, Object>>() {

			@Override
			public Map<String, Object> call(
					IProgressListener progressListener) {
				// The keyword argument is null here because browsing filters only by grade,
				// subject, level and type; page number and size come from pageEntities.
				Map<String, Object> dataMap = mBookstoreFactory.getBookEntities(mBookstoreActivity,
						pageEntities.getPageNum(),
						pageEntities.getPageSize(), null, grade, subject,
						level, type);

				return dataMap;
			}
		}, new PostCall<Map<String, Object>>() {

			@Override
			public void handle(Map<String, Object> resultMap) {
				// The dialog closes before the activity gets the result map.
				DialogUtil.dismissProgressDialog(mBookstoreActivity,
						mProgressDialog);
				mBookstoreActivity.loadBookListDataComplete(resultMap);
			}
		}, null);
	}
}
