/*
 * Shows the outcome of a fare payment: the ordering user, the fare type, the amount with its time
 * unit, and a success or failure icon and text. Everything comes from the starting intent, which
 * carries a FareOrderDetailEntity under "order_entity" and a boolean under "pay_status". The only
 * action is the back button, which finishes the screen.
 */
package com.melsarel.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.R;
import com.melsarel.library.entity.FareOrderDetailEntity;
import com.melsarel.library.secure.PaymentAlipay;

/**
 * 支付结果展示
 */
public class PaymentDisplayActivity extends BaseCompatActivity implements View.OnClickListener {
    private TextView tvOrderUser;
    private TextView tvFareType;
    private TextView tvFareMoney;
    private ImageView ivStatus;
    private TextView tvStatus;
    private Button btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_display);
        setView();
        setValue();
        setListener();
    }

    private void setView() {
        initToolbar();
        setTransparentStatusBar();
        tvOrderUser = (TextView) findViewById(R.id.tv_order_user);
        tvFareType = (TextView) findViewById(R.id.tv_fare_type);
        tvFareMoney = (TextView) findViewById(R.id.tv_fare_money);
        btnBack = (Button) findViewById(R.id.btnSubbmit);
        ivStatus = (ImageView) findViewById(R.id.iv_display_payment);
        tvStatus = (TextView) findViewById(R.id.tv_display_payment);
    }

    private void setValue() {
        setTopTitle(R.string.str_pay_screen_title);

        String mApplicationName = getString(R.string.application_name);
        // The button label is str_pay_btn_lssw formatted with the application name as its
        // argument.
        btnBack.setText(getString(R.string.str_pay_btn_lssw, mApplicationName));

        Intent intent = getIntent();
        if (intent != null) {
            FareOrderDetailEntity orderEntity = (FareOrderDetailEntity) intent.getSerializableExtra("order_entity");
            // Without an order entity, every field, the status text and the icon keep their layout
            // defaults.
            if (orderEntity != null) {
                tvOrderUser.setText(orderEntity.getOrderUser());
                tvFareType.setText(orderEntity.getFareMetaType());
                // Amount and unit are joined as text. For example, an amount of 30 is followed by
                // whatever PaymentAlipay.getAmountUnit returns for the entity's valid time and
                // time unit.
                tvFareMoney.setText(orderEntity.getOrderAmount() + PaymentAlipay.getAmountUnit(this, orderEntity.getValidTime(), orderEntity.getTimeUnit()));
                // A missing pay_status extra defaults to false, so the failure text and icon are
                // shown.
                boolean flag = intent.getBooleanExtra("pay_status", false);
                if (flag) {
                    tvStatus.setText(R.string.str_pay_display_success);
                    ivStatus.setImageResource(R.drawable.payment_pay_success);
                } else {
                    tvStatus.setText(R.string.str_pay_display_fail);
                    ivStatus.setImageResource(R.drawable.payment_pay_fail);
                }
            }
        }
    }

    private void setListener() {
        btnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.btnSubbmit) {
            finish();
        }
    }
}
