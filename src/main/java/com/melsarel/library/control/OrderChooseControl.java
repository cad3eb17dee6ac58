package com.melsarel.library.control;

import android.content.Context;

import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.BackgroundCall;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.IProgressListener;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.PostCall;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.PrepareCall;
import com.melsarel.library.activity.OrderChooseActivity;
import com.melsarel.library.entity.FareOrderDetailEntity;
import com.melsarel.library.entity.OrderListEntity;
import com.melsarel.library.entity.OrderPriceEntity;
import com.melsarel.library.factory.OrderListFactory;
import com.melsarel.library.secure.PaymentAlipay;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.view.dialog.MDialogUtil;
import com.melsarel.library.view.dialog.MaterialDialog;

import java.util.Map;

public class OrderChooseControl {
	
	private OrderChooseActivity mOrderChooseActivity;
	private MaterialDialog mLoadingDialog;//加载对话框
	
	public OrderChooseControl(OrderChooseActivity mOrderChooseActivity){
		this.mOrderChooseActivity = mOrderChooseActivity;
	}
	
	/**
	 * Loads the fare list for the stored OEM type, with a third argument of 1. The result goes to
	 * the activity only while it is not finishing.
	 */
	public void loadFareListForVip() {
		
		AsyncTaskEmulate.startAsyncTask(new PrepareCall<Void>() {
			@Override
			public Void call() {
				showLoadingDialog(mOrderChooseActivity, null);
				return null;
			}
		}, new BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(IProgressListener progress) {
				return new OrderListFactory().getFareList(mOrderChooseActivity
						, OemConstantSharedPreference.getOemType(mOrderChooseActivity), 1);
			}
		}, new PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> resultDataObj) {
				// The dialog is hidden before the activity check, so it closes even when the
				// result is dropped.
				hideLoadingDialog();
				if(mOrderChooseActivity != null && !mOrderChooseActivity.isFinishing()){
					mOrderChooseActivity.onLoadFareListComplete(resultDataObj);
				}
			}
		}, null);
	}
	
	/**
	 * 获取订单实体
	 * @param orderListEntity
	 * @param orderPriceEntity
	 * @return
	 */
	public FareOrderDetailEntity getOrderEntity(OrderListEntity orderListEntity, OrderPriceEntity orderPriceEntity
			, String userName, String channel) {
		
		// Builds a pending order locally with status 2, a null expiry and an empty trade number
		// and buyer. Price fields come from orderPriceEntity and package fields from
		// orderListEntity.
		FareOrderDetailEntity fareOrderDetailEntity = new FareOrderDetailEntity();
		fareOrderDetailEntity.setOrderAmount(orderPriceEntity.getAmount());
		fareOrderDetailEntity.setAmountUnit(orderPriceEntity.getAmountUnit());
		fareOrderDetailEntity.setOrderStatus(2);
		fareOrderDetailEntity.setOrderUser(userName);
		fareOrderDetailEntity.setFareId(orderListEntity.getPackageId());
		fareOrderDetailEntity.setFareMetaType(orderListEntity.getPackageName());
		fareOrderDetailEntity.setFareRemark(orderListEntity.getRemark());
		fareOrderDetailEntity.setPaymentType(channel);
		// Order time uses the server time kept locally, not the device clock.
		String orderTime = DateTimeUtil.dateConvertDateTimeString(LibCommonUtil.getServiceTimeOfLocal(mOrderChooseActivity));
		fareOrderDetailEntity.setOrderTime(orderTime);
		fareOrderDetailEntity.setExpTime(null);
		fareOrderDetailEntity.setValidTime(orderPriceEntity.getValidTime());
		fareOrderDetailEntity.setTimeUnit(orderPriceEntity.getTimeUnit());
		fareOrderDetailEntity.setExpandPid(orderPriceEntity.getExpandPid());
		// The order id is the Alipay out trade number, so the same value identifies the order on
		// both sides.
		String orderId = PaymentAlipay.getOutTradeNo();
		fareOrderDetailEntity.setOrderId(orderId);
		fareOrderDetailEntity.setTradeNo("");
		fareOrderDetailEntity.setTradeBuyer("");
		return fareOrderDetailEntity;
	}
	
	/**
	 * 显示对话框
	 * @param mContext
	 */
	public void showLoadingDialog(Context mContext, String msg){
		// msg is ignored. The previous dialog is passed back in so it can be reused.
		mLoadingDialog = MDialogUtil.showLoading(mContext, mLoadingDialog, null);
	}
	
	/**
	 * 取消对话框
	 */
	public void hideLoadingDialog(){
		MDialogUtil.hideLoading(mLoadingDialog);
	}
	
}
