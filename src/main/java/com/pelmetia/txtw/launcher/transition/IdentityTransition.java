/*
 * Applies no drawing transform. It only reports, through transChild, which children fall outside
 * the part of each page still on screen. transCurrent and transNext just record which page is
 * being drawn, and needTransChild returning true makes transChild apply to every child.
 */
package com.pelmetia.txtw.launcher.transition;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;

public class IdentityTransition implements Transition {
    
    private boolean isTransCurrent = true;
    private Direction direction;
    private float transformAmount;
    
    public void prepare(float transformAmount, Direction direction) {
        this.transformAmount = transformAmount;
        this.direction = direction;
    }

    public void transCurrent(Canvas canvas, View view) {
        isTransCurrent = true;
    }

    public void transNext(Canvas canvas, View view) {
        isTransCurrent = false;
    }

    public int transChild(Canvas canvas, View child) {
        // Requires the child's parent to be a ViewGroup; the cast throws otherwise.
        ViewGroup parent = (ViewGroup) child.getParent();
        // For example, a parent width of 480 at progress 0.25 gives currentLeft 120 and
        // currentWidth 360.
        float currentLeft = parent.getWidth() * transformAmount;
        float currentWidth = parent.getWidth() - currentLeft;
        // Returns 0 for a child entirely beyond the visible strip, and 1 otherwise. With the
        // values above, an outgoing LEFT_TO_RIGHT child whose left edge is past 360 gets 0, and so
        // does an incoming RIGHT_TO_LEFT child whose left edge is past 120.
        if(
            ( isTransCurrent && direction == Direction.LEFT_TO_RIGHT && child.getLeft() > currentWidth ) || 
            ( isTransCurrent && direction == Direction.RIGHT_TO_LEFT && child.getRight() < currentLeft ) ||
            ( !isTransCurrent && direction == Direction.LEFT_TO_RIGHT && child.getRight() < currentWidth ) ||
            ( !isTransCurrent && direction == Direction.RIGHT_TO_LEFT && child.getLeft() > currentLeft )
        ){
            return 0;
        }
        
        return 1;
    }

    public void finish(Canvas canvas) {
    }
    
    public void finishChild(Canvas canvas) {
    }
    

    public void doStaticTransformation(View child, Transformation transformation) {
    }

    
    public boolean needStaticTransformation() {
        return false;
    }
    

    public boolean needTransChild() {
        return true;
    }
}
