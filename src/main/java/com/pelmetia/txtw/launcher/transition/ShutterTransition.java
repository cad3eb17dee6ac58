/*
 * Draws a page turn as vertical strips: the outgoing and incoming pages slide sideways, and each
 * child is cut into cell-wide strips that rotate about a vertical edge. doTransChild keeps
 * per-child state across calls (the identity hash of the last child and the strip bounds), so the
 * caller calls it again and again for one child, one strip per call, until it returns 0. Cell
 * sizes come from the CellCalculator, which setCellCalculator must supply before any child is
 * drawn.
 */
package com.pelmetia.txtw.launcher.transition;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

public class ShutterTransition extends CameraTransition implements CellCalculatorSetter {
	private CellCalculator calculator;
	
	private int previousChildHash = 0;
	private float left = 0f;
	private float top = 0f;
	private float right = 0f;
	private float bottom = 0f;
	
	@Override
	protected void doTransCurrent(Canvas canvas, View container) {
		// With amount 0.3 and width 480, the current page moves 144 px left for LEFT_TO_RIGHT and
		// 144 px right otherwise.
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
		// A different child object restarts the strip walk below; the same child again advances to
		// the next strip.
		if (System.identityHashCode(child) != previousChildHash) {
			newChild = true;
			previousChildHash = System.identityHashCode(child);
		}
		
		// The current page draws only up to halfway and the next page only from halfway, so at
		// exactly 0.5 both draw.
		if ((isTransCurrent && transformAmount > 0.5) || (!isTransCurrent && transformAmount < 0.5)) {
			return 0;
		}
		
		ViewGroup parent = (ViewGroup)child.getParent();
		int[] point00 = new int[2];
		calculator.cellToPoint(0, 0, point00);
		int[] point10 = new int[2];
		calculator.cellToPoint(1, 0, point10);
		// Cell pitch is the distance from cell (0,0) to its neighbour, so it includes any gap
		// between cells.
		int itemWidth = point10[0] - point00[0];
		int[] point01 = new int[2];
		calculator.cellToPoint(0, 1, point01);
		int itemHeight = point01[1] - point00[1];
		
		boolean singleColumn = child.getWidth() <= itemWidth && child.getHeight() <= itemHeight;
		
		int[] cell = new int[2];
		calculator.pointToCellExact(child.getLeft(), child.getTop(), cell);
		int[] point = new int[2];
		calculator.cellToPoint(cell[0], cell[1], point);
		if (newChild) {
			left = point[0] - (itemWidth - calculator.getCellWidth()) / 2;
			top = point[1] - (itemHeight - calculator.getCellHeight()) / 2;
			bottom = child.getBottom();
		} else {
			left += itemWidth;

			// Once the strip's left edge reaches the child's right edge, this returns 0 and no
			// further strip is drawn.
			if (left >= child.getRight()) {
				return 0;
			}
		}
		
		right = left + itemWidth;

		float rateX = transformAmount;
		float startY = direction == Direction.RIGHT_TO_LEFT ? -180f : 180f;
		float angleY = 0f;
		if (isTransCurrent) {
			// Example: RIGHT_TO_LEFT at 0.25 gives -45° for the current page, while the next page
			// at 0.75 gives -135 + 180 = 45°.
			angleY = startY * rateX;
		} else {
			angleY = startY * rateX + 180f;
		}
		camera.rotateY(angleY);
		camera.applyToCanvas(canvas);
		
		Matrix matrix = canvas.getMatrix();
		if ((isTransCurrent && direction == Direction.RIGHT_TO_LEFT)
				|| (!isTransCurrent && direction == Direction.LEFT_TO_RIGHT)) {
			matrix.preTranslate(-right, -parent.getHeight() / 2);
			matrix.postTranslate(right, parent.getHeight() / 2);
		} else {
			matrix.preTranslate(-left, -parent.getHeight() / 2);
			matrix.postTranslate(left, parent.getHeight() / 2);
		}
		// At 0.3 with an itemWidth of 120, the strip shifts 36 px; for the next page the factor is
		// negative, for example -0.7.
		float amount = isTransCurrent ? rateX : rateX - 1;
		if (direction == Direction.RIGHT_TO_LEFT) {
			matrix.postTranslate(-itemWidth * amount, 0);
		} else {
			matrix.postTranslate(itemWidth * amount, 0);
		}
		canvas.setMatrix(matrix);
		
		RectF clipRect = new RectF(left, top, right, bottom);
		canvas.clipRect(clipRect);
		
		if (singleColumn) {
			result = 1;
		}

		return result;
	}

	@Override
	public boolean needTransChild() {
		return true;
	}

	@Override
	public void setCellCalculator(CellCalculator calculator) {
		this.calculator = calculator;
	}

}
