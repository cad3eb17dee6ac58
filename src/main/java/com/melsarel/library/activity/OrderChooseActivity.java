/*
 * Lets a user pick a fare price for the account passed in the USERNAME extra and pay for it
 * through Alipay or UnionPay. setValue creates OrderChooseControl, which loads the fare list and
 * reports back through onLoadFareListComplete. The first package from that list is kept as
 * currentOrderListEntity, and its prices fill the adapter. Submitting builds an order entity from
 * that package, the adapter's chosen price and the username, then hands it to FareControl. For
 * UnionPay, a transaction number arrives by broadcast, PayBroadCastReceiver turns it into a
 * UPPayAssistEx.startPay call, and the plugin's answer comes back in onActivityResult, which opens
 * the result screen.
 */
package com.melsarel.library.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.component.ListViewUtil;
import com.melsarel.base.utils.httputil.CryptUtil;
import com.melsarel.base.utils.httputil.HttpUtils;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.R;
import com.melsarel.library.adapter.FareOrderChooseAdapter;
import com.melsarel.library.control.FareControl;
import com.melsarel.library.control.OrderChooseControl;
import com.melsarel.library.entity.FareOrderDetailEntity;
import com.melsarel.library.entity.OrderListEntity;
import com.melsarel.library.entity.OrderPriceEntity;
import com.melsarel.library.secure.PaymentSecureUtils;
import com.melsarel.library.util.CustomToastUtil;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

public class OrderChooseActivity extends BaseCompatActivity {
    private static final String PAY_BROADCAST_CUP = "com.lanveno.lssw.parent.pay";
    public static final String USERNAME = "username";
    private static final String KEY_TN="tn";
    private static final String KEY_TOKEN = "token";
    /**
     * Generated once per process. sendBroadCast attaches it, and the receiver drops any intent
     * whose token differs, so broadcasts that did not pass through sendBroadCast in this process
     * never start a payment.
     */
    private static final String BROADCAST_TOKEN = UUID.randomUUID().toString();
    private static final String KEY = "PLACEHOLDER_KEY_24_BYTES";

    private PayBroadCastReceiver mPayBroadCastReceiver;

    private final String UP_RESULT_SUCCESS = "success";
    private final String UP_RESULT_FAIL = "fail";
    private final String UP_RESULT_CANCEL = "cancel";
    /**
     * Extra key read from the plugin's result intent in onActivityResult. Its value is compared,
     * ignoring case, with the three result strings above.
     */
    private final String UP_ACTIVITY_RESULT_KEY = "pay_result";

    /**
     * Only activity results that carry this request code are treated as UnionPay results.
     */
    private final static int UP_REQUEST_CODE = 10;
    /**
     * 银联插件运行模式
     */
    private final String mMode = "00";
    private TextView tvAccount;
    private TextView tvFare;
    private ListView listOrder;
    private CheckBox cbCup;
    private CheckBox cbAlipay;
    private Button btnOrder;

    private String username;

    /**
     * The startPay return values that make the receiver show the plugin install dialog.
     */
    private static final int PLUGIN_NOT_INSTALLED = -1;
    private static final int PLUGIN_NEED_UPGRADE = 2;

    private PaymentSecureUtils mPaymentSecureUtils;
    private OrderChooseControl mOrderChooseControl;
    private FareOrderChooseAdapter mFareOrderChooseAdapter;

    /**
     * The package taken from the fare list, always the first entry returned. It stays null until a
     * load succeeds and is reused to build orders both at submit time and in onActivityResult.
     */
    private OrderListEntity currentOrderListEntity;

    public OrderListEntity getCurrentOrderListEntity() {
        return currentOrderListEntity;
    }

    public void setCurrentOrderListEntity(OrderListEntity currentOrderListEntity) {
        this.currentOrderListEntity = currentOrderListEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_choose);
        setView();
        setValue();
        setListener();
    }

    private void setView() {
        initToolbar();
        setTransparentStatusBar();
        tvAccount = (TextView) findViewById(R.id.tv_account);
        tvFare = (TextView) findViewById(R.id.tv_fare);
        listOrder = (ListView) findViewById(R.id.list_money);
        cbCup = (CheckBox) findViewById(R.id.cb_cup);
        cbAlipay = (CheckBox) findViewById(R.id.cb_alipay);
        btnOrder = (Button) findViewById(R.id.btn_order);
    }

    private void setValue() {
        setTopTitle(R.string.str_order_list);
        username = getIntent().getStringExtra(USERNAME);
        // The receiver is registered before the username check, so it exists even when the
        // activity finishes straight away. onDestroy unregisters it in either case.
        registerBroadCast();
        if (StringUtil.isEmpty(username)) {
            finish();
        } else {
            tvAccount.setText(username);
            mOrderChooseControl = new OrderChooseControl(OrderChooseActivity.this);
            mFareOrderChooseAdapter = new FareOrderChooseAdapter(OrderChooseActivity.this);
            listOrder.setAdapter(mFareOrderChooseAdapter);
            // The fare list loads asynchronously. onLoadFareListComplete fills the adapter, and
            // until then the list shows no prices.
            mOrderChooseControl.loadFareListForVip();
        }
    }

    private void setListener() {
        btnOrder.setOnClickListener(listener);
        cbCup.setOnCheckedChangeListener(onCheckedChangeListener);
        cbAlipay.setOnCheckedChangeListener(onCheckedChangeListener);
    }


    /**
     * Keeps the two payment choices mutually exclusive: checking one unchecks the other.
     * Unchecking fires this listener again with isChecked false, which does nothing, so there is
     * no loop. Both boxes may still end up unchecked.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                if (buttonView.getId() == R.id.cb_alipay) {
                    cbCup.setChecked(false);
                } else if (buttonView.getId() == R.id.cb_cup) {
                    cbAlipay.setChecked(false);
                }
            }
        }
    };

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_order) {
                onSubmitOrder();
            }
        }
    };

    private void onSubmitOrder() {
        // Checks run in order, payment way first and then the chosen price, and each failure shows
        // its own toast and stops the submit.
        if (!cbCup.isChecked() && !cbAlipay.isChecked()) {
            CustomToastUtil.toastInfo(OrderChooseActivity.this, getString(R.string.str_choose_payway_please));
            return;
        }
        OrderPriceEntity chooseEntity = getChooseEntity();
        if (chooseEntity == null) {
            CustomToastUtil.toastInfo(OrderChooseActivity.this, getString(R.string.str_choose_pay_amount_please));
            return;
        }
        // The checkbox listener lets at most one of these two branches run. For Alipay the order
        // is committed only when isAlipayInstalledOrCache returns true; otherwise nothing more
        // happens here.
        if (cbAlipay.isChecked()) {
            mPaymentSecureUtils = new PaymentSecureUtils(this, mOrderChooseControl.getOrderEntity(getCurrentOrderListEntity(), chooseEntity, username, "ZFB"));
            if (mPaymentSecureUtils.isAlipayInstalledOrCache()) {
                FareControl fareControl = new FareControl();
                fareControl.commitFareOrderEntity(this, mPaymentSecureUtils);
            }
        }
        // UnionPay orders use payment type "UP" and go to FareControl as the bare entity, not
        // wrapped in PaymentSecureUtils.
        if (cbCup.isChecked()) {
            FareOrderDetailEntity fareOrderDetailEntity = mOrderChooseControl.getOrderEntity(getCurrentOrderListEntity(), chooseEntity, username, "UP");
            FareControl fareControl = new FareControl();
            fareControl.commitFareOrderEntity(this, fareOrderDetailEntity);
        }

    }

    private OrderPriceEntity getChooseEntity() {
        OrderPriceEntity chooseEntity = mFareOrderChooseAdapter.getChooseEntity();
        return chooseEntity;
    }

    public void setFareName(String fareName) {
        this.tvFare.setText(fareName);
    }

    @SuppressWarnings("unchecked")
    public void onLoadFareListComplete(Map<String, Object> listMap) {
        if (RetStatus.isAccessServiceSucess(listMap)) {
            ArrayList<OrderListEntity> list = (ArrayList<OrderListEntity>) listMap.get("list");
            if (list == null || list.isEmpty()) {
                CustomToastUtil.toastInfo(OrderChooseActivity.this, getString(R.string.str_get_fare_list_isempty));
            } else {
                setCurrentOrderListEntity(list.get(0));
                if (getCurrentOrderListEntity() == null) {
                    CustomToastUtil.toastInfo(OrderChooseActivity.this, getString(R.string.str_get_fare_list_isempty));
                    return;
                }
                setFareName(getCurrentOrderListEntity().getPackageName());
                mFareOrderChooseAdapter.setEntities(getCurrentOrderListEntity().getOrderPriceList());
                refreshAdapter();
            }
        } else {
            if (listMap == null || StringUtil.isEmpty((String) listMap.get("msg"))) {
                CustomToastUtil.toastInfo(OrderChooseActivity.this, getString(R.string.str_query_fare_fail));
            } else {
                CustomToastUtil.toast(OrderChooseActivity.this, (String) listMap.get("msg"), 0);
            }
        }
    }

    private void refreshAdapter() {
        // Runs before the height update so ListViewUtil.setListViewHeight works from the updated
        // adapter contents.
        mFareOrderChooseAdapter.notifyDataSetChanged();
        ListViewUtil.setListViewHeight(listOrder);
    }

    @Override
    protected void onDestroy() {
        unregisterBroadCast();
        super.onDestroy();
    }

    /**
     * 注册广播
     */
    private void registerBroadCast(){
        // 创建IntentFilter
        IntentFilter intentFilter = new IntentFilter();
        //设置广播属性
        intentFilter.addAction(PAY_BROADCAST_CUP);
        //创建广播接收器
        mPayBroadCastReceiver = new PayBroadCastReceiver();
        //注册广播接收器
        registerReceiver(mPayBroadCastReceiver, intentFilter);
    }

    /**
     * 发送广播
     * @param context
     * @param tn
     */
    public static void sendBroadCast(Context context,String tn){
        // Targets this app's package and carries the tn together with BROADCAST_TOKEN, both of
        // which PayBroadCastReceiver requires before it starts a payment.
        Intent intent = new Intent(PAY_BROADCAST_CUP);
        intent.setPackage(context.getPackageName());
        intent.putExtra(KEY_TN, tn);
        intent.putExtra(KEY_TOKEN, BROADCAST_TOKEN);
        context.sendBroadcast(intent);
        StartActivityUtil.sendBroadcast(context,PAY_BROADCAST_CUP);
    }

    private void unregisterBroadCast(){
        if(mPayBroadCastReceiver != null){
            // Unregister failures are printed and swallowed so onDestroy always reaches
            // super.onDestroy.
            try {
                unregisterReceiver(mPayBroadCastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 向服务器请求银联交易流水号tn
     * @param context
     * @param fareOrderDetailEntity
     * @return
     */
    public static String getOrderTn(Context context, FareOrderDetailEntity fareOrderDetailEntity) {
        // Stays null if any step throws, including a null result object from the request, so
        // callers must handle a null tn.
        String tn = null;
        try {
            // The amount is sent in hundredths and rounded: 19.99 becomes Math.round(1999.0) =
            // 1999, and 0.1 becomes 10. The description is appended without escaping.
            String orderStr = "orderno=" + fareOrderDetailEntity.getOrderId() + "&orderam=" + Math.round(fareOrderDetailEntity.getOrderAmount() * 100.0F) +
                    "&orderdes=" + fareOrderDetailEntity.getFareRemark();
            // The query string is encrypted with KEY, hex-encoded and sent as the data parameter
            // of a GET request to the URL in str_uppay_notify_url.
            byte[] enc = CryptUtil.encrypt(orderStr.getBytes(), KEY.getBytes());
            orderStr = StringUtil.byteArrayToHexString(enc);
            String TN_URL_01 = context.getString(R.string.str_uppay_notify_url);
            String url = TN_URL_01 + "?data=" + orderStr;
            HttpUtils http = new HttpUtils();
            RetObj ret = http.conn(url, null, context, 3, 15000, 15000, 3, "GET");
            // The string form of the response object is taken as the tn.
            tn = ret.getObj().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tn;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UP_REQUEST_CODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                String result = bundle.getString(UP_ACTIVITY_RESULT_KEY);
                // The order entity is rebuilt from the current package and adapter choice rather
                // than kept from submission, so it reflects whichever price is selected now.
                OrderPriceEntity chooseEntity = getChooseEntity();
                FareOrderDetailEntity fareOrderDetailEntity = mOrderChooseControl.getOrderEntity(getCurrentOrderListEntity(), chooseEntity, username, "UP");
                // Success shows the success screen. Both fail and cancel show the failure screen,
                // and any other result string opens nothing.
                if (UP_RESULT_SUCCESS.equalsIgnoreCase(result)) {
                    PaymentSecureUtils.startPaymentDisplay(this, true, fareOrderDetailEntity);
                } else if (UP_RESULT_FAIL.equalsIgnoreCase(result)) {
                    PaymentSecureUtils.startPaymentDisplay(this, false, fareOrderDetailEntity);
                } else if (UP_RESULT_CANCEL.equalsIgnoreCase(result)) {
                    PaymentSecureUtils.startPaymentDisplay(this, false, fareOrderDetailEntity);
                }
            }
        }
    }

    /**
     * 广播接收者
     */
    private class PayBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String tn = intent.getStringExtra(KEY_TN);
            // Ignores intents that lack a tn or carry a token other than BROADCAST_TOKEN.
            if (StringUtil.isEmpty(tn) || !BROADCAST_TOKEN.equals(intent.getStringExtra(KEY_TOKEN))) {
                return;
            }
            //启动银联支付
            int ret = UPPayAssistEx.startPay(OrderChooseActivity.this, null, null, tn, mMode);
            // Either of these statuses opens FareControl's install dialog. Any other return value
            // leaves the flow to the plugin.
            if (ret == PLUGIN_NEED_UPGRADE || ret == PLUGIN_NOT_INSTALLED) {
                FareControl fareControl = new FareControl();
               fareControl.showInstallUpDialog(OrderChooseActivity.this);
            }
        }
    }
}
