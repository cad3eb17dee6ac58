/*
 * Builds and shows, straight from the constructor, a two-wheel dialog for picking a school stage
 * and then a grade within it, and reports the choice through the OnGradeSelected callback. The
 * constructor loads the stage names from a string array and the three grade lists from GradeDao.
 * It then works out the starting stage and grade indices from the given grade id, and only after
 * that builds the dialog. Moving the stage wheel swaps the list shown by the grade wheel. The OK
 * button maps the picked item either to a running index or to the entity's own grade id, depending
 * on the flag.
 */
package com.lanveno.study.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanveno.study.R;
import com.lanveno.study.adapter.GradeWheelAdapter;
import com.lanveno.study.dao.GradeDao;
import com.lanveno.study.entity.GradeEntity;
import com.lanveno.study.face.OnGradeSelected;
import com.melsarel.library.wheel.widget.OnWheelScrollListener;
import com.melsarel.library.wheel.widget.WheelView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DialogUtil {

	private String[] stage; // 学科名称组（小学、初中、高中）
	private Context context;

	/**
	 * Holds one entity per stage name, with only the name set, and feeds the stage wheel.
	 */
	private List<GradeEntity> listStage = new ArrayList<GradeEntity>();
	/**
	 * This is the grade list the grade wheel currently shows. The OK handler reads the selection
	 * from it, so it must stay in step with childAdapter.
	 */
	private List<GradeEntity> currGrade = new ArrayList<GradeEntity>();

	private WheelView gradeSelector; // 选择学科WheelView
	private WheelView gradeChildSelector; // 选择年级/WheelView
	private GradeWheelAdapter parentAdapter; // 父级适配器
	private GradeWheelAdapter childAdapter; // 子级适配器
	private GradeDao gradeDao; // 获取年级信息dao
	private TextView tvCancel; // 取消按钮
	private TextView tvOk; // 确定按钮

	private int gradeId;
	private List<GradeEntity> entitiesLow;
	private List<GradeEntity> entitiesMid;
	private List<GradeEntity> entitiesHei;

	/**
	 * Updated after each stage switch, so that changeGrade can tell whether the stage wheel really
	 * moved.
	 */
	private int currStageIndex; // 当前小学、中学、高学
	private int currGradeIndex; // 当前年级

	private OnGradeSelected onGradeSelected; // 选中年级接口

	private boolean isFirstInAct; // 是不是首次显示

	/**
	 * 
	 * @param _context
	 *            上下文
	 * @param _grade
	 *            年级
	 * @param flag
	 *            是不是第一次显示,如果不是首次显示，在选择科目中将显示成功刷新年级
	 */
	public DialogUtil(Context _context, int _grade, boolean flag,
			OnGradeSelected ogs) {

		this.context = _context;
		this.onGradeSelected = ogs;
		this.gradeId = _grade;
		this.isFirstInAct = flag;

		this.gradeDao = new GradeDao(_context);

		stage = _context.getResources().getStringArray(R.array.arr_stage);
		for (int i = 0; i < stage.length; i++) {
			GradeEntity entity = new GradeEntity();
			entity.setGradeName(stage[i]);
			listStage.add(entity);
		}

		getGrade();
		showDialog();
	}

	private void getGrade() {
		entitiesLow = gradeDao.getGrade(new String[] { "LOW" });
		entitiesMid = gradeDao.getGrade(new String[] { "MID" });
		entitiesHei = gradeDao.getGrade(new String[] { "HEI" });

		// Removes from the high-school list every entry whose name equals either of the two fixed
		// strings. Removal goes through the iterator, so the loop stays valid.
		Iterator<GradeEntity> it = entitiesHei.iterator();
		while (it.hasNext()) {
			GradeEntity entity = it.next();
			if ("\u0461\ufffd\ufffd".equals(entity.getGradeName())
					|| "\ufffd\ufffd\ufffd\ufffd".equals(entity.getGradeName())) {
				it.remove();
			}
		}

		currGrade = new ArrayList<GradeEntity>();

		// Ids 1–6 map to stage 0, 7–9 to stage 1, and anything else, including 0 or less, to stage
		// 2. For example, id 8 with six primary entries gives grade index 8-6-1 = 1.
		if (gradeId > 0 && gradeId <= 6) { // 小學
			currStageIndex = 0;
			currGradeIndex = gradeId - 1;
			currGrade.addAll(entitiesLow);
		} else if (gradeId > 6 && gradeId <= 9) { // 初中
			currStageIndex = 1;
			currGradeIndex = gradeId - entitiesLow.size() - 1;
			currGrade.addAll(entitiesMid);
		} else { // 高中
			currStageIndex = 2;
			// For example, id 11 with 6 and 3 entries in the lower lists gives 11-6-3-1 = 1.
			currGradeIndex = gradeId - entitiesLow.size() - entitiesMid.size()
					- 1;
			currGrade.addAll(entitiesHei);
		}
	}

	private void showDialog() {
		final Dialog dialog = new Dialog(context, R.style.MyDialog);
		dialog.setContentView(R.layout.dialog_select_grade);
		tvCancel = (TextView) dialog.findViewById(R.id.tv_dialog_cancle);
		tvOk = (TextView) dialog.findViewById(R.id.tv_dialog_ok);

		gradeSelector = (WheelView) dialog
				.findViewById(R.id.grade_parent_selector);
		gradeChildSelector = (WheelView) dialog
				.findViewById(R.id.grade_child_selector);

		parentAdapter = new GradeWheelAdapter(context);
		parentAdapter.setDate(listStage);
		gradeSelector.setViewAdapter(parentAdapter);
		gradeSelector.setCyclic(false);
		gradeSelector.setCurrentItem(currStageIndex);
		// Returning false leaves the gesture to the wheel itself; changeGrade acts only on
		// ACTION_UP.
		gradeSelector.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				changeGrade(event);
				return false;
			}

		});
		// A fling keeps scrolling after the finger lifts, so the stage is checked again when
		// scrolling finishes, with a null event.
		gradeSelector.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				changeGrade(null);
			}
		});

		childAdapter = new GradeWheelAdapter(context);
		childAdapter.setDate(currGrade);
		gradeChildSelector.setViewAdapter(childAdapter);
		gradeChildSelector.setCyclic(false);
		gradeChildSelector.setCurrentItem(currGradeIndex);

		tvCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		tvOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The entity is picked by the grade wheel's position within currGrade, so that
				// list must match what the wheel displays.
				GradeEntity entity = currGrade.get(gradeChildSelector
						.getCurrentItem());
				// With the flag set, the reported value is a 0-based running index across all
				// three lists. For example, stage 1, item 2, with six primary entries gives 6+2 =
				// 8. Without the flag, the entity's stored grade id is sent instead.
				if (isFirstInAct) {
					int gradeIndex = 0;
					switch (gradeSelector.getCurrentItem()) {
					case 0:
						gradeIndex = gradeChildSelector.getCurrentItem();
						break;
					case 1:
						gradeIndex = entitiesLow.size()
								+ gradeChildSelector.getCurrentItem();
						break;
					case 2:
						gradeIndex = entitiesLow.size() + entitiesMid.size()
								+ gradeChildSelector.getCurrentItem();
						break;
					default:
						break;
					}
					onGradeSelected.onGradeSelected(gradeIndex,
							entity.getGradeName());
				} else {
					onGradeSelected.onGradeSelected(entity.getGradeId(),
							entity.getGradeName());
				}
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	private void changeGrade(MotionEvent event) {
		// Acts on finger release or when the wheel stops scrolling (event is null), and only when
		// the stage really changed. A new list is built each time, so the adapter never shares a
		// list with the previous stage.
		if ((event == null || event.getAction() == MotionEvent.ACTION_UP)
				&& currStageIndex != gradeSelector.getCurrentItem()) {
			switch (gradeSelector.getCurrentItem()) {
			case 0:
				currGrade = new ArrayList<GradeEntity>();
				currGrade.addAll(entitiesLow);
				break;
			case 1:
				currGrade = new ArrayList<GradeEntity>();
				currGrade.addAll(entitiesMid);
				break;
			case 2:
				currGrade = new ArrayList<GradeEntity>();
				currGrade.addAll(entitiesHei);
				break;
			default:
				break;
			}
			childAdapter.setDate(currGrade);
			gradeChildSelector.setViewAdapter(childAdapter);
			// After a stage switch the grade wheel lands on item 1, the second entry, not on the
			// first.
			gradeChildSelector.setCurrentItem(1);
			// Stored last, so that later touches or scroll ends on the same stage do nothing.
			currStageIndex = gradeSelector.getCurrentItem();
		}
	}

}
