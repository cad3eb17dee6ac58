/*
 * Turns the two pages like faces of a cube, rotating each around the vertical edge they share by
 * up to 90 degrees about the Y axis. For RIGHT_TO_LEFT, the outgoing page uses transLeft and the
 * incoming page uses transRight; LEFT_TO_RIGHT swaps them. Any other direction leaves both pages
 * untransformed.
 */
package com.pelmetia.txtw.launcher.transition;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

public class CubeTransition extends CameraTransition {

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
     * Rotates about the view's right edge at half its height. The preTranslate moves that pivot to
     * the origin, and the postTranslate moves it back. For example, RIGHT_TO_LEFT at progress 0.25
     * gives -22.5 degrees; LEFT_TO_RIGHT at 0.25 uses 0.75 and gives -67.5 degrees.
     */
    private void transLeft(Canvas canvas, View view) {
        float currentAmount= transformAmount;
        if(direction == Direction.LEFT_TO_RIGHT){
            currentAmount = 1 - transformAmount;
        }
        float rotateDegree = -90.0f * currentAmount;
        camera.rotateY(rotateDegree);
        Matrix matrix = new Matrix();
        camera.getMatrix(matrix);
        matrix.preTranslate(-view.getRight(), -view.getHeight() / 2);
        matrix.postTranslate(view.getRight(), view.getHeight() / 2);
        
        Matrix canvasMatrix = canvas.getMatrix();
        // preConcat applies the rotation in the view's own coordinates before any transform
        // already on the canvas.
        canvasMatrix.preConcat(matrix);
        canvas.setMatrix(canvasMatrix);
    }
    
    /**
     * Rotates about the left edge at half height and reaches 0 degrees when the adjusted progress
     * is 1. For example, RIGHT_TO_LEFT at 0.25 gives 67.5 degrees; LEFT_TO_RIGHT at 0.25 uses 0.75
     * and gives 22.5 degrees.
     */
    private void transRight(Canvas canvas, View view) {
        float currentAmount = transformAmount;
        if(direction == Direction.LEFT_TO_RIGHT){
            currentAmount = 1 - transformAmount;
        }
        float rotateDegree = 90 * (1 - currentAmount);
        camera.rotateY(rotateDegree);
        Matrix matrix = new Matrix();
        camera.getMatrix(matrix);
        matrix.preTranslate(-view.getLeft(), -view.getHeight() / 2);
        matrix.postTranslate(view.getLeft(), view.getHeight() / 2);
        
        Matrix canvasMatrix = canvas.getMatrix();
        canvasMatrix.preConcat(matrix);
        canvas.setMatrix(canvasMatrix);
    }
}
