/*
 * Opens the exam resources, but first requires the user to be logged in, activated and bound, in
 * that order. A failed check starts another screen and finishes this one. Once past the checks, it
 * shows two grids of subjects, junior (type 1) and college (type 2), switched by a radio-group
 * tab. Clicking a subject opens WinExamBookListActivity with the exam type and the subject. On
 * each resume, BookInfoInitControl.init runs and its callback asks WinExamControl to load both
 * subject lists. The results come back through setSubjectListData and refreshSubjectList, which
 * pick the grid by type.
 */
package com.melsarel.learn.resources.lib;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.learn.resources.lib.adapter.ExamSubjectAdapter;
import com.melsarel.learn.resources.lib.control.BookInfoInitControl;
import com.melsarel.learn.resources.lib.control.WinExamControl;
import com.melsarel.learn.resources.lib.entity.SubjectEntity;
import com.melsarel.library.BaseActivity;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.LibConstantSharedPreference;

import java.util.ArrayList;

public class WinExamActivity extends BaseActivity {

	private WinExamControl mWinExamControl;
	private GridView mGvExamJunior;
	private GridView mGvExamCollege;
	private RadioGroup mRgTab;

	private ExamSubjectAdapter mExamJuniorSubjectAdapter;
	private ExamSubjectAdapter mExamCollegeSubjectAdapter;

	private BookInfoInitControl.BookInfoComplete complete = new BookInfoInitControl.BookInfoComplete() {
		@Override
		public void onComplete() {
			// 1: junior exam, 2: college exam
			mWinExamControl.loadWinExamSubject(1);
			mWinExamControl.loadWinExamSubject(2);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Checks run in order: login, activation, then a bind id greater than zero. Only when all
		// pass is the layout set.
		if (!LibConstantSharedPreference.getUserIsLogin(this)) {
			StartActivityUtil.startActivityByClassName(this,
					"com.melsarel.child.activity.ChildQrCodeLoginActivity");
			finish();
		} else if (LibConstantSharedPreference.getUserNeedActivate(this)) {
			StartActivityUtil.startActivityByClassName(this,
					"com.melsarel.child.activity.ActivateActivity");
			finish();
		} else if (LibConstantSharedPreference.getBindId(this) <= 0) {
			// finish is called only if the guide page starts without an exception. If it throws,
			// the error is printed and the activity stays open without a layout.
			try {
				LibCommonUtil.startLauncherGuidePage(WinExamActivity.this);
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			setContentView(R.layout.win_exam);
			setView();
			setValue();
			setListener();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		new BookInfoInitControl().init(this, complete);
	}

	private void setView() {
		mRgTab = (RadioGroup) findViewById(R.id.rg_tab_switch_exam);
		mGvExamJunior = (GridView) findViewById(R.id.gv_exam_junior);
		mGvExamCollege = (GridView) findViewById(R.id.gv_exam_college);
	}

	private void setValue() {
		// The first tab is clicked before setListener attaches the tab listener. So this click
		// does not run onTabCheckedChangeListener, and both grids keep their layout visibility.
		mRgTab.getChildAt(0).performClick();
		mExamJuniorSubjectAdapter = new ExamSubjectAdapter(this);
		mExamCollegeSubjectAdapter = new ExamSubjectAdapter(this);
		mGvExamJunior.setAdapter(mExamJuniorSubjectAdapter);
		mGvExamCollege.setAdapter(mExamCollegeSubjectAdapter);
		mWinExamControl = new WinExamControl(this);
	}

	private void setListener() {
		mRgTab.setOnCheckedChangeListener(onTabCheckedChangeListener);
		mGvExamJunior.setOnItemClickListener(onJuniorSubjectItemClickListener);
		mGvExamCollege
				.setOnItemClickListener(onCollegeSubjectItemClickListener);
	}

	private AdapterView.OnItemClickListener onJuniorSubjectItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Grid items are SubjectEntity objects directly. The exam type passed on follows from
			// which grid was clicked.
			SubjectEntity subject = (SubjectEntity) parent
					.getItemAtPosition(position);
			startBookListActivity(1, subject);
		}
	};

	private AdapterView.OnItemClickListener onCollegeSubjectItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			SubjectEntity subject = (SubjectEntity) parent
					.getItemAtPosition(position);
			startBookListActivity(2, subject);
		}
	};

	private RadioGroup.OnCheckedChangeListener onTabCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Any checked id other than the junior button shows the college grid.
			if (checkedId == R.id.rb_exam_junior) {
				mGvExamJunior.setVisibility(View.VISIBLE);
				mGvExamCollege.setVisibility(View.GONE);
			} else {
				mGvExamJunior.setVisibility(View.GONE);
				mGvExamCollege.setVisibility(View.VISIBLE);
			}
		}
	};

	private void startBookListActivity(int examType, SubjectEntity subject) {
		Intent intent = new Intent(WinExamActivity.this,
				WinExamBookListActivity.class);
		// The keys are the target activity's own constants, so sender and reader agree.
		intent.putExtra(WinExamBookListActivity.INTENT_KEY_EXAM_TYPE, examType);
		intent.putExtra(WinExamBookListActivity.INTENT_KEY_SUBJECT, subject);
		startActivity(intent);
	}

	/**
	 * 设置考试的学科列表
	 * 
	 * @param list
	 * @param type
	 */
	public void setSubjectListData(ArrayList<SubjectEntity> list, int type) {
		// Type 1 fills the junior grid and any other value fills the college grid. The view
		// redraws only after refreshSubjectList.
		if (type == 1) {
			mExamJuniorSubjectAdapter.setSubjectEntities(list);
		} else {
			mExamCollegeSubjectAdapter.setSubjectEntities(list);
		}
	}

	/**
	 * Uses the same type rule as setSubjectListData: 1 is junior, anything else is college.
	 */
	public void refreshSubjectList(int type) {
		if (type == 1) {
			mExamJuniorSubjectAdapter.notifyDataSetChanged();
		} else {
			mExamCollegeSubjectAdapter.notifyDataSetChanged();
		}
	}
}
