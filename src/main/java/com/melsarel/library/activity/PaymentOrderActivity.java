/*
 * Order confirmation step for a fare purchase. It shows the user from the realUserName extra, the
 * bound phone number and the fare price, then builds an order entity and opens PaymentPayActivity.
 * setValue starts two lookups through FareControl. The bound phone comes back through the
 * GetBindPhoneNumber callbacks, and the fare is chosen by the stored fee type. entity stays null
 * until onSuccessGetFareComplete receives an enabled fare, and the submit button does nothing
 * before that.
 */
package com.melsarel.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.R;
import com.melsarel.library.control.FareControl;
import com.melsarel.library.entity.FareEntity;
import com.melsarel.library.entity.FareOrderDetailEntity;
import com.melsarel.library.entity.UserInfoEntity;
import com.melsarel.library.secure.PaymentAlipay;
import com.melsarel.library.util.CustomToastUtil;
import com.melsarel.library.util.FareSharedPreference;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.OemConstantSharedPreference;

/**
 * 收费_订单确认
 */
public class PaymentOrderActivity extends BaseCompatActivity implements View.OnClickListener, FareControl.GetBindPhoneNumber {
    /**
     * 真实用户名
     */
    public static final String RealUserName = "realUserName";
    private TextView tvOrderUser;
    private TextView tvFareType;
    private TextView tvFareMoney;
    private Button btnSubmit;
    private FareEntity entity;
    private TextView tvTelephonyNum;

    /**
     * The username from the intent, shown on screen and written into the order as its user.
     */
    String userName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_order);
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
        tvTelephonyNum = (TextView) findViewById(R.id.tv_telephony_num);
        btnSubmit = (Button) findViewById(R.id.btnSubbmit);
    }

    private void setValue() {
        Intent intent = getIntent();
        // The intent must carry extras, because getExtras() returns null otherwise and the
        // getString call then throws.
        userName = intent.getExtras().getString(RealUserName);
        if (StringUtil.isEmpty(userName)) {
            finish();
        }
        setTopTitle(R.string.str_order_screen_title);
        tvOrderUser.setText(userName);
        FareControl fareControl = new FareControl();
        fareControl.getParentBindTelephone(PaymentOrderActivity.this, userName, this);
        // Fee type 1 loads a single fare for this user, and any other value loads the fare list
        // for the stored OEM type. onClick repeats the same switch when it picks the fare id.
        if(FareSharedPreference.getFeeType(this) == 1){
            fareControl.getFare(this, userName);
        }else {
            fareControl.getFareList(this, OemConstantSharedPreference.getOemType(this), 1);
        }
    }

    private void setListener() {
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void successGetBindPhoneNumber(UserInfoEntity appSettingsBaseEntity) {
        String mTelephone = appSettingsBaseEntity.getBindPhoneNum();
        // The bound phone is saved to preferences as well as shown.
        LibConstantSharedPreference.setBindPhone(getApplicationContext(),mTelephone);
        tvTelephonyNum.setText(mTelephone);
    }

    @Override
    public void failGetBindPhoneNumber() {
    }

    public void onSuccessGetFareComplete(FareEntity fareEntity) {
        // A null fare, or one whose enabled value is 0, closes the screen after a toast. entity is
        // not set in either case, so no order can be built.
        if(fareEntity == null){
            CustomToastUtil.toastInfo(getApplicationContext(), getString(R.string.str_query_fare_fail));
            finish();
            return;
        }else if(fareEntity.getEnabled() == 0){
            CustomToastUtil.toastInfo(getApplicationContext(), getString(R.string.str_fare_is_disable));
            finish();
            return;
        }
        entity = fareEntity;
        String mType = fareEntity.getFareMetaType();
        // The fare type is also stored in preferences through setFareMeta before it is displayed.
        LibConstantSharedPreference.setFareMeta(this,mType);
        tvFareType.setText(mType);
        String mMoney = fareEntity.getMoney() + PaymentAlipay.getAmountUnit(this, fareEntity.getValidTime(), fareEntity.getTimeUnit());
        // A valid time of -1 replaces the computed unit with the per-month text. For example,
        // money 30 gives 30 followed by str_amount_every_month.
        if(fareEntity.getValidTime() == -1){
            mMoney = fareEntity.getMoney() + getString(R.string.str_amount_every_month);
        }
        tvFareMoney.setText(mMoney);
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.btnSubbmit) {
            if (entity != null) {
                Intent intent = new Intent(PaymentOrderActivity.this, PaymentPayActivity.class);
                FareOrderDetailEntity orderDetailEntity = new FareOrderDetailEntity();
                // Order status is fixed at 2 and the payment type at "ZFB" for every order built
                // here.
                orderDetailEntity.setOrderAmount(entity.getMoney());
                orderDetailEntity.setAmountUnit(entity.getAmountUnit());
                orderDetailEntity.setOrderStatus(2);
                orderDetailEntity.setOrderUser(userName);
                // Must match the fee-type switch in setValue: fee type 1 uses getOriginalPid, and
                // every other type uses getFareId.
                if(FareSharedPreference.getFeeType(this) == 1){
                    orderDetailEntity.setFareId(entity.getOriginalPid());
                }else {
                    orderDetailEntity.setFareId(entity.getFareId());
                }
                orderDetailEntity.setFareMetaType(entity.getFareMetaType());
                orderDetailEntity.setFareRemark(entity.getFareRemark());
                orderDetailEntity.setPaymentType("ZFB");
                // Order time is the value from LibCommonUtil.getServiceTimeOfLocal, formatted by
                // DateTimeUtil.
                orderDetailEntity.setOrderTime(DateTimeUtil.dateConvertDateTimeString(LibCommonUtil.getServiceTimeOfLocal(getApplicationContext())));
                orderDetailEntity.setExpTime(entity.getFareEndTime());
                orderDetailEntity.setValidTime(entity.getValidTime());
                orderDetailEntity.setTimeUnit(entity.getTimeUnit());
                // PaymentPayActivity receives the entity under "order_entity", the same key that
                // PaymentDisplayActivity reads.
                intent.putExtra("order_entity", orderDetailEntity);
                PaymentOrderActivity.this.startActivity(intent);
            }
        }
    }
}
