package com.melsarel.library.activity;

import android.os.Bundle;

import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.control.FareControl;
import com.melsarel.library.entity.FareOrderDetailEntity;
import com.melsarel.library.secure.PaymentSecureUtils;

/**
 * 用支付宝支付套餐订单（extra "order_entity"）：支付宝已安装时提交订单，服务端受理后交给支付宝支付。
 */
public class PaymentPayActivity extends BaseCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FareOrderDetailEntity orderEntity = (FareOrderDetailEntity) getIntent().getSerializableExtra("order_entity");
		PaymentSecureUtils paymentSecureUtils = new PaymentSecureUtils(this, orderEntity);
		if (orderEntity != null && paymentSecureUtils.isAlipayInstalledOrCache()) {
			new FareControl().commitFareOrderEntity(this, paymentSecureUtils);
		} else {
			finish();
		}
	}
}
