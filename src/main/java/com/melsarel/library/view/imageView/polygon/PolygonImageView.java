package com.melsarel.library.view.imageView.polygon;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.melsarel.library.R;

/**
 * ImageView that shows its image cut to a regular polygon (a circle when fewer than 3
 * vertices are set), with rounded corners, an optional border and an optional shadow.
 */
public class PolygonImageView extends ImageView {

	private int vertices;
	private float rotationAngle;
	private float cornerRadius;
	private boolean border;
	private int borderColor;
	private float borderWidth;
	private boolean shadow;
	private int shadowColor;

	private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private Bitmap buffer;

	public PolygonImageView(Context context) {
		this(context, null);
	}

	public PolygonImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PolygonImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float dp = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PolygonImageView, defStyle, 0);
		try {
			vertices = a.getInteger(R.styleable.PolygonImageView_poly_vertices, 0);
			rotationAngle = a.getFloat(R.styleable.PolygonImageView_poly_rotation_angle, 0);
			cornerRadius = a.getDimension(R.styleable.PolygonImageView_poly_corner_radius, 0);
			border = a.getBoolean(R.styleable.PolygonImageView_poly_border, false);
			borderColor = a.getColor(R.styleable.PolygonImageView_poly_border_color, Color.WHITE);
			borderWidth = a.getDimension(R.styleable.PolygonImageView_poly_border_width, 4 * dp);
			shadow = a.getBoolean(R.styleable.PolygonImageView_poly_shadow, false);
			shadowColor = a.getColor(R.styleable.PolygonImageView_poly_shadow_color, Color.BLACK);
		} finally {
			a.recycle();
		}
		borderPaint.setStyle(Paint.Style.STROKE);
		if (cornerRadius > 0) {
			imagePaint.setPathEffect(new CornerPathEffect(cornerRadius));
			borderPaint.setPathEffect(new CornerPathEffect(cornerRadius));
		}
		if (shadow) {
			// 阴影只能软件绘制
			setLayerType(LAYER_TYPE_SOFTWARE, null);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		if (getDrawable() == null || w <= 0 || h <= 0) {
			return;
		}
		// 先按 scaleType 把图画到缓冲里, 再用它填充多边形
		if (buffer == null || buffer.getWidth() != w || buffer.getHeight() != h) {
			buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		}
		buffer.eraseColor(Color.TRANSPARENT);
		super.onDraw(new Canvas(buffer));
		imagePaint.setShader(new BitmapShader(buffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

		float shadowRadius = shadow ? Math.max(2, borderWidth / 2) : 0;
		float radius = Math.min(w, h) / 2f - (border ? borderWidth / 2 : 0) - shadowRadius;
		buildPath(w / 2f, h / 2f, radius);

		if (shadow) {
			imagePaint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
		}
		canvas.drawPath(path, imagePaint);
		if (border) {
			borderPaint.setColor(borderColor);
			borderPaint.setStrokeWidth(borderWidth);
			canvas.drawPath(path, borderPaint);
		}
	}

	private void buildPath(float cx, float cy, float radius) {
		path.reset();
		if (vertices < 3) {
			path.addCircle(cx, cy, radius, Path.Direction.CW);
			return;
		}
		double step = 2 * Math.PI / vertices;
		double start = Math.toRadians(rotationAngle) - Math.PI / 2;
		for (int i = 0; i < vertices; i++) {
			float x = (float) (cx + radius * Math.cos(start + i * step));
			float y = (float) (cy + radius * Math.sin(start + i * step));
			if (i == 0) {
				path.moveTo(x, y);
			} else {
				path.lineTo(x, y);
			}
		}
		path.close();
	}
}
