/*
 * Slides pages like the shutter effect, but cuts each child into a fixed 4×4 grid sized from its
 * parent. Tiles are walked row by row, one tile per doTransChild call, and each tile rotates about
 * its own centre. Repeated calls with the same child advance to the next tile, and a new child
 * restarts at its top-left corner.
 */
package com.pelmetia.txtw.launcher.transition;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class TestTransition extends CameraTransition {
	private int row = 4;
	private int column = 4;
	
	private int previousChildHash = 0;
	private int left = 0;
	private int top = 0;
	private int right = 0;
	private int bottom = 0;

	@Override
	protected void doTransCurrent(Canvas canvas, View container) {
		float offset = direction == Direction.LEFT_TO_RIGHT ? -transformAmount : transformAmount;
		canvas.translate(offset * container.getWidth(), 0f);
	}

	@Override
	protected void doTransNext(Canvas canvas, View root) {
		float offset = direction == Direction.RIGHT_TO_LEFT ? -(1 - transformAmount) : 1 - transformAmount;
		canvas.translate(offset * root.getWidth(), 0f);

	}

	@Override
	protected int doTransChild(Canvas canvas, View child) {
		int result = 6;

		boolean newChild = false;
		if (System.identityHashCode(child) != previousChildHash) {
			newChild = true;
			previousChildHash = System.identityHashCode(child);
		}
		
		if (isTransCurrent && transformAmount > 0.5 || !isTransCurrent && transformAmount < 0.5) {
			return 0;
		}
		
		ViewGroup parent = (ViewGroup)child.getParent();
		// For a 480×800 parent each tile is 120×200 px.
		int itemWidth = parent.getWidth() / column;
		int itemHeight = parent.getHeight() / row;
		boolean singleColumn = child.getWidth() <= itemWidth && child.getHeight() <= itemHeight;
		
		if (newChild) {
			left = child.getLeft();
			top = child.getTop();
		} else {
			left += itemWidth;
			// Past the right edge the walk wraps to the child's left edge on the next row, and it
			// returns 0 once it is below the child's bottom.
			if (left >= child.getRight()) {
				left = child.getLeft();
				top += itemHeight;

				if (top >= child.getBottom()) {
					return 0;
				}
			}
		}
		right = left + itemWidth;
		bottom = top + itemHeight;
		
		float rateX = transformAmount;
		float startY = direction == Direction.RIGHT_TO_LEFT ? -180f : 180f;
		float angleY = 0f;
		if (isTransCurrent) {
			angleY = startY * rateX;
		} else {
			angleY = startY * rateX + 180f;
		}
		camera.rotateY(angleY);
		camera.applyToCanvas(canvas);
		
		Matrix matrix = canvas.getMatrix();
		// The pivot uses integer division, so an odd sum loses half a pixel.
		matrix.preTranslate(-(left + right) / 2, - (top + bottom) / 2);
		matrix.postTranslate((left + right) / 2, (top + bottom) / 2);
		canvas.setMatrix(matrix);
		
		Rect clipRect = new Rect(left, top, right, bottom);
		canvas.clipRect(clipRect);
		
		// Returns 1 when the child fits inside one tile, otherwise 6, and 0 when nothing is drawn.
		if (singleColumn) {
			result = 1;
		}

		return result;
	}

	@Override
	public boolean needTransChild() {
		return true;
	}

}
