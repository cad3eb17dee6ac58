/*
 * Base for page-switch drawing effects that keeps the canvas save and restore calls paired. A
 * caller calls prepare with the progress and direction, then transCurrent for the outgoing page,
 * transNext for the incoming page, and finish. transCurrent saves the canvas, transNext restores
 * that save and saves again, and finish restores the last one, so calls out of this order leave
 * the save stack unbalanced. transChild and finishChild bracket each child with a save and
 * restore, but only when needTransChild is true. Subclasses fill in the do* hooks and read
 * isTransCurrent to know which page a per-child or alpha hook is working on.
 */
package com.pelmetia.txtw.launcher.transition;

import android.graphics.Canvas;
import android.view.View;
import android.view.animation.Transformation;

public abstract class AbstractTransition implements Transition{
    
    /**
     * Set by transCurrent and transNext, and read by subclasses' per-child and
     * static-transformation hooks to tell the two pages apart.
     */
    protected boolean isTransCurrent = true;
    /** 过渡方向 */
    protected Direction direction;
    
    /** 进度值 */
    protected float transformAmount;
    
    /**
     * 准备过渡效果
     * @param transformAmount 动画进度
     * @param direction 过渡效果方向
     */
    public void prepare(float transformAmount, Direction direction){
        this.transformAmount = transformAmount;
        this.direction = direction;
    }
    
    
    public void transCurrent(Canvas canvas, View view){
        isTransCurrent = true;
        canvas.save();
        doTransCurrent(canvas, view);
    }
    
    protected abstract void doTransCurrent(Canvas canvas, View view);

    
    public void transNext(Canvas canvas, View view){
        isTransCurrent = false;
        canvas.restore();
        canvas.save();
        doTransNext(canvas, view);
    }
    
    protected abstract void doTransNext(Canvas canvas, View view);
    
    
    /**
     * The value returned here goes back to the caller through transChild; the default is 1.
     */
    protected int doTransChild(Canvas canvas, View child) {
        return 1;
    }
    
    public int transChild(Canvas canvas, View child) {
        // When no child transform is needed, 1 is returned without touching the canvas, so
        // finishChild must skip its restore as well.
        int count = 1;
        if(needTransChild()){
            canvas.save();
            count = doTransChild(canvas, child);
        }
        return count;
    }

    public void finish(Canvas canvas) {
        canvas.restore();
        doFinish(canvas);
    }
    
    protected void doFinish(Canvas canvas) {
    }
    

    public void finishChild(Canvas canvas) {
        if(needTransChild()){
            canvas.restore();
        }
    }

    public void doStaticTransformation(View child, Transformation transformation) {
    }

    
    public boolean needStaticTransformation() {
        return false;
    }

    
    public boolean needTransChild() {
        return false;
    }

}
