package com.melsarel.library.secure;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.melsarel.library.R;
import com.melsarel.library.activity.PaymentDisplayActivity;
import com.melsarel.library.entity.FareOrderDetailEntity;
import com.melsarel.library.util.CustomToastUtil;

/**
 * 支付宝支付：订单提交到服务端后交给手机上的支付宝客户端支付，结果在 PaymentDisplayActivity 显示。
 * 本构建中没有支付宝的支付接口，所以不会付款成功。
 */
public class PaymentSecureUtils {

	private static final String ALIPAY_PACKAGE_NAME = "com.eg.android.AlipayGphone";

	private final Activity mActivity;
	private final FareOrderDetailEntity mOrderEntity;

	public PaymentSecureUtils(Activity activity, FareOrderDetailEntity orderEntity) {
		mActivity = activity;
		mOrderEntity = orderEntity;
	}

	public FareOrderDetailEntity getOrderEntity() {
		return mOrderEntity;
	}

	/** 支付宝客户端是否已安装；未安装时提示 */
	public boolean isAlipayInstalledOrCache() {
		try {
			mActivity.getPackageManager().getPackageInfo(ALIPAY_PACKAGE_NAME, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			CustomToastUtil.toastInfo(mActivity, mActivity.getString(R.string.str_alipay_not_installed));
			return false;
		}
	}

	/** 用支付宝客户端支付：没有支付接口，支付失败 */
	public void payByLocalClient() {
		startPaymentDisplay(mActivity, false, mOrderEntity);
	}

	/** 显示支付结果 */
	public static void startPaymentDisplay(Activity activity, boolean success, FareOrderDetailEntity orderEntity) {
		Intent intent = new Intent(activity, PaymentDisplayActivity.class);
		intent.putExtra("order_entity", orderEntity);
		intent.putExtra("pay_status", success);
		activity.startActivity(intent);
	}
}
