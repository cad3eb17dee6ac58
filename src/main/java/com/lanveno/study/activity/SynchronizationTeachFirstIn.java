package com.lanveno.study.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lanveno.study.R;
import com.lanveno.study.dao.GradeDao;
import com.lanveno.study.entity.BookGradeEntity;
import com.lanveno.study.entity.GradeEntity;
import com.lanveno.study.face.OnGradeSelected;
import com.lanveno.study.factory.BookGradeFactory;
import com.lanveno.study.json.parse.BookGradeInfoJsonParse;
import com.lanveno.study.utils.DialogUtil;

import java.util.List;
import java.util.Map;

/**
 * 同步教学入口：首次进入时从服务器取各学段的年级存入 study.db，选好年级后进入我的教育资源；
 * 已选过年级（gradeInfo 中有 gradeId）时直接进入。
 */
public class SynchronizationTeachFirstIn extends Activity {

	/** 学段 1 小学、2 初中、3 高中，对应年级表的 state */
	private static final String[] STAGE_STATES = { GradeEntity.STATE_LOW, GradeEntity.STATE_MID, GradeEntity.STATE_HEI };

	private TextView mTvMessage;
	private Button mBtnSelect;
	private GradeDao mGradeDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences sp = getSharedPreferences("gradeInfo", Context.MODE_PRIVATE);
		if (sp.contains("gradeId")) {
			startResource(sp.getInt("gradeId", 7), sp.getString("gradeName", getString(R.string.seven_grade)));
			return;
		}
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_synchronization_teach_first_in);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar_first_in);
		mTvMessage = (TextView) findViewById(R.id.tv_first_in_message);
		mBtnSelect = (Button) findViewById(R.id.btn_first_in_select);
		mGradeDao = new GradeDao(this);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mBtnSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadGradesAndSelect();
			}
		});
		loadGradesAndSelect();
	}

	/**
	 * 年级表为空时先从服务器取三个学段的年级；有年级后弹出年级选择框，否则提示重新获取。
	 */
	private void loadGradesAndSelect() {
		List<GradeEntity> grades = mGradeDao.getGrade(new String[] { GradeEntity.STATE_LOW });
		if (grades != null && !grades.isEmpty()) {
			selectGrade();
			return;
		}
		final ProgressDialog dialog = ProgressDialog.show(this, getString(R.string.prompt), getString(R.string.getting_grade), true, false);
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				return saveGrades();
			}

			@Override
			protected void onPostExecute(Boolean ok) {
				if (isFinishing()) {
					return;
				}
				dialog.dismiss();
				if (ok) {
					mTvMessage.setText(R.string.dialog_select_grade);
					mBtnSelect.setText(R.string.dialog_select_grade);
					selectGrade();
				} else {
					mTvMessage.setText(R.string.get_msg_error);
					mBtnSelect.setText(R.string.reget_message);
				}
			}
		}.execute();
	}

	/**
	 * 取各学段的年级，全部取到后替换年级表。
	 */
	@SuppressWarnings("unchecked")
	private boolean saveGrades() {
		BookGradeFactory factory = new BookGradeFactory();
		Map<?, ?>[] results = new Map<?, ?>[STAGE_STATES.length];
		for (int i = 0; i < STAGE_STATES.length; i++) {
			results[i] = factory.getBookGradeInfo(this, i + 1);
			if (results[i] == null || results[i].get(BookGradeInfoJsonParse.ENTITY) == null) {
				return false;
			}
		}
		mGradeDao.clearGrade();
		for (int i = 0; i < STAGE_STATES.length; i++) {
			for (BookGradeEntity bookGrade : (List<BookGradeEntity>) results[i].get(BookGradeInfoJsonParse.ENTITY)) {
				GradeEntity grade = new GradeEntity();
				grade.setGradeId(bookGrade.getGradeId());
				grade.setGradeName(bookGrade.getGradeName());
				grade.setState(STAGE_STATES[i]);
				mGradeDao.addGrade(grade);
			}
		}
		return true;
	}

	private void selectGrade() {
		new DialogUtil(this, 7, true, new OnGradeSelected() {
			@Override
			public void onGradeSelected(int gradeIndex, String gradeName) {
				// 首次显示时给出的是跨学段从 0 数的位置，年级 id 从 1 数
				startResource(gradeIndex + 1, gradeName);
			}
		});
	}

	private void startResource(int gradeId, String gradeName) {
		Intent intent = new Intent(this, MyEducationalResource.class);
		intent.putExtra("gradeId", gradeId);
		intent.putExtra("gradeName", gradeName);
		startActivity(intent);
		finish();
	}
}
