package com.melsarel.library.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.R;
import com.melsarel.library.control.FareControl;
import com.melsarel.library.entity.FareOrderDetailEntity;
import com.melsarel.library.payment.PaymentConstant;
import com.melsarel.library.secure.PaymentAlipay;
import com.melsarel.library.secure.PaymentSecureUtils;

/**
 * 收费_支付：确认的订单（PaymentOrderActivity 传入）提交到服务器，再由支付宝客户端付款
 */
public class PaymentPayActivity extends BaseCompatActivity implements View.OnClickListener {
    private TextView tvOrderUser;
    private TextView tvFareType;
    private TextView tvFareMoney;
    private Button btnPay;
    private FareOrderDetailEntity orderEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_pay);
        setView();
        setValue();
        btnPay.setOnClickListener(this);
    }

    private void setView() {
        initToolbar();
        setTransparentStatusBar();
        tvOrderUser = (TextView) findViewById(R.id.tv_order_user);
        tvFareType = (TextView) findViewById(R.id.tv_fare_type);
        tvFareMoney = (TextView) findViewById(R.id.tv_fare_money);
        btnPay = (Button) findViewById(R.id.btnSubbmit);
    }

    private void setValue() {
        setTopTitle(R.string.str_pay_screen_title);
        orderEntity = (FareOrderDetailEntity) getIntent().getSerializableExtra(PaymentConstant.KEY_ORDER_ENTITY);
        if (orderEntity == null) {
            finish();
            return;
        }
        if (StringUtil.isEmpty(orderEntity.getOrderId())) {
            orderEntity.setOrderId(PaymentAlipay.getOutTradeNo());
        }
        tvOrderUser.setText(orderEntity.getOrderUser());
        tvFareType.setText(orderEntity.getFareMetaType());
        tvFareMoney.setText(orderEntity.getOrderAmount() + PaymentAlipay.getAmountUnit(this, orderEntity.getValidTime(), orderEntity.getTimeUnit()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubbmit) {
            PaymentSecureUtils paymentSecureUtils = new PaymentSecureUtils(this, orderEntity);
            if (paymentSecureUtils.isAlipayInstalledOrCache()) {
                new FareControl().commitFareOrderEntity(this, paymentSecureUtils);
            }
        }
    }
}
