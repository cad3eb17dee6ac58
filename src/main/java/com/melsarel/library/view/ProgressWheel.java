package com.melsarel.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.melsarel.library.R;

/**
 * Endless spinner: an arc of the bar color turns over a rim circle until the view is hidden.
 */
public class ProgressWheel extends View {

	/** 弧的长度(度) */
	private static final int BAR_LENGTH = 90;

	private int circleRadius;
	private boolean fillRadius;
	private int barWidth;
	private int rimWidth;
	private int barColor;
	private int rimColor;
	/** 每秒转的圈数 */
	private float spinSpeed;

	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF circleBounds = new RectF();
	private float progress;
	private long lastTimeAnimated;

	public ProgressWheel(Context context) {
		this(context, null);
	}

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		float dp = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
		try {
			circleRadius = a.getDimensionPixelSize(R.styleable.ProgressWheel_matProg_circleRadius, (int) (28 * dp));
			fillRadius = a.getBoolean(R.styleable.ProgressWheel_matProg_fillRadius, false);
			barWidth = a.getDimensionPixelSize(R.styleable.ProgressWheel_matProg_barWidth, (int) (4 * dp));
			rimWidth = a.getDimensionPixelSize(R.styleable.ProgressWheel_matProg_rimWidth, (int) (4 * dp));
			barColor = a.getColor(R.styleable.ProgressWheel_matProg_barColor, 0xAA000000);
			rimColor = a.getColor(R.styleable.ProgressWheel_matProg_rimColor, 0x00FFFFFF);
			spinSpeed = a.getFloat(R.styleable.ProgressWheel_matProg_spinSpeed, 0.64f);
		} finally {
			a.recycle();
		}
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeCap(Paint.Cap.ROUND);
		rimPaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = circleRadius * 2 + barWidth;
		setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		int contentW = w - getPaddingLeft() - getPaddingRight();
		int contentH = h - getPaddingTop() - getPaddingBottom();
		int diameter = Math.min(contentW, contentH) - barWidth;
		if (!fillRadius) {
			diameter = Math.min(diameter, circleRadius * 2);
		}
		float left = getPaddingLeft() + (contentW - diameter) / 2f;
		float top = getPaddingTop() + (contentH - diameter) / 2f;
		circleBounds.set(left, top, left + diameter, top + diameter);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		rimPaint.setColor(rimColor);
		rimPaint.setStrokeWidth(rimWidth);
		barPaint.setColor(barColor);
		barPaint.setStrokeWidth(barWidth);
		canvas.drawArc(circleBounds, 360, 360, false, rimPaint);

		long now = SystemClock.uptimeMillis();
		if (lastTimeAnimated != 0) {
			progress = (progress + (now - lastTimeAnimated) * spinSpeed * 360f / 1000f) % 360f;
		}
		lastTimeAnimated = now;
		canvas.drawArc(circleBounds, progress - 90, BAR_LENGTH, false, barPaint);
		// 可见时一直转
		postInvalidateOnAnimation();
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if (visibility == VISIBLE) {
			lastTimeAnimated = SystemClock.uptimeMillis();
		}
	}
}
