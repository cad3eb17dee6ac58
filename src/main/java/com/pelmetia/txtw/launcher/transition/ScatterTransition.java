/*
 * Breaks the outgoing page apart and reassembles the incoming one. The outgoing page slides
 * sideways as a whole, and each of its children flies toward the top or bottom edge. The incoming
 * page stays in place, and each of its children moves from an offset toward its own slot.
 * needTransChild returning true sends every child through doTransChild, which picks the current or
 * next branch from isTransCurrent.
 */
package com.pelmetia.txtw.launcher.transition;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

public class ScatterTransition extends AbstractTransition{

    @Override
    protected void doTransCurrent(Canvas canvas, View view) {
        float currentAmount = transformAmount;
        if(direction == Direction.LEFT_TO_RIGHT){
            currentAmount = -currentAmount;
        }
        // Moves the whole page by width times progress, to the right for RIGHT_TO_LEFT and to the
        // left for LEFT_TO_RIGHT.
        canvas.translate(view.getWidth() * currentAmount, 0);
    }

    @Override
    protected void doTransNext(Canvas canvas, View view) {
        canvas.translate(0, 0);
    }

    @Override
    protected int doTransChild(Canvas canvas, View child) {
        if(isTransCurrent){
            transCurrentChild(canvas, child);
        }else{
            transNextChild(canvas, child);
        }
        return 1;
    }
    
    /**
     * 前屏散开效果
     * @param canvas
     * @param child
     */
    private void transCurrentChild(Canvas canvas, View child) {
        int childTop = child.getTop();
        int childBottom = child.getBottom();
        int childY = (childBottom + childTop) / 2;
        
        ViewGroup parent = (ViewGroup) child.getParent();
        int parentHeight = parent.getHeight();
        int parentY = parentHeight / 2;
        
        int childX = 0;
        if(direction == Direction.RIGHT_TO_LEFT){
            // Horizontal offset measured from the child's centre: the distance to the right edge
            // for RIGHT_TO_LEFT, or minus the centre for LEFT_TO_RIGHT. It is negated and scaled
            // by progress when applied.
            childX = parent.getWidth() - (child.getRight() + child.getLeft()) / 2;
        }else{
            childX = - (child.getRight() + child.getLeft()) / 2;
        }
        
        if(childY <= parentY ){
            canvas.translate(-childX * transformAmount, -childBottom * transformAmount);
        }else{
            canvas.translate(-childX * transformAmount, (parentHeight - childTop) * transformAmount);
        }
        
    }
    
    /**
     * 后屏聚合效果
     * @param canvas
     * @param child
     */
    private void transNextChild(Canvas canvas, View child) {
        int childTop = child.getTop();
        int childBottom = child.getBottom();
        int childY = (childBottom + childTop) / 2;
        ViewGroup parent = (ViewGroup) child.getParent();
        int parentY = parent.getHeight() / 2;
        int translateY = parentY - childY;
        float currentAmount = 1 - transformAmount;
        
        if(direction == Direction.LEFT_TO_RIGHT){
            canvas.translate((parent.getWidth() - child.getRight()) * currentAmount, translateY * currentAmount);
        }else{
            canvas.translate(-child.getLeft() * currentAmount, translateY * currentAmount);
        }
        
    }

    public boolean needTransChild() {
        return true;
    }

}
