package com.melsarel.library.secure;

import android.content.Context;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.library.R;
import com.melsarel.library.control.FareControl;
import com.melsarel.library.entity.FareOrderDetailEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 支付宝支付：订单号、金额单位、交给支付宝客户端的订单信息
 */
public class PaymentAlipay {

	/** 支付宝客户端包名 */
	public static final String ALIPAY_PACKAGE_NAME = "com.eg.android.AlipayGphone";

	/**
	 * 订单号（商户网站唯一订单号）：下单时间 yyMMddHHmmss 加 3 位随机数
	 */
	public static String getOutTradeNo() {
		String time = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault()).format(new Date());
		return time + String.format(Locale.US, "%03d", new Random().nextInt(1000));
	}

	/**
	 * 金额单位，如 "元/3个月"；有效期为 -1 时按月计费
	 */
	public static String getAmountUnit(Context context, int validTime, int timeUnit) {
		if (validTime == FareControl.VALID_TIME_EVERY_MONTH) {
			return context.getString(R.string.str_amount_every_month);
		}
		switch (timeUnit) {
		case FareControl.TIME_UNIT_SIX_MONTHS:
			return context.getString(R.string.str_amount_unit_six_months, validTime);
		case FareControl.TIME_UNIT_DAY:
			return context.getString(R.string.str_amount_unit_day, validTime);
		case FareControl.TIME_UNIT_YEAR:
			return context.getString(R.string.str_amount_unit_year, validTime);
		case FareControl.TIME_UNIT_MONTH:
		default:
			return context.getString(R.string.str_amount_unit_month, validTime);
		}
	}

	/**
	 * 订单信息：订单号、商品名称与描述、金额（元）、服务器异步通知地址
	 */
	public static String getOrderInfo(Context context, FareOrderDetailEntity entity) {
		StringBuilder builder = new StringBuilder();
		builder.append("out_trade_no=").append(entity.getOrderId());
		builder.append("&subject=").append(StringUtil.urlEncode(entity.getFareMetaType()));
		builder.append("&body=").append(StringUtil.urlEncode(entity.getFareRemark()));
		builder.append("&total_fee=").append(String.format(Locale.US, "%.2f", entity.getOrderAmount()));
		builder.append("&notify_url=").append(StringUtil.urlEncode(context.getString(R.string.str_alipay_notify_url)));
		return builder.toString();
	}
}
