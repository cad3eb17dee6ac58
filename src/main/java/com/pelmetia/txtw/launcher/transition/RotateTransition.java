/*
 * Slides each page sideways while rotating it up to 90 degrees about a top corner, and fades
 * children the same way JumpTransition does.
 */
package com.pelmetia.txtw.launcher.transition;

import android.graphics.Canvas;
import android.view.View;
import android.view.animation.Transformation;

/**
 * 旋转Transition
 */
public class RotateTransition extends AbstractTransition {

    @Override
    protected void doTransCurrent(Canvas canvas, View view) {
        float currentAmount = transformAmount;
        float rotateDegree = 90.0f;
        int px = view.getLeft();
        int py = view.getTop();
        
        if(direction == Direction.LEFT_TO_RIGHT){
            currentAmount = -currentAmount;
            px = view.getRight();
        }
        
        canvas.translate(view.getWidth() * currentAmount , 0);
        canvas.rotate( rotateDegree * currentAmount, px, py);
    }

    @Override
    protected void doTransNext(Canvas canvas, View view) {
        float currentAmount = 1 - transformAmount;
        float rotateDegree = 90.0f;
        int px = view.getRight();
        int py = view.getTop();
        
        if(direction == Direction.RIGHT_TO_LEFT){
            currentAmount = -currentAmount;
            px = view.getLeft();
        }
        
        canvas.translate(view.getWidth() * currentAmount , 0);
        canvas.rotate( rotateDegree * currentAmount, px, py);
    }

    public boolean needStaticTransformation(){
        return true;
    }
    
    /**
     * Alpha is 2 times the outgoing page's remaining share or 2 times the incoming page's
     * progress, as in JumpTransition.
     */
    public void doStaticTransformation(View child, Transformation transformation) {
        float currentAmount = transformAmount;
        if(isTransCurrent){
            currentAmount = 1 - transformAmount;
        }
        transformation.setTransformationType(Transformation.TYPE_ALPHA);
        transformation.setAlpha(2 * currentAmount);
    }

}
