/*
 * Squeezes the pages horizontally: the outgoing page narrows from full width to zero while the
 * incoming page widens from zero, each anchored at opposite edges.
 */
package com.pelmetia.txtw.launcher.transition;

import android.graphics.Canvas;
import android.view.View;

public class ExtrusionTransition extends AbstractTransition{

    @Override
    public void doTransCurrent(Canvas canvas, View view) {
        // For example, at progress 0.3 the outgoing page is 0.7 of its width, pinned at its left
        // edge for LEFT_TO_RIGHT or its right edge for RIGHT_TO_LEFT.
        if(direction == Direction.LEFT_TO_RIGHT){
            canvas.scale(1 - transformAmount, 1, view.getLeft(), 0);
        }else if(direction == Direction.RIGHT_TO_LEFT){
            canvas.scale(1 - transformAmount, 1, view.getRight(), 0);
        }
    }

    @Override
    public void doTransNext(Canvas canvas, View view) {
        // The incoming page is pinned at the opposite edge from the outgoing one and is scaled to
        // the progress value, for example 0.3 wide at progress 0.3.
        if(direction == Direction.LEFT_TO_RIGHT){
            canvas.scale(transformAmount, 1, view.getRight(), 0);
        }else if(direction == Direction.RIGHT_TO_LEFT){
            canvas.scale(transformAmount, 1, view.getLeft(), 0);
        }
    }

}
