/*
 * Declares the steps of a page transition: prepare receives the progress and direction, then
 * separate hooks transform the current page, the next page, each child when needTransChild is
 * true, and an optional static transformation.
 */
package com.pelmetia.txtw.launcher.transition;

import android.graphics.Canvas;
import android.view.View;
import android.view.animation.Transformation;

public interface Transition {
	
	public enum Direction {
		LEFT_TO_RIGHT, RIGHT_TO_LEFT;
		/**
		 * Each constant maps to the other, so the null starting value is never returned for these
		 * two.
		 */
		public Direction opposite() {
			Direction result = null;
			switch (this) {
			case LEFT_TO_RIGHT:
				result = RIGHT_TO_LEFT;
				break;
			case RIGHT_TO_LEFT:
				result = LEFT_TO_RIGHT;
				break;
			}
			return result;
		}
	}

	public void prepare(float transformAmount, Direction direction);
	
	public void transCurrent(Canvas canvas, View container);
	
	public void transNext(Canvas canvas, View root);
	
	public boolean needTransChild();
	
	public int transChild(Canvas canvas, View child);
	
	public void finishChild(Canvas canvas);
	
	public void finish(Canvas canvas);
	
	public boolean needStaticTransformation();
	
	public void doStaticTransformation(View root, Transformation t);
}
