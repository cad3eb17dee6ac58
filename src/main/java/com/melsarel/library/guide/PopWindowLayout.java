/*
 * Draws a half-transparent mask over the whole layout and clears a circle or rounded rectangle
 * around a target view, then places the inflated guide text, tip and confirm button around that
 * hole. Callers pick a model with setDrawModel, which also measures the status bar height, and
 * give the target through setTargetView or setListLastViewItemView. onDraw then reads the target's
 * window position, moves it up by the status bar height, lets drawModelStyle place the children
 * and pick the shape, and has drawShape clear that shape in an offscreen bitmap before drawing the
 * bitmap to the screen. The bitmap, its canvas and the eraser paint are made on the first draw
 * that has a size and are kept after that, so the mask color is filled in only once. drawAnimation
 * keeps the state of its two growing rings in fields that carry over from one call to the next.
 */
package com.melsarel.library.guide;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsarel.library.R;
import com.melsarel.library.util.PhoneInfoUtil;

/**
 * 类似蒙版，为目标指出指引
 */
@TargetApi(11)
public class PopWindowLayout extends FrameLayout {
    private final String TAG = PopWindowLayout.class.getSimpleName();

    //绘制模式
    public static final int MODEL_DEFAULT = 0;           //默认
    /**
     * mDrawModel is compared with these values in onDraw and drawModelStyle. MODEL_DEFAULT matches
     * no styling case, and MODEL_SCAN is the one model that skips the mask fill.
     */
    public static final int MODEL_ADD_DEVICE = 1;        //添加设备
    public static final int MODEL_SCAN = 2;     //手机端扫码指引
    public static final int MODEL_SETTING = 3;   //更多设置指引
    public static final int MODEL_MANAGE_FUNCTION = 4;   //开启功能指引
    //形状绘制
    private static final int SHAPE_NONE = 0;               //不绘制形状
    /**
     * drawShape switches on these values. mShapeType starts as SHAPE_CIRCLR, and the default and
     * scan models never change it, so those models still clear a circle around the target.
     */
    private static final int SHAPE_CIRCLR = 1;             //绘制圆形
    private static final int SHAPE_RECTANGLE = 2;           //绘制矩形
    private static final int SHAPE_PADDING_RECTANGLE = 3;       //带边缘距离的矩形
    private Context mContext;
    /**
     * Set in init. It fills the new bitmap, and drawAnimation uses it to refill the inside of each
     * ring.
     */
    private int mMaskColor;            //蒙板颜色
    private TextView mConfirmButton;           //确定按钮

    /**
     * Sized to the measured view and made in onDraw only while it is null, so later draws reuse
     * the same pixels.
     */
    private Bitmap mBitmap;
    /**
     * Drawing with the CLEAR transfer mode makes the covered pixels fully transparent whatever the
     * paint color is, which is how the hole is cut out of the mask.
     */
    private Paint mEraser;
    private Canvas mCanvas;
    private int mDrawModel;              //绘制模式
    private int mShapeType = SHAPE_CIRCLR;              //绘制的形状
    private View targetView;
    /**
     * Its meaning depends on the model. In MODEL_SCAN it is the tip's top Y. In
     * MODEL_MANAGE_FUNCTION a value above 2 acts as a divisor that scales the highlighted height.
     */
    private float mExtraCoordinateY;     //额外的坐标
    private float mTargetViewX;  //控件坐标X和Y和宽高
    private float mTargetViewY;
    private float mTargetViewWidth;
    private float mTargetViewHeight;
    private int mWidth, mHeight;        //自身尺寸
    /**
     * Subtracted from window Y positions by getRealY. It stays 0 until setDrawModel runs on an API
     * level above 21.
     */
    private int statusBarHeight;        //状态栏高度
    /**
     * Set for each model in drawModelStyle: 10 for add device, 20 for manage function, and 20 at
     * the end of the setting case. It widens the circle radius, insets the plain rectangle and
     * rounds both rectangles' corners.
     */
    private float mtargetPadding;       //目标边缘距离
    private TextView mTvGuide;          //指引文字
    private TextView mTvTip;            //指引提示
    /**
     * Optional. In setting mode its right edge sets how wide the highlight is.
     */
    private View mListFirstItemElementView; //列表第一项独立的
    /**
     * Read without a null check in setting mode; its bottom edge sets how tall the highlight is.
     */
    private View mListLastItemView;

    private final float initalPaintWidth = 5;    //动画起始的画笔宽度
    /**
     * Each ring takes this many steps. Its radius grows by initialRadius/200 per step, so it
     * nearly doubles, while the line width falls by 1/60 per step, from 5 to about 1.68 after 199
     * steps.
     */
    private final int animationTimes = 200;    //动画绘制的次数
    /**
     * Counts steps, not time. A value of 0 makes drawAnimation restart that ring at the start
     * radius and width.
     */
    private int currentFirstAnimationTimes = 0;      //动画当前已经持续的时间
    private int currentSecondAnimationTimes = 0;
    private float currentFirstRadius;
    private float currentFirstLineWidth;
    private float currentSecondRadius;
    private float currentSecondLineWidth;
    /**
     * Tells which ring leads, 1 or 2. It changes when the leading ring finishes its 200 steps.
     */
    private int currentAnimationNumber = 1;
    /**
     * A flag set to false lets its ring advance. The second ring starts stopped and is released
     * once the first ring reaches 100 steps, so the two rings run half a cycle apart.
     */
    private boolean firstStopFlag = false;     //可用于重置绘制动画，和总的开关
    private boolean secondStopFlag = true;
    private boolean isGoing = false;
    private Canvas mAnimationCanvas;
    private Bitmap mAnimationBitmap;
    private Paint mAnimationPaint;
    private float middleTimesRadius;
    private float overRadius;
    private float initalRadius;

    public PopWindowLayout(Context context) {
        super(context);
        init(context);
    }

    public PopWindowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PopWindowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    /**
     * Inflates popwindow_main into this layout as its children, so the confirm button, guide and
     * tip exist before any setter uses them. setWillNotDraw(false) is needed because FrameLayout
     * otherwise skips onDraw.
     */
    private void init(Context context) {
        //允许自身layout执行绘制
        setWillNotDraw(false);
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_main, this, true);
        mConfirmButton = (TextView) view.findViewById(R.id.tv_confirm);
        mTvGuide = (TextView) view.findViewById(R.id.tv_add);
        mTvTip = (TextView) view.findViewById(R.id.tv_add_tip);
        mMaskColor = Color.parseColor("#7f000000");
    }

    /**
     * onDraw needs a target; without one it returns before the mask bitmap reaches the screen.
     */
    public void setTargetView(View targetView) {

        this.targetView = targetView;
        if (mDrawModel == MODEL_ADD_DEVICE) {
        }
    }

    /**
     * 设置绘制模式
     *
     * @param drawModel         绘制模式
     * @param extraCoordinateY  额外增加的Y坐标 ，确切知道的坐标
     */
    public void setDrawModel(int drawModel, float extraCoordinateY, Activity activity) {
        // Call this before the first draw: onDraw checks mDrawModel to decide on the mask fill
        // only at the moment it creates the bitmap.
        mDrawModel = drawModel;
        mExtraCoordinateY = extraCoordinateY;
        //计算状态栏高度，部分机型测量结果为0
        if (Build.VERSION.SDK_INT > 21) {
            // The top of the visible display frame is taken as the status bar height. If it reads
            // 0 and PhoneInfoUtil's first two fields, joined, match one model string, a fixed 70
            // px is used. The activity is read only inside this branch.
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            String[] modeInfo = PhoneInfoUtil.getPhoneModeInfo();
            statusBarHeight = frame.top == 0 && (modeInfo[0] + modeInfo[1]).equals("SMA8000") ? 70 : frame.top;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The sizes are checked before Bitmap.createBitmap, which throws on a zero width or
        // height.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        if (mWidth <= 0 || mHeight <= 0) {
            Log.e(TAG, "onDraw: 高度或宽度为0");
            return;
        }
        // The bitmap is cleared and then filled with the mask only when it is created; the holes
        // cut in later draws stay in the same bitmap.
        if (mBitmap == null || mCanvas == null) {
            Log.e(TAG, "onDraw: canvas 或者 bitmap未初始化");
            if (null != mBitmap) {
                mBitmap.recycle();
            }
            mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
            mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            //非手机端扫码设置蒙版颜色半透明
            if (mDrawModel != MODEL_SCAN) {
                mCanvas.drawColor(mMaskColor);
            }
        }
        if (null == mEraser) {
            Log.e(TAG, "onDraw: 画笔未初始化");
            mEraser = new Paint();
            mEraser.setAntiAlias(true);//抗锯齿
        }
        // The color and CLEAR mode are set again on every draw because drawAnimation changes both
        // on the shared paint.
        mEraser.setColor(Color.WHITE);
        mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // At this point the bitmap may already exist with its mask, but nothing is drawn to the
        // screen until a target is set.
        if (null == targetView) {
            Log.e(TAG, "onDraw: 没有设置目标目标视图");
            return;
        }
        //计算目标位置和尺寸
        if (mDrawModel == MODEL_SETTING) {
            Log.e(TAG, "onDraw: setting");
            int[] pos = new int[2];
            targetView.getLocationInWindow(pos);
            // getLocationInWindow fills pos with x then y. Only y is corrected for the status bar.
            mTargetViewX = pos[0];
            mTargetViewY = getRealY(pos[1]);
            Log.e("status1", statusBarHeight + "");
            // Setting mode requires setListLastViewItemView first. When the first item's element
            // is given, the width runs from the target's left edge to its right edge; otherwise
            // the target's own width is used. The height runs from the target's top to the
            // bottom of the last item.
            if (mListFirstItemElementView != null) {
                mListFirstItemElementView.getLocationInWindow(pos);
                // Example: the element at window x 400 with width 200 and the target at x 50 give
                // a width of 400 + 200 - 50 = 550.
                mTargetViewWidth = mListFirstItemElementView.getWidth() + pos[0] - mTargetViewX;
            } else {
                mTargetViewWidth = targetView.getWidth();
            }
            mListLastItemView.getLocationInWindow(pos);
            // Example: status bar 60, target at window y 300 (240 after correction), last item at
            // window y 800 (740) with height 100, giving a height of 740 + 100 - 240 = 600.
            mTargetViewHeight = getRealY(pos[1]) + mListLastItemView.getHeight() - mTargetViewY;
        } else {
            int[] pos = new int[2];
            targetView.getLocationInWindow(pos);
            mTargetViewX = pos[0];
            mTargetViewY = getRealY(pos[1]);
            mTargetViewWidth = targetView.getWidth();
            mTargetViewHeight = targetView.getHeight();
            if (mDrawModel == MODEL_MANAGE_FUNCTION) {
                // The int height is divided by a float, so 1000 / 5 * 2.1 gives 420. Values of 2
                // or less keep the full height.
                if (mExtraCoordinateY > 2) {
                    mTargetViewHeight = (float) (targetView.getHeight() / mExtraCoordinateY * 2.1);
                } else {
                    mTargetViewHeight = targetView.getHeight();
                }
            }
        }
        //设置模式，例如更换图标，移动按钮，显示指引文字
        drawModelStyle();
        //先擦除对应形状
        drawShape();
        // onDraw runs before the children are drawn, so the guide, tip and button show on top of
        // this mask.
        canvas.drawBitmap(mBitmap, 0, 0, null);
    }

    /**
     * 绘制简单的扩散圆环动画
     */
    private void drawAnimation() {
        // The center is the middle of the target, and the start radius is half of its larger side.
        // For an 80x120 target that is 60, growing by 0.3 per step.
        float x = mTargetViewX + mTargetViewWidth / 2;
        float y = mTargetViewY + mTargetViewHeight / 2;
        float initalRadius;
        if (mTargetViewHeight > mTargetViewWidth) {
            initalRadius = mTargetViewHeight / 2;
        } else {
            initalRadius = mTargetViewWidth / 2;
        }
        // The whole bitmap is refilled on each step, which also covers the hole drawShape had
        // cleared.
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        mCanvas.drawColor(mMaskColor);

        if (currentFirstAnimationTimes == 0) {
            currentFirstRadius = initalRadius;
            currentFirstLineWidth = initalPaintWidth;
        } else {
            currentFirstRadius = currentFirstRadius + initalRadius / animationTimes;
            currentFirstLineWidth = (float) (currentFirstLineWidth - 10.0 / 600);
        }
        if (currentSecondAnimationTimes == 0) {
            currentSecondRadius = initalRadius;
            currentSecondLineWidth = initalPaintWidth;
        } else {
            currentSecondRadius = currentSecondRadius + initalRadius / animationTimes;
            currentSecondLineWidth = (float) (currentSecondLineWidth - 10.0 / 600);
        }
        // Each ring is drawn as a translucent white disc; then its inner disc, smaller by the line
        // width, is cleared and refilled with mask color, leaving a band as wide as the line.
        if (currentAnimationNumber == 1) {
            mEraser.setColor(Color.parseColor("#4fffffff"));
            mCanvas.drawCircle(x, y, currentFirstRadius, mEraser);
            mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mCanvas.drawCircle(x, y, (currentFirstRadius - currentFirstLineWidth), mEraser);
            mEraser.setXfermode(null);
            mEraser.setColor(mMaskColor);
            mCanvas.drawCircle(x, y, (currentFirstRadius - currentFirstLineWidth), mEraser);
            // When the leading ring reaches step 100, the second ring is released and also drawn
            // from then on.
            if (currentFirstAnimationTimes >= 100) {
                secondStopFlag = false;
                mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                mCanvas.drawCircle(x, y, currentSecondRadius, mEraser);

                mEraser.setColor(Color.parseColor("#4fffffff"));
                mCanvas.drawCircle(x, y, currentSecondRadius, mEraser);
                mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                mCanvas.drawCircle(x, y, (currentSecondRadius - currentSecondLineWidth), mEraser);
                mEraser.setXfermode(null);
                mEraser.setColor(mMaskColor);
                mCanvas.drawCircle(x, y, (currentSecondRadius - currentSecondLineWidth), mEraser);


            }
        } else if (currentAnimationNumber == 2) {
            mEraser.setColor(Color.parseColor("#4fffffff"));
            mCanvas.drawCircle(x, y, currentSecondRadius, mEraser);
            mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mCanvas.drawCircle(x, y, (currentSecondRadius - currentSecondLineWidth), mEraser);
            mEraser.setXfermode(null);
            mEraser.setColor(mMaskColor);
            mCanvas.drawCircle(x, y, (currentSecondRadius - currentSecondLineWidth), mEraser);
            if (currentSecondAnimationTimes >= 100) {
                mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                mCanvas.drawCircle(x, y, currentFirstRadius, mEraser);
                mEraser.setColor(Color.parseColor("#4fffffff"));
                mCanvas.drawCircle(x, y, currentFirstRadius, mEraser);
                mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                mCanvas.drawCircle(x, y, (currentFirstRadius - currentFirstLineWidth), mEraser);
                mEraser.setXfermode(null);
                mEraser.setColor(mMaskColor);
                mCanvas.drawCircle(x, y, (currentFirstRadius - currentFirstLineWidth), mEraser);
                firstStopFlag = false;
            }


        }
        // A ring that reaches 200 steps resets its counter to 0, stops itself and hands the lead
        // to the other ring.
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
    }

    /**
     * 获得实际Y坐标，即窗口坐标减去状态栏高度
     */
    private float getRealY(float locationY) {
        return locationY - statusBarHeight;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 15 dp at density 1.5 gives
        // (int)(22.5 + 0.5) = 23.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    //根据绘制模式设置绘制样式
    private void drawModelStyle() {
        Resources resources = mContext.getResources();
        Drawable btnDrawable;
        Drawable backgroundDrawable;
        int[] pos = new int[2];
        float guideTextY;     //指引文字坐标y
        // The cast needs mTvGuide's parent in popwindow_main to be a RelativeLayout, or it throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvGuide.getLayoutParams();
        switch (mDrawModel) {
            //绘制默认的模式
            case MODEL_DEFAULT:
                break;
            //使用圆形绘制
            case MODEL_ADD_DEVICE:
                mtargetPadding = 10;
                // The button is laid transparently over the target, so taps on the highlighted
                // area reach the confirm listener.
                moveComfirmToTarget();
                mTvGuide.setVisibility(VISIBLE);
                mTvTip.setVisibility(VISIBLE);
                float guideTipWidth = mTvTip.getWidth();
                float guideTipHeight = mTvTip.getHeight();
                mTvTip.setX((mWidth - guideTipWidth) / 2);
                mTvTip.setY((mHeight - guideTipHeight) / 2);
                float guideWidth = mTvGuide.getWidth();
                float guideHeight = mTvGuide.getHeight();
                // The window position of the tip is read after setY, so it already includes the
                // tip's new place.
                mTvTip.getLocationInWindow(pos);
                float guideTipY = getRealY(pos[1]);                                //指引提示文字坐标y
                // This is the gap from the bottom of the target's bounding circle to the tip.
                // Example: target center y 200 and larger side 100 put the circle's bottom at 250;
                // with the tip at 550 the gap is 300, and a third of it is 100.
                float tipDistanceY = guideTipY - (mTargetViewY + mTargetViewHeight / 2 +
                        (mTargetViewHeight > mTargetViewWidth ? mTargetViewHeight : mTargetViewWidth) / 2);                                     //指引提示文字绘制坐标和目标坐标y的距离
                tipDistanceY = tipDistanceY / 3;
                // Centers the guide at one third of that gap, at 350 in the example, by
                // subtracting half the guide's height.
                guideTextY = mTargetViewY + mTargetViewHeight / 2 +
                        (mTargetViewHeight > mTargetViewWidth ? mTargetViewHeight : mTargetViewWidth) / 2 + tipDistanceY - guideHeight / 2;
                mTvGuide.setX((mWidth - guideWidth) / 2);
                mTvGuide.setY(guideTextY);
                mShapeType = SHAPE_CIRCLR;
                break;
            //手机扫码指引
            case MODEL_SCAN:
                btnDrawable = resources.getDrawable(R.drawable.btn_guide_download);
                mConfirmButton.setBackgroundDrawable(btnDrawable);
                mTvTip.setVisibility(VISIBLE);
                btnDrawable = resources.getDrawable(R.drawable.p_txt2_guide);
                mTvTip.setBackgroundDrawable(btnDrawable);
                //文字为参照点
                mTvTip.setX((mWidth - mTvTip.getWidth()) / 2);
                // The tip's top is taken directly from the extra Y given to setDrawModel.
                mTvTip.setY(mExtraCoordinateY);
                mConfirmButton.setX((mWidth - mConfirmButton.getWidth()) / 2);
                // Puts the button one third of the way down the space below the tip. Example:
                // height 1200 with the tip ending at 400 gives (1200 - 400) / 3 + 400 ≈ 666.7.
                mConfirmButton.setY((((mHeight - (mTvTip.getY() + mTvTip.getHeight())) / 3) + mTvTip.getY() + mTvTip.getHeight()));
                break;
            //更多设置
            case MODEL_SETTING:
                mTvGuide.setVisibility(VISIBLE);
                mTvTip.setVisibility(VISIBLE);
                backgroundDrawable = resources.getDrawable(R.drawable.p_bk_pc_guide);
                mTvGuide.setBackgroundDrawable(backgroundDrawable);
                // The guide background is centered on the target and grows by the padding, half on
                // each side.
                mTvGuide.setX(mTargetViewX - mtargetPadding / 2);
                mTvGuide.setY(mTargetViewY - mtargetPadding / 2);
                layoutParams.height = (int) (mTargetViewHeight + mtargetPadding);
                layoutParams.width = (int) (mTargetViewWidth + mtargetPadding);
                mTvGuide.setLayoutParams(layoutParams);
                backgroundDrawable = resources.getDrawable(R.drawable.p_txt3_guide);
                mTvTip.setBackgroundDrawable(backgroundDrawable);
                mTvTip.setX(mTargetViewX + mTargetViewWidth + mtargetPadding / 2);
                float tipY = mTargetViewY + mTargetViewHeight / 3;
                mTvTip.setY(tipY);
                // Centers the button horizontally in the space to the right of the target.
                float tbtnX = mTargetViewX + mTargetViewWidth + mtargetPadding + (mWidth - mTargetViewX - mTargetViewWidth - mtargetPadding / 2) / 2 - mConfirmButton.getWidth() / 2;
                // Places the button halfway between the tip's bottom and the target's bottom.
                float tbtnY = (mTargetViewY + mTargetViewHeight - (tipY + mTvTip.getHeight())) / 2 + tipY + mTvTip.getHeight();
                mConfirmButton.setX(tbtnX);
                mConfirmButton.setY(tbtnY);
                mShapeType = SHAPE_PADDING_RECTANGLE;
                mtargetPadding = 20;
                break;
            //管理看护指引
            case MODEL_MANAGE_FUNCTION:
                mtargetPadding = 20;
                mTvGuide.setVisibility(VISIBLE);
                mTvTip.setVisibility(VISIBLE);
                backgroundDrawable = resources.getDrawable(R.drawable.p_bk_guard_guide);
                mTvGuide.setBackgroundDrawable(backgroundDrawable);
                // The guide is inset 1.5 paddings from the left and half a padding from the top,
                // and its size shrinks by 3 paddings in width and 1 in height.
                mTvGuide.setX((float) (mTargetViewX + mtargetPadding * 1.5));
                mTvGuide.setY(mTargetViewY + mtargetPadding / 2);
                layoutParams.height = (int) (mTargetViewHeight - mtargetPadding);
                layoutParams.width = (int) (mTargetViewWidth - mtargetPadding * 3);
                mTvGuide.setLayoutParams(layoutParams);
                backgroundDrawable = resources.getDrawable(R.drawable.pic_guide_function);
                float tipTv = mTvTip.getWidth();
                float tipTH = mTvTip.getHeight();
                mTvTip.setBackgroundDrawable(backgroundDrawable);
                mTvTip.setX((mWidth - tipTv) / 2);
                // Example: guide at y 600 and a tip 100 high give (600 - 100) / 5 + 100 = 200.
                float tipTy = (mTvGuide.getY() - tipTH) / 5 + tipTH;
                mTvTip.setY(tipTy);
                float btnTx = mTvTip.getX() + tipTv / 2;
                // Puts the button roughly halfway between the tip's middle and the guide's top,
                // starting at the tip's horizontal center.
                float btnTy = (mTvGuide.getY() - (mTvTip.getY() + tipTH / 2)) / 2 + mTvTip.getY() + tipTH / 4;
                mConfirmButton.setX(btnTx);
                mConfirmButton.setY(btnTy);
                mShapeType = SHAPE_RECTANGLE;
                break;
        }
    }

    //绘制形状
    private void drawShape() {
        switch (mShapeType) {
            case SHAPE_NONE:
                break;
            case SHAPE_CIRCLR:
                // The radius is half the larger side plus the padding. An 80x120 target with
                // padding 10 gets a radius of 70.
                mCanvas.drawCircle(
                        mTargetViewWidth / 2 + mTargetViewX,
                        mTargetViewHeight / 2 + mTargetViewY,
                        mTargetViewHeight > mTargetViewWidth ? mTargetViewHeight / 2 + mtargetPadding : mTargetViewWidth / 2 + mtargetPadding,
                        mEraser
                );
                break;
            case SHAPE_RECTANGLE:
                // Insets the hole by two paddings on the left and right and by one padding on the
                // top and bottom, with the padding as the corner radius.
                RectF rectF = new RectF(mTargetViewX + mtargetPadding * 2, mTargetViewY + mtargetPadding, mTargetViewX + mTargetViewWidth - mtargetPadding * 2, mTargetViewY + mTargetViewHeight - mtargetPadding);
                mCanvas.drawRoundRect(rectF, mtargetPadding, mtargetPadding, mEraser);
                break;
            case SHAPE_PADDING_RECTANGLE:
                // Uses the target bounds with no inset; only the corner radius comes from
                // mtargetPadding.
                rectF = new RectF(mTargetViewX, mTargetViewY, mTargetViewX + mTargetViewWidth, mTargetViewY + mTargetViewHeight);
                mCanvas.drawRoundRect(rectF, mtargetPadding, mtargetPadding, mEraser);
                break;
            default:
                break;
        }
    }


    /**
     * 设置点击确定按钮事件监听
     */
    public void setComfirmClickLinstenter(OnClickListener l) {
        // In add-device mode the button covers the target, so this listener also receives taps on
        // the highlighted area.
        mConfirmButton.setOnClickListener(l);
    }

    /**
     * 移动较高按钮图层位置到目标位置
     */
    private void moveComfirmToTarget() {
        // With the background alpha at 0 the button is invisible but still takes clicks. Its size
        // and position copy the target's bounds as they were last computed.
        mConfirmButton.getBackground().setAlpha(0);
        mConfirmButton.setWidth((int) mTargetViewWidth);
        mConfirmButton.setHeight((int) mTargetViewHeight);
        mConfirmButton.setX(mTargetViewX);
        mConfirmButton.setY(mTargetViewY);
    }

    /**
     * 设置列表视图第一项、最后一项和第一项的元素视图
     */
    public void setListLastViewItemView(View targetView, View view, @Nullable View firstElementView) {
        // Replaces any earlier target. Setting-mode onDraw reads all three views, and the last
        // item must not be null.
        this.targetView = targetView;
        mListLastItemView = view;
        mListFirstItemElementView = firstElementView;
    }

}
