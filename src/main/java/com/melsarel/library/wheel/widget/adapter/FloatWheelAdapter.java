/*
 * Maps each wheel position to the number minValue + index × step, with the item count fixed by the
 * min–max span. The step is 0 until setIncreasesValue is called, so before then every item shows
 * minValue.
 */
package com.melsarel.library.wheel.widget.adapter;

import android.content.Context;

/**
 * Float Numeric Wheel adapter.
 */
public class FloatWheelAdapter extends AbstractWheelTextAdapter {
	
	/** The default min value */
	private static final int DEFAULT_MIN_VALUE = 0;
	
	/** The default max value */
	public static final int DEFAULT_MAX_VALUE = 9;

	/** 输入格式 */
	protected String format;
	
	/** The wheel min value */
	protected float minValue;
	
	/** The wheel max value */
	protected int maxValue;
	
	/** 相对于默认值的增量步骤 */
	private float increases;

	public FloatWheelAdapter(Context context) {
		this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
	}

	public FloatWheelAdapter(Context context, float minValue, int maxValue) {
		this(context, minValue, maxValue, null);
	}
	
	/**
	 * 构造函数
	 */
	public FloatWheelAdapter(Context context, float minValue, int maxValue, String format) {
		super(context);
		
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public CharSequence getItemText(int index) {
		if (index >= 0 && index < getItemsCount()) {
			// Whole values print without a decimal: with minValue 0 and step 0.5, index 2 gives
			// 1.0, floor 1, 1.0 / 1 == 1, so "1"; index 3 gives 1.5, so it goes through format or
			// Float.toString.
			float value = minValue + index * increases;
			// 判断是否java处理整数（if是.00）
			int v = (int) Math.floor(value);
			if (value / v == 1) {
				return Integer.toString(v);
			}
			return format != null ? String.format(format, value) : Float.toString(value);
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		// The span is truncated by the cast: min 0 and max 9 give 10 items; min 0.5 and max 3 give
		// 3.5, cast to 3.
		int range = (int) (maxValue - minValue + 1);
		return range;
	}
	
	/** 设置增量步骤 , minValue为基准 */
	public void setIncreasesValue(float increasesValue) {
		this.increases = increasesValue;
	}
}
