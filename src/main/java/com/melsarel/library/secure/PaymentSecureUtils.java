package com.melsarel.library.secure;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.melsarel.library.R;
import com.melsarel.library.activity.PaymentDisplayActivity;
import com.melsarel.library.entity.FareOrderDetailEntity;
import com.melsarel.library.payment.PaymentConstant;
import com.melsarel.library.util.CustomToastUtil;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.view.dialog.MaterialDialog;

/**
 * 支付宝客户端支付：检查客户端，把已提交的订单交给客户端付款，显示支付结果。
 * 是否已付款以服务器的资费为准，这里不改变资费状态。
 */
public class PaymentSecureUtils {

	private Activity mActivity;
	private FareOrderDetailEntity mOrderEntity;

	public PaymentSecureUtils(Activity activity, FareOrderDetailEntity orderEntity) {
		mActivity = activity;
		mOrderEntity = orderEntity;
	}

	public FareOrderDetailEntity getOrderEntity() {
		return mOrderEntity;
	}

	/**
	 * 支付宝客户端是否已安装；未安装时提示安装并返回 false
	 */
	public boolean isAlipayInstalledOrCache() {
		if (LibCommonUtil.checkApkExist(mActivity, PaymentAlipay.ALIPAY_PACKAGE_NAME)) {
			return true;
		}
		new MaterialDialog.Builder(mActivity)
				.title(R.string.str_pay_confirm_install)
				.content(R.string.str_pay_confirm_install_hint)
				.positiveTxt(R.string.str_pay_dialog_ensure)
				.negativeTxt(R.string.str_pay_dialog_cancel)
				.autoDismiss(true)
				.setOnBtnClickListener(new MaterialDialog.BtnClickCallback() {
					@Override
					public void onPositive(MaterialDialog dialog) {
						super.onPositive(dialog);
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PaymentAlipay.ALIPAY_PACKAGE_NAME));
						try {
							mActivity.startActivity(intent);
						} catch (ActivityNotFoundException e) {
							CustomToastUtil.toastInfo(mActivity, mActivity.getString(R.string.str_pay_remote_call_failed));
						}
					}
				}).show();
		return false;
	}

	/**
	 * 由支付宝客户端付款（订单已提交到服务器）
	 */
	public void payByLocalClient() {
		String url = mActivity.getString(R.string.str_alipay_mobile_wap) + "?" + PaymentAlipay.getOrderInfo(mActivity, mOrderEntity);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.setPackage(PaymentAlipay.ALIPAY_PACKAGE_NAME);
		try {
			mActivity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			CustomToastUtil.toastInfo(mActivity, mActivity.getString(R.string.str_pay_remote_call_failed));
			startPaymentDisplay(mActivity, false, mOrderEntity);
		}
	}

	/**
	 * 显示支付结果
	 */
	public static void startPaymentDisplay(Activity activity, boolean success, FareOrderDetailEntity orderEntity) {
		Intent intent = new Intent(activity, PaymentDisplayActivity.class);
		intent.putExtra(PaymentConstant.KEY_PAY_STATUS, success);
		intent.putExtra(PaymentConstant.KEY_ORDER_ENTITY, orderEntity);
		activity.startActivity(intent);
	}
}
