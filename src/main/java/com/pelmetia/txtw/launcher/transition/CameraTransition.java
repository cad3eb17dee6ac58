/*
 * Adds a shared android Camera for 3D effects. Each drawing hook is wrapped in camera.save and
 * camera.restore, so a rotation set in one call does not carry over to the next page, child or
 * frame.
 */
package com.pelmetia.txtw.launcher.transition;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.view.View;
import android.view.animation.Transformation;

public abstract class CameraTransition extends AbstractTransition{
    
    /**
     * One Camera per transition, reused on every call; subclasses rotate it inside the hooks, and
     * the wrapping restore undoes that rotation.
     */
    protected Camera camera = new Camera();

    @Override
    public void transCurrent(Canvas canvas, View view) {
        camera.save();
        super.transCurrent(canvas, view);
        camera.restore();
    }

    @Override
    public void transNext(Canvas canvas, View view) {
        camera.save();
        super.transNext(canvas, view);
        camera.restore();
    }

    @Override
    public int transChild(Canvas canvas, View child) {
        int result = 1;
        // Uses the same check as AbstractTransition, so the Camera is saved and restored only when
        // a child transform actually happens.
        if(needTransChild()){
            camera.save();
            result = super.transChild(canvas, child);
            camera.restore();
        }
        return result;
    }

    @Override
    public void doStaticTransformation(View child, Transformation transformation) {
        if(needStaticTransformation()){
            camera.save();
            super.doStaticTransformation(child, transformation);
            camera.restore();
        }
    }
    
    
}
