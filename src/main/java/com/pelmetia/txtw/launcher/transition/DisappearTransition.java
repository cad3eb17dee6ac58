/*
 * Slides the outgoing page sideways while it shrinks about its centre and fades, and leaves the
 * incoming page untouched.
 */
package com.pelmetia.txtw.launcher.transition;

import android.graphics.Canvas;
import android.view.View;
import android.view.animation.Transformation;

public class DisappearTransition extends AbstractTransition{

    @Override
    protected void doTransCurrent(Canvas canvas, View view) {
        float currentAmount = 1 - transformAmount;
        if(direction == Direction.RIGHT_TO_LEFT){
            // For example, with a width of 480 and progress 0.5, the page moves 240 pixels (right
            // for RIGHT_TO_LEFT, left otherwise) and is scaled to 0.5.
            canvas.translate(view.getWidth() * transformAmount, 0);
        }else{
            canvas.translate(-view.getWidth() * transformAmount, 0);
        }
        canvas.scale(currentAmount, currentAmount, view.getLeft() + view.getWidth() * 0.5f, view.getTop() + view.getHeight() * 0.5f);
    }

    @Override
    protected void doTransNext(Canvas canvas, View view) {
         
    }
    
    public boolean needStaticTransformation(){
        return true;
    }

    /**
     * Children of the outgoing page get alpha 1 minus progress, for example 0.3 at progress 0.7.
     * Children of the incoming page get an identity transformation, so they are drawn at full
     * opacity.
     */
    public void doStaticTransformation(View child, Transformation transformation) {
        float currentAmount = transformAmount;
        if(isTransCurrent){
            currentAmount = 1 - currentAmount;
            transformation.setTransformationType(Transformation.TYPE_ALPHA);
            transformation.setAlpha(currentAmount);
        }else{
            transformation.setTransformationType(Transformation.TYPE_IDENTITY);
        }
    }
}
