/*
 * Flips the pages using a horizontal shift combined with a Camera rotation about the Y axis. For
 * RIGHT_TO_LEFT, transLeft draws the outgoing page and transRight the incoming page; LEFT_TO_RIGHT
 * swaps them. Unlike CubeTransition, camera.applyToCanvas writes the rotation straight into the
 * canvas, and the pivot shift is then wrapped around the whole canvas matrix.
 */
package com.pelmetia.txtw.launcher.transition;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

public class FlipTransition extends CameraTransition {

    @Override
    public void doTransCurrent(Canvas canvas, View view) {
        if(direction == Direction.RIGHT_TO_LEFT){
            transLeft(canvas, view);
        }else if(direction == Direction.LEFT_TO_RIGHT){
            transRight(canvas, view);
        }
    }

    @Override
    public void doTransNext(Canvas canvas, View view) {
        if(direction == Direction.RIGHT_TO_LEFT){
            transRight(canvas, view);
        }else if(direction == Direction.LEFT_TO_RIGHT){
            transLeft(canvas, view);
        }
    }
    
    /**
     * Shifts right by width times the adjusted progress and rotates by 90 degrees times it. The
     * amount is inverted for LEFT_TO_RIGHT, so for example RIGHT_TO_LEFT at 0.25 shifts by a
     * quarter width and rotates 22.5 degrees. The pre and post translation wrap the whole canvas
     * matrix, including the earlier shift, around the left edge at half height.
     */
    private void transLeft(Canvas canvas, View view) {
        float currentAmount= transformAmount;
        if(direction == Direction.LEFT_TO_RIGHT){
            currentAmount = 1 - transformAmount;
        }
        canvas.translate(view.getWidth() * currentAmount, 0);
        float rotateDegree = 90.0f * currentAmount;
        camera.rotateY(rotateDegree);
        camera.applyToCanvas(canvas);
        Matrix canvasMatrix = canvas.getMatrix();
        canvasMatrix.preTranslate(-view.getLeft(), -view.getHeight() / 2);
        canvasMatrix.postTranslate(view.getLeft(), view.getHeight() / 2);
        
        canvas.setMatrix(canvasMatrix);
    }
    
    /**
     * The amount is inverted for RIGHT_TO_LEFT. For example, the incoming page at RIGHT_TO_LEFT
     * progress 0.25 uses 0.75, shifts left by three quarters of the width and rotates -67.5
     * degrees, reaching no shift and no rotation at progress 1. The pivot is the right edge at
     * half height.
     */
    private void transRight(Canvas canvas, View view) {
        float currentAmount = transformAmount;
        if(direction == Direction.RIGHT_TO_LEFT){
            currentAmount = 1 - transformAmount;
        }
        canvas.translate(-view.getWidth() * currentAmount, 0);
        float rotateDegree = -90.0f * currentAmount;
        camera.rotateY(rotateDegree);
        camera.applyToCanvas(canvas);
        Matrix canvasMatrix = canvas.getMatrix();
        canvasMatrix.preTranslate(-view.getRight(), -view.getHeight() / 2);
        canvasMatrix.postTranslate(view.getRight(), view.getHeight() / 2);
        
        canvas.setMatrix(canvasMatrix);
    }
}
