/*
 * Feeds grade names to a wheel picker from a list set through setDate, which must run before the
 * wheel asks for its count or item text.
 */
package com.lanveno.study.adapter;

import android.content.Context;

import com.lanveno.study.entity.GradeEntity;
import com.melsarel.library.wheel.widget.adapter.NumericWheelAdapter;

import java.util.List;

public class GradeWheelAdapter extends NumericWheelAdapter {
	
	private Context context;
	private List<GradeEntity> grade;

	public GradeWheelAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public CharSequence getItemText(int index) {
		// Indexes outside 0 to count-1 yield null instead of throwing.
		if (index >= 0 && index < getItemsCount()) {
			return grade.get(index).getGradeName();
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return grade.size();
	}

	public void setDate(List<GradeEntity> grade_level) {
		this.grade = grade_level;
	}
}
