/*
 * Moves the outgoing page up by its height times the progress, while the incoming page drops from
 * one height above into place. Children fade with alpha set to twice their page's remaining share.
 */
package com.pelmetia.txtw.launcher.transition;

import android.graphics.Canvas;
import android.view.View;
import android.view.animation.Transformation;

public class JumpTransition extends AbstractTransition{

    @Override
    protected void doTransCurrent(Canvas canvas, View view) {
        canvas.translate(0, -view.getHeight() * transformAmount);
    }

    @Override
    protected void doTransNext(Canvas canvas, View view) {
        canvas.translate(0, -view.getHeight() * (1 - transformAmount));
    }
    
    public boolean needStaticTransformation(){
        return true;
    }

    /**
     * The outgoing page uses 2 times (1 minus progress) and the incoming page uses 2 times
     * progress. At progress 0.5 both give 1.0, so the outgoing page starts fading only past
     * halfway, and the incoming page reaches full opacity only at halfway.
     */
    public void doStaticTransformation(View child, Transformation transformation) {
        float currentAmount= transformAmount;
        if(isTransCurrent){
            currentAmount = 1 - transformAmount;
        }
        transformation.setTransformationType(Transformation.TYPE_ALPHA);
        transformation.setAlpha(2 * currentAmount);
    }

}
