/*
 * Draws a half-transparent mask over the whole view with a fixed hole in the centre, from which
 * two white rings take turns expanding while thinning and fading. onDraw does all the work: it
 * reads the size, advances per-ring frame counters, paints, then calls invalidate so the next
 * frame follows at once. Animation speed is therefore tied to the display frame rate. The rings
 * share a lead number and two stop flags that hand control back and forth. setTargetView only
 * stores a view, and onDraw merely logs when it is null.
 */
package com.melsarel.library.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.umeng.socialize.utils.Log;

public class GuideAnimationView extends View {
    private static final String TAG = GuideAnimationView.class.getSimpleName();

    private float mWidth, mHeight;//坐标系的宽和高
    private Paint paint;
    private View mTargetView;

    /**
     * This is black with alpha 0x7f, roughly half opacity.
     */
    private int mMaskColor = Color.parseColor("#7f000000");

    /**
     * A ring grows, thins and fades over this many frames, then resets.
     */
    private final int animationTimes = 110;//每轮动画的帧数
    private final int alphaTimes = 255;//初始透明度

    private int currentFirstAnimationTimes = 0;
    private int currentSecondAnimationTimes = 0;

    /**
     * Alpha drops by 1 per running frame from 255.
     */
    private int currentFirstAnimationAlphaTimes = 255;
    private int currentSecondAnimationAlphaTimes = 255;

    private final float initalPaintWidth = 5f;
    private float currentFirstLineWidth;
    private float currentSecondLineWidth;

    private float currentFirstRadius;
    private float currentSecondRadius;

    /**
     * This value is 1 or 2 and selects which ring is drawn as the leading one. It switches when a
     * ring finishes its frames.
     */
    private int currentAnimationNumber = 1;

    /**
     * A true flag freezes that ring's counter at 0, which re-initialises the ring every frame. The
     * first ring starts running, and the second starts frozen.
     */
    private boolean firstStopFlag = false;
    private boolean secondStopFlag = true;

    /**
     * Drawing with CLEAR erases the pixels under the shape.
     */
    private Xfermode mClear = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    public GuideAnimationView(Context context) {
        super(context);
        init();
    }

    public GuideAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuideAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public void setTargetView(View targetView) {
        mTargetView = targetView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // Returning here also skips the trailing invalidate, so the self-scheduled redraw loop
        // pauses until something else invalidates the view.
        if (mWidth <= 0 || mHeight <= 0) {
            Log.e(TAG, "onDraw:画布过小");
            return;
        }
        if (mTargetView == null) {
            Log.e(TAG, "onDraw:没有设置目标视图");
        }
        float x = mWidth / 2;
        float y = mHeight / 2;
        float initalRadius;
        // The base radius is a quarter of the longer side, for example 480 for a 1080x1920 view.
        if (mHeight > mWidth){
            initalRadius = mHeight / 4;
        }else{
            initalRadius = mWidth / 4;
        }
        // Clearing and then repainting the mask each frame keeps earlier rings from piling up.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawColor(mMaskColor);

        // A counter of 0 resets the ring. Otherwise each frame adds initalRadius/110 to the
        // radius, subtracts 5/132 from the line width and 1 from alpha. Across counts 1 to 109 the
        // radius nears double (480 to about 956), the width falls from 5 to about 0.87, and alpha
        // falls from 255 to 146.
        if (currentFirstAnimationTimes == 0) {
            currentFirstRadius = initalRadius;
            currentFirstLineWidth = initalPaintWidth;
            currentFirstAnimationAlphaTimes = alphaTimes;
        } else {
            currentFirstRadius += initalRadius / animationTimes;
            currentFirstLineWidth -= initalPaintWidth / (animationTimes * 1.2);
            currentFirstAnimationAlphaTimes--;
        }

        if (currentSecondAnimationTimes == 0) {
            currentSecondRadius = initalRadius;
            currentSecondLineWidth = initalPaintWidth;
            currentSecondAnimationAlphaTimes = alphaTimes;
        } else {
            currentSecondRadius += initalRadius / animationTimes;
            currentSecondLineWidth -= initalPaintWidth / (animationTimes * 1.2);
            currentSecondAnimationAlphaTimes--;
        }

        if (currentAnimationNumber == 1) {
            // A ring is a white disc at the current alpha whose inside is erased and refilled with
            // the mask colour, leaving a band currentFirstLineWidth wide.
            paint.setARGB(currentFirstAnimationAlphaTimes, 255, 255, 255);//设置半透明度
            canvas.drawCircle(x, y, currentFirstRadius, paint);
            paint.setXfermode(mClear);
            canvas.drawCircle(x, y, currentFirstRadius - currentFirstLineWidth, paint);
            paint.setXfermode(null);
            paint.setColor(mMaskColor);
            canvas.drawCircle(x, y, currentFirstRadius - currentFirstLineWidth, paint);

            // Once the leader has run 70 frames the other ring is released. Its whole disc is
            // cleared before it is drawn, so its band lands on fresh pixels.
            if (currentFirstAnimationTimes >= 70) {
                secondStopFlag = false;
                paint.setXfermode(mClear);
                canvas.drawCircle(x, y, currentSecondRadius, paint);
                paint.setXfermode(null);
                paint.setARGB(currentSecondAnimationAlphaTimes, 255, 255, 255);
                canvas.drawCircle(x, y, currentSecondRadius, paint);
                paint.setXfermode(mClear);
                canvas.drawCircle(x, y, currentSecondRadius - currentSecondLineWidth, paint);
                paint.setXfermode(null);
                paint.setColor(mMaskColor);
                canvas.drawCircle(x, y, currentSecondRadius - currentSecondLineWidth, paint);
            }

        } else if (currentAnimationNumber == 2) {
            paint.setARGB(currentSecondAnimationAlphaTimes, 255, 255, 255);
            canvas.drawCircle(x, y, currentSecondRadius, paint);
            paint.setXfermode(mClear);
            canvas.drawCircle(x, y, currentSecondRadius - currentSecondLineWidth, paint);
            paint.setXfermode(null);
            paint.setColor(mMaskColor);
            canvas.drawCircle(x, y, currentSecondRadius - currentSecondLineWidth, paint);

            if (currentSecondAnimationTimes >= 70) {
                firstStopFlag = false;
                paint.setXfermode(mClear);
                canvas.drawCircle(x, y, currentFirstRadius, paint);
                paint.setXfermode(null);
                paint.setARGB(currentFirstAnimationAlphaTimes, 255, 255, 255);
                canvas.drawCircle(x, y, currentFirstRadius, paint);
                paint.setXfermode(mClear);
                canvas.drawCircle(x, y, currentFirstRadius - currentFirstLineWidth, paint);
                paint.setXfermode(null);
                paint.setColor(mMaskColor);
                canvas.drawCircle(x, y, currentFirstRadius - currentFirstLineWidth, paint);
            }
        }

        // Counters advance after drawing. Ring 1 runs counts 0 to 109 and starts ring 2 when it
        // reaches 70, so ring 2 is at 40 when the lead passes to it. Ring 1 restarts when ring 2
        // hits 70, 30 frames later, so each ring starts 70 frames after the other.
        if (!firstStopFlag) {
            currentFirstAnimationTimes++;
            if (currentFirstAnimationTimes >= animationTimes) {
                currentFirstAnimationTimes = 0;
                firstStopFlag = true;
                currentAnimationNumber = 2;
            }
        }
        if (!secondStopFlag) {
            currentSecondAnimationTimes++;
            if (currentSecondAnimationTimes >= animationTimes) {
                currentSecondAnimationTimes = 0;
                secondStopFlag = true;
                currentAnimationNumber = 1;
            }
        }
        // Punches the base-radius hole through everything drawn this frame, so the centre always
        // shows what lies beneath the view.
        paint.setXfermode(mClear);
        paint.setColor(Color.TRANSPARENT);
        canvas.drawCircle(x, y,(int) initalRadius, paint);
        paint.setXfermode(null);
        // Requesting another draw at once is what keeps the animation running.
        invalidate();

    }

}
