/*
 * Drives the fare and payment screens. getFare, getFareList and both commitFareOrderEntity
 * overloads each show a non-cancelable progress dialog, run a FareFactory call in the background
 * stage of AsyncTaskEmulate, and then check the result map in the post stage. On success they hand
 * a parsed entity to the calling activity or move on to payment; on failure they toast the map's
 * "msg" text. Fare lookups deliver a FareEntity to PaymentOrderActivity.onSuccessGetFareComplete,
 * and order commits either start payment through PaymentSecureUtils or broadcast an order tn
 * through OrderChooseActivity. The bound-phone lookup reports only through the GetBindPhoneNumber
 * callback, with no dialog, and the remaining methods only build and show alert dialogs.
 */
package com.melsarel.library.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.component.DialogUtil;
import com.melsarel.base.utils.httputil.ReflectTypeJsonParse;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.library.R;
import com.melsarel.library.activity.OrderChooseActivity;
import com.melsarel.library.activity.PaymentOrderActivity;
import com.melsarel.library.entity.FareEntity;
import com.melsarel.library.entity.FareOrderDetailEntity;
import com.melsarel.library.entity.UserInfoEntity;
import com.melsarel.library.factory.FareFactory;
import com.melsarel.library.factory.ParentSetFactory;
import com.melsarel.library.secure.PaymentSecureUtils;
import com.melsarel.library.util.CustomToastUtil;
import com.unionpay.UPPayAssistEx;

import java.util.List;
import java.util.Map;

public class FareControl {
	public static final String PAYMENT_TYPE_UP = "UP";
	public static final String PAYMENT_TYPE_ZFB = "ZFB";

	/** 套餐有效期6个月 **/
	public static final int TIME_UNIT_SIX_MONTHS = 0;
	/** 套餐有效期一天 **/
	public static final int TIME_UNIT_DAY = 1;
	/** 套餐有效期一个月 **/
	public static final int TIME_UNIT_MONTH = 2;
	/** 套餐有效期一年 **/
	public static final int TIME_UNIT_YEAR = 3;
	public static final int VALID_TIME_EVERY_MONTH = -1;
	
	/** 套餐有效 **/
	public static final int PACKAGE_ENABLE = 1;
	/** 套餐无效 **/
	public static final int PACKAGE_DISABLE = 0;
	/** 订单支付失败 **/
	public static final int ORDER_FAILURE_TO_PAY = 0;
	/** 订单待支付 **/
	public static final int ORDER_TO_BE_PAID = 2;
	/** 订单支付成功 **/
	public static final int ORDER_SUCCESSFUL_PAYMENT = 1;

	/**
	 * Looks up the fare for userName. The dialog is created here and captured by two stages: the
	 * prepare stage shows it, and the post stage dismisses it after either outcome. On success the
	 * map's "fare" entry is cast to FareEntity and passed on as is.
	 */
	public void getFare(final PaymentOrderActivity activity,
			final String userName) {
		final ProgressDialog dialog = DialogUtil
				.getProgressDialogCancelIsFalse(activity, null);

		AsyncTaskEmulate.startAsyncTask(
				new AsyncTaskEmulate.PrepareCall<Void>() {

					@Override
					public Void call() {
						dialog.show();
						return null;
					}
				}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {

					@Override
					public Map<String, Object> call(
							AsyncTaskEmulate.IProgressListener listener) {
						// A new FareFactory is built for each call around the activity, so no
						// factory state carries over between lookups.
						return new FareFactory(activity).getFare(userName);
					}
				}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {

					@Override
					public void handle(Map<String, Object> result) {
						if (ReflectTypeJsonParse.getAccessResult(result)) {
							FareEntity fareEntity = (FareEntity) result
									.get("fare");
							activity.onSuccessGetFareComplete(fareEntity);
						} else {
							CustomToastUtil.toastInfo(activity,
									result.get("msg").toString());
						}
						DialogUtil.dismissProgressDialog(activity, dialog);
					}
				}, null);
	}
	
	/**
	 * Fetches the fare list for an OEM type and fee type. Like getFare, it reports a single
	 * FareEntity to the activity; only the first list entry is used, after conversion by
	 * transform.
	 */
	public void getFareList(final PaymentOrderActivity activity,final String oemType,final int feeType) {
		final ProgressDialog dialog = DialogUtil
				.getProgressDialogCancelIsFalse(activity, null);
		
		AsyncTaskEmulate.startAsyncTask(
				new AsyncTaskEmulate.PrepareCall<Void>() {
					
					@Override
					public Void call() {
						dialog.show();
						return null;
					}
				}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
					
					@Override
					public Map<String, Object> call(
							AsyncTaskEmulate.IProgressListener listener) {
						Map<String, Object> result = new FareFactory(activity).getFareList(oemType,feeType);
						return result;
					}
				}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
					
					@Override
					public void handle(Map<String, Object> result) {
						if (ReflectTypeJsonParse.getAccessResult(result)) {
							// The "list" entry is cast without a type check, so the factory must
							// store FareOrderDetailEntity items under that key.
							List<FareOrderDetailEntity> list = (List<FareOrderDetailEntity>)result.get("list");
							// A null or empty list ends quietly, with no activity callback and no
							// toast; only the dialog dismissal below still runs.
							if(list!=null&&list.size()>0){
								FareEntity fareEntity = transform(list.get(0));
								activity.onSuccessGetFareComplete(fareEntity);
							}
						} else {
							
							CustomToastUtil.toastInfo(activity,
									result.get("msg").toString());
						}
						DialogUtil.dismissProgressDialog(activity, dialog);
					}
				}, null);
	}
	
	/**
	 * 获取资费列表时 第一条资费详情返回
	 * 
	 * @param entity
	 * @return
	 */
	private FareEntity transform(FareOrderDetailEntity entity){
		// Copies the order detail into a new FareEntity, where order amount becomes money and
		// expiry time becomes fare end time. Enabled is not read from the detail; it is always set
		// to PACKAGE_ENABLE.
		FareEntity fareEntity = new FareEntity();
		
		fareEntity.setMoney(entity.getOrderAmount());
		fareEntity.setAmountUnit(entity.getAmountUnit());
		fareEntity.setFareId(entity.getFareId());
		fareEntity.setFareMetaType(entity.getFareMetaType());
		fareEntity.setFareRemark(entity.getFareRemark());
		fareEntity.setFareEndTime(entity.getExpTime());
		fareEntity.setValidTime(entity.getValidTime());
		fareEntity.setTimeUnit(entity.getTimeUnit());
		fareEntity.setEnabled(FareControl.PACKAGE_ENABLE);
		
		return fareEntity;
	}

	/**
	 * 上报订单
	 * 
	 * @param activity
	 * @param paymentSecureUtils
	 */
	public void commitFareOrderEntity(final Activity activity,
			final PaymentSecureUtils paymentSecureUtils) {
		// The order sent is whatever paymentSecureUtils.getOrderEntity returns during the
		// background stage. payByLocalClient runs only in the success branch, so payment does not
		// start for an order the server rejected.
		final ProgressDialog dialog = DialogUtil
				.getProgressDialogCancelIsFalse(activity, null);
		AsyncTaskEmulate.startAsyncTask(
				new AsyncTaskEmulate.PrepareCall<Void>() {

					@Override
					public Void call() {
						dialog.show();
						return null;
					}
				}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {

					@Override
					public Map<String, Object> call(
							AsyncTaskEmulate.IProgressListener listener) {
						return new FareFactory(activity)
								.commitFareOrder(paymentSecureUtils
										.getOrderEntity());
					}
				}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {

					@Override
					public void handle(Map<String, Object> result) {
						if (ReflectTypeJsonParse.getAccessResult(result)) {
							paymentSecureUtils.payByLocalClient();
						} else {
							CustomToastUtil.toastInfo(activity, result.get(
									"msg").toString());
						}
						DialogUtil.dismissProgressDialog(activity, dialog);
					}
				}, null);
	}

	/**
	 * Commits the given order detail. Unlike the other overload, it ends by broadcasting an order
	 * tn rather than starting payment.
	 */
	public void commitFareOrderEntity(final Activity activity, final FareOrderDetailEntity entity){
		final ProgressDialog dialog = DialogUtil
				.getProgressDialogCancelIsFalse(activity, null);
		AsyncTaskEmulate.startAsyncTask(
				new AsyncTaskEmulate.PrepareCall<Void>() {

					@Override
					public Void call() {
						dialog.show();
						return null;
					}
				}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {

					@Override
					public Map<String, Object> call(
							AsyncTaskEmulate.IProgressListener listener) {
						Map<String, Object> map = new FareFactory(activity).commitFareOrder(entity);
						// The tn is fetched in the background stage and only after a successful
						// commit. It is stored in the same result map under "orderTn" so the post
						// stage can read it.
						if(ReflectTypeJsonParse.getAccessResult(map)){
							map.put("orderTn", OrderChooseActivity.getOrderTn(activity, entity));
						}
						return map;
					}
				}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {

					@Override
					public void handle(Map<String, Object> result) {
						if (ReflectTypeJsonParse.getAccessResult(result)) {
							String tn = (String)result.get("orderTn");
							// A successful commit that yields an empty tn is still reported as a
							// failed submission, with the submit-fail toast, and nothing is
							// broadcast.
							if(StringUtil.isEmpty(tn)){
								CustomToastUtil.toastInfo(activity, activity.getString(R.string.str_submit_order_fail));
							}else{
								OrderChooseActivity.sendBroadCast(activity, tn);
							}
						} else {
							CustomToastUtil.toastInfo(activity, result.get(
									"msg").toString());
						}
						DialogUtil.dismissProgressDialog(activity, dialog);
					}
				}, null);
	}
	
	/**
	 * 获取绑定的手机号码，结果通过回调返回
	 * 
	 * @param ctx
	 * @param userName
	 * @param getBindPhoneNumber
	 */
	public void getParentBindTelephone(final Context ctx, final String userName,
			final GetBindPhoneNumber getBindPhoneNumber) {

		// There is no progress dialog here; the prepare stage does nothing, and the whole outcome
		// goes to the callback.
		AsyncTaskEmulate.startAsyncTask(
				new AsyncTaskEmulate.PrepareCall<Void>() {

					@Override
					public Void call() {
						return null;
					}
				}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {

					@Override
					public Map<String, Object> call(
							AsyncTaskEmulate.IProgressListener listener) {
						return new ParentSetFactory().downLoadUserInfo(ctx,
								userName);
					}
				}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {

					@Override
					public void handle(Map<String, Object> result) {
						// Uses getStatus rather than getAccessResult, so success needs "ret" equal
						// to 0 plus a "user_info" entry.
						if (getStatus(result)) {
							UserInfoEntity entity = (UserInfoEntity) result
									.get("user_info");
							getBindPhoneNumber
									.successGetBindPhoneNumber(entity);
						} else {
							getBindPhoneNumber.failGetBindPhoneNumber();
						}
					}
				}, null);
	}
	
	/**
	 * Receives the outcome of getParentBindTelephone. The post stage calls one of the two methods
	 * per lookup, passing the user info entity on success.
	 */
	public interface GetBindPhoneNumber {
		void successGetBindPhoneNumber(UserInfoEntity userInfo);

		void failGetBindPhoneNumber();
	}

	/**
	 * True only when the map is non-null, its "ret" value parses as integer 0, and it contains
	 * "user_info". For example, a map with ret "0" but no user_info gives false, so
	 * failGetBindPhoneNumber is called.
	 */
	private boolean getStatus(Map<String, Object> result) {
		return result != null
				&& Integer.parseInt(result.get("ret").toString()) == 0
				&& result.containsKey("user_info");
	}
	
	/**
	 * 显示支付失败弹框
	 * 
	 * @param context
	 */
	public void showPayNotConnectDialog(Context context) {
		// A single-button notice whose button only dismisses it.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(R.string.str_pay_failed_alert));
		builder.setMessage(context.getString(R.string.str_pay_network_failed));
		builder.setNegativeButton(context.getString(R.string.str_submit),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * 显示需要安装UP支付框
	 * 
	 * @param context
	 */
	public void showInstallUpDialog(final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(R.string.str_kindly_reminder));
		builder.setMessage(context
				.getString(R.string.str_pay_need_unstall_chainpay));
		// The confirm label sits on the negative button, which dismisses and then starts the
		// UnionPay plugin install. The cancel label sits on the positive button and only
		// dismisses.
		builder.setNegativeButton(context.getString(R.string.str_submit),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						UPPayAssistEx.installUPPayPlugin(context);
					}
				});
		builder.setPositiveButton(context.getString(R.string.str_cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * 显示支付结果
	 * 
	 * @param context
	 * @param msg
	 */
	public void showPayResultDialog(final Context context, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(R.string.str_pay_result_alert));
		// msg is shown verbatim, so the caller supplies the final result text.
		builder.setMessage(msg);
		builder.setInverseBackgroundForced(true);
		builder.setNegativeButton(context.getString(R.string.str_submit),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
}
