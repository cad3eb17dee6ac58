/*
 * Implements every Transition hook as a no-op. transChild always returns 1 and both need* checks
 * return false, so pages are drawn without any change.
 */
package com.pelmetia.txtw.launcher.transition;

import android.graphics.Canvas;
import android.view.View;
import android.view.animation.Transformation;

public class DummyTransition implements Transition{
    
    public void prepare(float transformAmount, Direction direction) {
        
    }

    public void transCurrent(Canvas canvas, View view) {
        
    }

    public void transNext(Canvas canvas, View view) {
        
    }

    public int transChild(Canvas canvas, View child) {
        return 1;
    }

    public void finish(Canvas canvas) {
        
    }
    
    public void finishChild(Canvas canvas) {
        
    }

    public void doStaticTransformation(View child, Transformation transformation) {
        
    }

    public boolean needTransChild() {
        return false;
    }

    public boolean needStaticTransformation() {
        return false;
    }

}
