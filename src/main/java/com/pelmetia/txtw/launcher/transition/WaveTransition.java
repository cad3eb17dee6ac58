/*
 * Shrinks the outgoing page and grows the incoming one, each pivoting at the vertical middle of an
 * edge chosen by direction.
 */
package com.pelmetia.txtw.launcher.transition;

import android.graphics.Canvas;
import android.view.View;

public class WaveTransition extends AbstractTransition {

	@Override
	protected void doTransCurrent(Canvas canvas, View container) {
		// Scale runs from 1 at amount 0 down to one third at amount 1, and the next page mirrors
		// this from one third up to 1.
		float amount = (1 - transformAmount + 0.5f) / 1.5f;
		float px = container.getLeft();
		float py = container.getTop() + container.getHeight() * 0.5f;
		if (direction == Direction.RIGHT_TO_LEFT) {
			px = container.getRight();
		}
		canvas.scale(amount, amount, px, py);
	}

	@Override
	protected void doTransNext(Canvas canvas, View container) {
		float amount = (transformAmount + 0.5f) / 1.5f;
		float px = container.getRight();
		float py = container.getTop() + container.getHeight() * 0.5f;
		if (direction == Direction.RIGHT_TO_LEFT) {
			px = container.getLeft();
		}
		canvas.scale(amount, amount, px, py);
	}

}
