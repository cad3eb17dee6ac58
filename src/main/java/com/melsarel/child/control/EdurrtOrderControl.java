/*
 * Starts a paid order through the eshore OrderAPI. When a success broadcast arrives, it reports
 * the paid fare to the server and takes the child to the desk. order reads the token and serial
 * number from EdurrtOrderActivity, and the app, product, accept-type, pay-type and mobile values
 * from shared preferences. The receiver must be registered for ACTION_ORDER_SUCCESS while the
 * order runs. On that broadcast it marks the order state and calls updateFare, whose background
 * update and result handling share one progress dialog. All work goes through the single activity
 * given to the constructor.
 */
package com.melsarel.child.control;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.component.DialogUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.child.R;
import com.melsarel.child.activity.EdurrtOrderActivity;
import com.melsarel.child.factory.UserEdurrtFactory;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;

import eshore.edu.sdk.api.OrderAPI;

import java.util.Map;

public class EdurrtOrderControl {
    
    /**
     * Action matched by the receiver; the broadcast must carry this exact string.
     */
    public static final String ACTION_ORDER_SUCCESS = "acticon_order_success";
    
    /**
     * Supplies the order parameters and is the context for preferences, dialogs and toasts; it is
     * finished on success.
     */
    private EdurrtOrderActivity edurrtOrderActivity;
    
    public EdurrtOrderControl(EdurrtOrderActivity edurrtOrderActivity) {
        this.edurrtOrderActivity = edurrtOrderActivity;
    }
    
    public void order() {
        OrderAPI orderAPI = new OrderAPI();
        orderAPI.orderWithActivity(edurrtOrderActivity, 
        		edurrtOrderActivity.getStrOrderToken(), 
        		edurrtOrderActivity.getStrSerialNumber(), 
        		ChildConstantSharedPreference.getOrderYxtGzAppCode(edurrtOrderActivity), 
        		ChildConstantSharedPreference.getOrderYxtGzProductCode(edurrtOrderActivity), 
        		ChildConstantSharedPreference.getOrderYxtGzAcceptType(edurrtOrderActivity), 
        		ChildConstantSharedPreference.getOrderYxtGzPayType(edurrtOrderActivity), 
        		ChildConstantSharedPreference.getOrderYxtGzPayMobile(edurrtOrderActivity));
    }
    
    /**
     * Each register must be matched by unregisterOrderBoradcastReceiver on the same context, or
     * the receiver stays registered.
     */
    public void registerOrderBoradcastReceiver(Context context) {
        IntentFilter filter = new IntentFilter(ACTION_ORDER_SUCCESS);
        context.registerReceiver(mReceiver, filter);
    }

    public void unregisterOrderBoradcastReceiver(Context context) {
        // Android throws IllegalArgumentException here if the receiver is not currently
        // registered.
        context.unregisterReceiver(mReceiver); 
    }
    
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_ORDER_SUCCESS.equals(action)) {
                // Marks the current child's order state as 2 before the fare update; a successful
                // update later overwrites it with -1.
                ChildConstantSharedPreference.setOrderYxtGz(edurrtOrderActivity, ChildConstantSharedPreference.getChildUserName(context), 2);
                updateFare(ChildConstantSharedPreference.getChildUserName(edurrtOrderActivity), 0);
            }
        }
    };
    
    /**
     * 付费成功后，更新用户
     */
    public void updateFare(final String username, final int packageType) {
        // Not cancelable, so it stays up until the result is handled.
        final ProgressDialog progressDialog = DialogUtil.getProgressDialogCancelIsFalse(edurrtOrderActivity, null);
        AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
            @Override
            public Void call() {
                progressDialog.show();
                return null;
            }
        }, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
            @Override
            public Map<String, Object> call(AsyncTaskEmulate.IProgressListener progressListener) {
                UserEdurrtFactory mUserYxtGzFactory = new UserEdurrtFactory();
                Map<String, Object> updateFareMap = mUserYxtGzFactory.updateFare(edurrtOrderActivity, username, "GZYXT", packageType);
                // 更新用户信息成功，配置订制状态
                if (isServiceCodeSuccess(updateFareMap)) {
                    // Written on the background thread, before the result reaches the post step.
                    ChildConstantSharedPreference.setOrderYxtGz(edurrtOrderActivity, ChildConstantSharedPreference.getChildUserName(edurrtOrderActivity), -1);
                }
                return updateFareMap;
            }
        }, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
            @Override
            public void handle(Map<String, Object> updateFareMap) {
                // Dismissed before the finishing check, so the dialog closes even when the
                // activity is going away.
                DialogUtil.dismissProgressDialog(edurrtOrderActivity, progressDialog);
                if (edurrtOrderActivity == null || edurrtOrderActivity.isFinishing())
                    return;
                if (isServiceCodeSuccess(updateFareMap)) {
                    ChildConstantSharedPreference.setUserIsLogin(edurrtOrderActivity, true);// 是否已经登录
                    ToastUtil.ToastLengthShort(edurrtOrderActivity, edurrtOrderActivity.getString(R.string.str_operate_success));
                    ChildCommonUtil.childGoToDesk(edurrtOrderActivity);
                    edurrtOrderActivity.finish();
                } else {
                    // A server message wins; an empty or missing message falls back to the generic
                    // data error text.
                    String strServiceMessage = getServiceMsg(updateFareMap);
                    if (!StringUtil.isEmpty(strServiceMessage))
                        ToastUtil.ToastLengthShort(edurrtOrderActivity, strServiceMessage);
                    else
                        ToastUtil.ToastLengthShort(edurrtOrderActivity, edurrtOrderActivity.getString(R.string.str_data_error));
                }
            }
        }, null);
    }
    
    /**
     * Success means a non-null map whose "ret" parses to integer 0. For example, ret "0" gives
     * true, while ret "3" or no ret gives false.
     */
    private boolean isServiceCodeSuccess(Map<String, Object> map) {
        return map != null && map.get("ret") != null && Integer.parseInt(map.get("ret").toString()) == 0;
    }
    
    /**
     * Returns "" rather than null for a null map or a missing "msg", so the caller's empty check
     * covers both cases.
     */
    private String getServiceMsg(Map<String, Object> map) {
        if (map == null) {
            return "";
        } else if (map.get("msg") == null) {
            return "";
        } else {
            return map.get("msg").toString();
        }
    }
    
}
