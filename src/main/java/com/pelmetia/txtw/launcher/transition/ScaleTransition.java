/*
 * Shrinks the outgoing page and grows the incoming page, each scaling about the middle of a
 * vertical edge on opposite sides.
 */
package com.pelmetia.txtw.launcher.transition;

import android.graphics.Canvas;
import android.view.View;

public class ScaleTransition extends AbstractTransition{

    @Override
    protected void doTransCurrent(Canvas canvas, View view) {
        float currentAmount = 1 - transformAmount;
        float px = view.getLeft();
        float py = view.getTop() + view.getHeight() * 0.5f;
        if(direction == Direction.RIGHT_TO_LEFT){
            px = view.getRight();
        }
        canvas.scale(currentAmount, currentAmount, px, py);
    }

    @Override
    protected void doTransNext(Canvas canvas, View view) {
        float currentAmount = transformAmount;
        float px = view.getRight();
        float py = view.getTop() + view.getHeight()* 0.5f;
        if(direction == Direction.RIGHT_TO_LEFT){
            px = view.getLeft();
        }
        canvas.scale(currentAmount, currentAmount, px, py);
    }

}
