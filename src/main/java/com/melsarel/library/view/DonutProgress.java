package com.melsarel.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.melsarel.library.R;

/**
 * Ring progress: the finished arc from 12 o'clock clockwise, the rest of the ring in the
 * unfinished color, and "prefix + progress + suffix" in the middle.
 */
public class DonutProgress extends View {

	private Paint finishedPaint;
	private Paint unfinishedPaint;
	private Paint innerCirclePaint;
	private Paint textPaint;
	private RectF finishedOuterRect = new RectF();
	private RectF unfinishedOuterRect = new RectF();

	private int progress;
	private int max;
	private int finishedStrokeColor;
	private int unfinishedStrokeColor;
	private float finishedStrokeWidth;
	private float unfinishedStrokeWidth;
	private int textColor;
	private float textSize;
	private int innerBackgroundColor;
	private String prefixText;
	private String suffixText;

	public DonutProgress(Context context) {
		this(context, null);
	}

	public DonutProgress(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		float dp = getResources().getDisplayMetrics().density;
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DonutProgress, defStyleAttr, 0);
		try {
			max = a.getInt(R.styleable.DonutProgress_donut_max, 100);
			progress = a.getInt(R.styleable.DonutProgress_donut_progress, 0);
			finishedStrokeColor = a.getColor(R.styleable.DonutProgress_donut_finished_color, Color.rgb(66, 145, 241));
			unfinishedStrokeColor = a.getColor(R.styleable.DonutProgress_donut_unfinished_color, Color.rgb(204, 204, 204));
			finishedStrokeWidth = a.getDimension(R.styleable.DonutProgress_donut_finished_stroke_width, 10 * dp);
			unfinishedStrokeWidth = a.getDimension(R.styleable.DonutProgress_donut_unfinished_stroke_width, 10 * dp);
			textColor = a.getColor(R.styleable.DonutProgress_donut_text_color, Color.rgb(66, 145, 241));
			textSize = a.getDimension(R.styleable.DonutProgress_donut_text_size,
					TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
			innerBackgroundColor = a.getColor(R.styleable.DonutProgress_donut_background_color, Color.TRANSPARENT);
			prefixText = a.getString(R.styleable.DonutProgress_donut_prefix_text);
			suffixText = a.getString(R.styleable.DonutProgress_donut_suffix_text);
		} finally {
			a.recycle();
		}
		if (prefixText == null) {
			prefixText = "";
		}
		if (suffixText == null) {
			suffixText = "%";
		}

		finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		finishedPaint.setStyle(Paint.Style.STROKE);
		unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		unfinishedPaint.setStyle(Paint.Style.STROKE);
		innerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(progress, max));
		invalidate();
	}

	public void setFinishedStrokeColor(int finishedStrokeColor) {
		this.finishedStrokeColor = finishedStrokeColor;
		invalidate();
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int min = (int) (100 * getResources().getDisplayMetrics().density);
		int size = Math.min(resolveSize(min, widthMeasureSpec), resolveSize(min, heightMeasureSpec));
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float delta = Math.max(finishedStrokeWidth, unfinishedStrokeWidth);
		finishedOuterRect.set(delta / 2, delta / 2, getWidth() - delta / 2, getHeight() - delta / 2);
		unfinishedOuterRect.set(finishedOuterRect);

		float innerRadius = getWidth() / 2f - delta;
		innerCirclePaint.setColor(innerBackgroundColor);
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, innerRadius, innerCirclePaint);

		float sweep = max > 0 ? progress * 360f / max : 0;
		finishedPaint.setColor(finishedStrokeColor);
		finishedPaint.setStrokeWidth(finishedStrokeWidth);
		unfinishedPaint.setColor(unfinishedStrokeColor);
		unfinishedPaint.setStrokeWidth(unfinishedStrokeWidth);
		canvas.drawArc(finishedOuterRect, -90, sweep, false, finishedPaint);
		canvas.drawArc(unfinishedOuterRect, -90 + sweep, 360 - sweep, false, unfinishedPaint);

		String text = prefixText + progress + suffixText;
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
		float textHeight = textPaint.descent() + textPaint.ascent();
		canvas.drawText(text, getWidth() / 2f, (getHeight() - textHeight) / 2f, textPaint);
	}
}
