/*
 * Draws the camera scanner overlay: a dimmed mask around a scan window, the window and sliding
 * holder bitmaps, and a tip line under the window. Builder collects sizes in dp or sp, converts
 * them to pixels, fills defaults in build() and creates the view. When the view gets its size,
 * setupViewFinder works out the frame, holder and mask rectangles from the view size and the
 * builder, then the chosen effect is started. For the top-to-bottom effect a background thread
 * moves the holder rectangle down one pixel at a time and asks for redraws, and onDraw paints the
 * current state.
 */
package com.zxing.lib.zxing;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import com.zxing.lib.R;

import me.dm7.barcodescanner.core.DisplayUtils;
import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.NinePatchHelper;

public class ScannerViewFinder extends View implements IViewFinder {
    /**
     * Marker value for scanWindowMarginTop meaning the window is centred vertically instead of
     * placed at a fixed top.
     */
    private static final int Center_In_Parent = -1;
    private static final float Protrait_Height_Ratio = 0.4f;
    private static final float Protrait_Width_Ratio = 0.7f;
    private static final int Color_White = Color.parseColor("#FFFFFF");
    private final long Duaration = 4000;
    private final int mDefaultMaskColor = getResources().getColor(R.color.viewfinder_mask);
    /**
     * Current top of the sliding holder in pixels, written by the animation thread.
     */
    private int animateValue; //当前位移动画值

    private Paint mPaint = new Paint();
    /**
     * Scan window bounds in view pixels; stays null until setupViewFinder runs, and onDraw draws
     * nothing before that.
     */
    private Rect mFramingRect;
    /**
     * Area left clear of the mask: the framing rectangle inset by scanHolderMargin on every side.
     */
    private RectF mEmptyMaskRect;
    private Builder mBuilder;
    private ValueAnimator va;

    /**
     * Where the holder bitmap is drawn; the animation thread changes its top and bottom while the
     * UI thread reads it.
     */
    private Rect mHolderRect;
    private boolean isFlicker;

    private ScannerViewFinder(Context context, Builder builder) {
        super(context);
        mBuilder = builder;
        init();
    }

    private void init() {
        resetPaint(mPaint);
    }

    /**
     * Restores the shared paint to anti-aliased white fill, because mask and tip drawing change
     * its colour.
     */
    private void resetPaint(Paint mPaint) {
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color_White);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        setupViewFinder();
        startEffectAnimation();

    }

    private void startEffectAnimation() {
        // Only From_Up_To_Down starts a moving holder in the shown code; an unknown effect value
        // does nothing.
        switch (mBuilder.effect) {
            case Effect.From_Up_To_Down:
                startFromUp2DownAnimation();
                break;
            case Effect.Flicker:
                startFlickerAnimation();
                break;
            case Effect.Stand_Still:
                startStandStillAnimation();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mFramingRect == null) {
            return;
        }
        canvas.translate(0, 0);
        // The mask is painted first so the window and holder bitmaps are drawn on top of it.
        drawScanerMask(canvas, mPaint);

        if (mBuilder.type == Type.Custom) {
            drawCustomScaner(canvas, mPaint);
        } else {
            drawDefaultScaner(canvas, mPaint);
        }

    }

    protected void drawDefaultScaner(Canvas canvas, Paint mPaint) {

    }

    /**
     * Paints four bands around mEmptyMaskRect: full width above it, the left and right strips at
     * its height, and full width below it.
     */
    private void drawScanerMask(Canvas canvas, Paint paint) {
        canvas.save();
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();
        paint.setColor(mDefaultMaskColor);
        drawRectMask(canvas, 0, 0, canvasWidth, mEmptyMaskRect.top, paint);
        drawRectMask(canvas, 0, mEmptyMaskRect.top, mEmptyMaskRect.left, mEmptyMaskRect.bottom, paint);
        drawRectMask(canvas, mEmptyMaskRect.right, mEmptyMaskRect.top, canvasWidth, mEmptyMaskRect.bottom, paint);
        drawRectMask(canvas, 0, mEmptyMaskRect.bottom, canvasWidth, canvasHeight, paint);
        resetPaint(paint);
    }

    private void drawRectMask(Canvas canvas, float left, float top, float right, float bottom, Paint paint) {
        canvas.save();
        canvas.drawRect(left, top, right, bottom, paint);
        canvas.restore();
    }

    private void drawCustomScaner(Canvas canvas, Paint mPaint) {
        canvas.save();
        // A null source rectangle scales the whole bitmap into the destination rectangle.
        canvas.drawBitmap(mBuilder.ninePatchWindow, null, mFramingRect, mPaint);
        canvas.restore();
        canvas.save();
        canvas.drawBitmap(mBuilder.scanHolderBitmap, null, mHolderRect, mPaint);
        canvas.restore();
        canvas.save();
        // Centre alignment with x at half the view width centres the tip horizontally; its
        // baseline sits topMargin pixels under the frame.
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(mBuilder.tipColor);
        mPaint.setTextSize(mBuilder.tipSize);
        if (!TextUtils.isEmpty(mBuilder.tips)){
            canvas.drawText(mBuilder.tips, getWidth() / 2, mFramingRect.bottom + mBuilder.topMargin, mPaint);
        }
        canvas.restore();
    }

    /**
     * 从上到下的动画
     */
    private void startFromUp2DownAnimation() {
        // The holder starts one holder height above the frame top and ends one holder height above
        // the frame bottom, with the margin added at the start and taken off at the end. With top
        // 576, bottom 1344, holder height 20 and margin 10, it runs from 566 to 1314.
        final int start1 = mFramingRect.top - mBuilder.holderHeight + mBuilder.scanHolderMargin;
        final int end1 = mFramingRect.bottom - mBuilder.holderHeight - mBuilder.scanHolderMargin;
        coolpadValueAnimator(start1, end1);
    }

    private boolean coolpadTag = true;
    /**
     * Volatile so a thread started later replaces this one, and the older loop sees the change and
     * ends.
     */
    private volatile Thread coolpadThread;

    private void coolpadValueAnimator(final int start, final int end) {
        animateValue = start;
        coolpadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop runs until detach clears coolpadTag or a newer thread is stored in
                // coolpadThread, as happens when the size changes again.
                while (coolpadTag && coolpadThread == Thread.currentThread()) {
                    try {
                        // One pixel every 10 ms; the 748-pixel run in the example above takes at
                        // least about 7.5 s before it wraps back to start.
                        animateValue += 1;
                        mHolderRect.top = animateValue;
                        mHolderRect.bottom = mHolderRect.top + mBuilder.holderHeight;
                        // postInvalidate is used because this runs off the UI thread.
                        postInvalidate();
                        Thread.sleep(10);
                        if (animateValue >= end) {
                            animateValue = start;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        coolpadThread.start();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the flag makes the animation thread leave its loop on its next check.
        coolpadTag = false;
        if (va != null)
            va.cancel();
    }

    private void startStandStillAnimation() {
        //todo静止
    }

    private void startFlickerAnimation() {
        //todo 闪烁

    }

    @Override
    public synchronized void setupViewFinder() {
        Point ViewResolution = new Point(getWidth(), getHeight());
        int width = 0, height = 0;
        // Frame size is taken from the builder only in portrait; in other orientations width and
        // height stay 0 and the frame collapses to a point at the centre.
        if (DisplayUtils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
            width = mBuilder.finderWidth;
            height = mBuilder.finderHeight;
        }
        // Centres the frame: for a 1080 by 1920 view and a 756 by 768 frame, left is 162 and top
        // is 576.
        int leftOffset = (ViewResolution.x - width) / 2;
        int topOffset = (ViewResolution.y - height) / 2;
        // A set top margin overrides vertical centring with an absolute pixel top.
        if (mBuilder.scanWindowMarginTop != Center_In_Parent){
            topOffset = mBuilder.scanWindowMarginTop;
        }
        mFramingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
        // The holder spans the frame width minus the margin on each side and starts at the frame
        // top plus the margin; the animation thread moves it from there.
        mHolderRect = new Rect(mBuilder.scanHolderMargin + leftOffset, mBuilder.scanHolderMargin + topOffset, mBuilder.holderWidth + leftOffset - mBuilder.scanHolderMargin, mBuilder.holderHeight + topOffset);

        mEmptyMaskRect = new RectF(mFramingRect.left + mBuilder.scanHolderMargin, mFramingRect.top + mBuilder.scanHolderMargin, mFramingRect.right - mBuilder.scanHolderMargin, mFramingRect.bottom - mBuilder.scanHolderMargin);
        // A nine-patch window image is stretched to the frame size; any other bitmap is used as is
        // and scaled when drawn.
        if (NinePatchHelper.isNinePatch(mBuilder.scanWindowBitmap)) {
            mBuilder.ninePatchWindow = NinePatchHelper.ninePictureToBitmap(mBuilder.mContext, mBuilder.scanWindowBitmap, width, height);
        } else {
            mBuilder.ninePatchWindow = mBuilder.scanWindowBitmap;
        }
        // Exposed through getTipTop: the frame bottom plus twice the tip top margin.
        mBuilder.tipTop = mFramingRect.bottom + mBuilder.topMargin + mBuilder.topMargin;
    }

    @Override
    public Rect getFramingRect() {
        return mFramingRect;
    }


    /**
     * 建造者
     */
    public static class Builder {
        private Context mContext;
        private int finderWidth;
        private int finderHeight;
        private int type;
        private int scanWindow;
        private int scanHolder;
        private String tips;
        private int effect;
        private float tipSize;
        private int tipColor;
        private int scanHolderMargin;
        private int holderWidth;
        private int holderHeight;
        private Bitmap scanWindowBitmap;
        private Bitmap ninePatchWindow;
        private Bitmap scanHolderBitmap;
        private int topMargin;
        private float tipTop;
        private int scanWindowMarginTop;

        /**
         * All dp and sp setters convert through this context, so it must be set before they are
         * called.
         */
        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        public float getTipTop() {
            return tipTop;
        }

        public Builder setFinderWidth(int finderWidth) {
            this.finderWidth = DisplayUtils.dip2Px(mContext, finderWidth);
            return this;
        }

        public Builder setFinderHeight(int finderHeight) {
            this.finderHeight = DisplayUtils.dip2Px(mContext, finderHeight);
            return this;
        }

        /**
         * Setting a window or holder image switches the builder to the custom type, which build()
         * checks.
         */
        public Builder setScannerWindow(int scannerWindow) {
            this.type = Type.Custom;
            this.scanWindow = scannerWindow;
            return this;
        }

        public Builder setScanHolder(int slidingHolder) {
            this.type = Type.Custom;
            this.scanHolder = slidingHolder;
            return this;
        }

        public Builder setScanTip(String tips) {
            this.tips = tips;
            return this;
        }

        public Builder setScanTipTopMargin(int topMargin) {
            this.topMargin = DisplayUtils.dip2Px(mContext, topMargin);
            return this;
        }

        public Builder setScanHolderEffect(int effect) {
            this.effect = effect;
            return this;
        }

        public Builder setScanTipTextSize(float tipSize) {
            this.tipSize = DisplayUtils.sp2Px(mContext, tipSize);
            return this;
        }

        public Builder setScanTipTextColor(int tipColor) {
            this.tipColor = tipColor;
            return this;
        }

        public Builder setScanHolderMargin(int margin) {
            this.scanHolderMargin = DisplayUtils.dip2Px(mContext, margin);
            return this;
        }
        public Builder setScanWindowTopMargin(int scanWindowTopMargin) {
            this.scanWindowMarginTop = DisplayUtils.dip2Px(mContext, scanWindowTopMargin);
            return this;
        }


        public ScannerViewFinder build() {
            // Custom builds decode the two images and keep the caller's settings, filling gaps;
            // every other build is reset to the default configuration.
            if (type == Type.Custom) {
                initBitmap(mContext);
                initDefaultFinder(mContext);
            } else {
                initDefaultConfig(mContext);
            }
            // A colour of 0 counts as unset and becomes white, so fully transparent tip text
            // cannot be chosen.
            if (tipColor == 0) {
                tipColor = Color_White;
            }
            // A tip size of 0 counts as unset and becomes 16 sp.
            if (tipSize == 0.0f) {
                tipSize = DisplayUtils.sp2Px(mContext, 16.0f);
            }
            return new ScannerViewFinder(mContext, this);
        }

        private void initBitmap(Context mContext) {
            scanHolderBitmap = BitmapFactory.decodeResource(mContext.getResources(), scanHolder);
            scanWindowBitmap = BitmapFactory.decodeResource(mContext.getResources(), scanWindow);
        }

        private void initDefaultFinder(Context mContext) {
            Point mScreenResolution = DisplayUtils.getScreenResolution(mContext);
            // If either dimension is missing, both are replaced: a 1080 by 1920 screen gives 756
            // by 768.
            if (finderHeight == 0 || finderWidth == 0) {
                finderWidth = (int) (mScreenResolution.x * Protrait_Width_Ratio);
                finderHeight = (int) (mScreenResolution.y * Protrait_Height_Ratio);
            }
            // holderWidth and holderHeight have no setters, so this branch always runs: the height
            // comes from the holder bitmap, or 20 pixels without one, and the width matches the
            // frame.
            if (holderHeight == 0 || holderWidth == 0) {
                if (scanHolderBitmap != null) {
                    holderHeight = scanHolderBitmap.getHeight();
                } else {
                    holderHeight = 20;
                }
                holderWidth = finderWidth;
            }
            // A top margin of 0 means centred, the same as never setting it.
            if (scanWindowMarginTop == 0){
                scanWindowMarginTop = Center_In_Parent;
            }
        }

        /**
         * Keeps the computed frame and holder sizes but overrides the type, images, tip text, tip
         * margin, effect and holder margin set by the caller.
         */
        private void initDefaultConfig(Context mContext) {
            initDefaultFinder(mContext);
            type = Type.Default;
            scanWindow = -1;
            scanHolder = -1;
            scanWindowMarginTop = Center_In_Parent;
            tips = "Please place the scan window on your QR Code Photo.";
            topMargin = DisplayUtils.dip2Px(mContext, 10);
            effect = Effect.Flicker;
            scanHolderMargin = 0;
        }
    }

    /**
     * 扫描滑块动画效果
     */
    public interface Effect {
        /**
         * Effect and Type values are only compared for equality, so each only needs to differ from
         * the others.
         */
        int From_Up_To_Down = 0X0006F;
        int Flicker = 0X000DE;
        int Stand_Still = 0X0014D;
    }

    /**
     * 扫描框类型
     */
    public interface Type {
        int Custom = 0X00378;
        int Default = 0X003E7;

    }
}
