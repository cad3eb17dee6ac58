package com.melsarel.library.secure;

import android.content.Context;

import com.melsarel.library.R;
import com.melsarel.library.control.FareControl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 支付宝订单的公共部分：套餐金额的单位，商户订单号。
 */
public class PaymentAlipay {

	private static final Random RANDOM = new Random();

	/** 金额后的单位，如"元/3个月"（timeUnit 见 FareControl.TIME_UNIT_*） */
	public static String getAmountUnit(Context context, int validTime, int timeUnit) {
		switch (timeUnit) {
		case FareControl.TIME_UNIT_SIX_MONTHS:
			return context.getString(R.string.str_amount_unit_six_months);
		case FareControl.TIME_UNIT_DAY:
			return context.getString(R.string.str_amount_unit_day, validTime);
		case FareControl.TIME_UNIT_YEAR:
			return context.getString(R.string.str_amount_unit_year, validTime);
		default:
			return context.getString(R.string.str_amount_unit_month, validTime);
		}
	}

	/** 商户订单号：下单时间（到秒）加 4 位随机数 */
	public static String getOutTradeNo() {
		String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
		return time + String.format(Locale.US, "%04d", RANDOM.nextInt(10000));
	}
}
