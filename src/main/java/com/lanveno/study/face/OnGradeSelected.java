/*
 * Single-method callback that delivers a grade id and its name together.
 */
package com.lanveno.study.face;

public interface OnGradeSelected {
	void onGradeSelected(int gradeId, String gradeName);
}
