/*
 * Reads and refreshes the cached fare state that decides whether the app treats the user's package
 * as expired, about to expire or free. The static checks read the expiry date, state and fee type
 * from FareSharedPreference and compare them with the server time stored locally by LibCommonUtil.
 * syncFareExpireDate runs fareExpireBackgroundCall as the AsyncTaskEmulate background step and
 * fareExpireHandle as its post step. The background step syncs server time, then fetches and
 * stores the fare, oem type, fare detail, school detail and tip mode in that order.
 * syncOemInfoAndFareExpireDate runs a shorter chain synchronously and returns the map of the first
 * step that fails.
 */
package com.melsarel.library.control;

import android.content.Context;
import android.content.Intent;

import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.base.utils.Log;
import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.library.LibApplication;
import com.melsarel.library.R;
import com.melsarel.library.entity.FareEntity;
import com.melsarel.library.factory.FareFactory;
import com.melsarel.library.factory.OemInfoFactory;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.CustomToastUtil;
import com.melsarel.library.util.FareSharedPreference;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.LibOemUtil;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.view.dialog.MaterialDialog;
import com.melsarel.library.util.service.data.ServiceTimeDataSynch;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * 检查套餐类
 * @Description
 */
public class FareCheckControl {
	/** 默认套餐提醒 10 天*/
	private static final int DEFAULT_FARE_EXPIRATION_REMINDER = 10;
	
	private static final String FAREDETAIL = "fareDetail";
	
	//套餐的拥有者
	public static final int FARE_OWNER_OPERATORS = 1 ;
	/**
	 * Owner codes for a fare; these sit beside the fare-state codes FARE_FREE, FARE_VIP and
	 * FARE_EXPERIENCE and the package-type codes below.
	 */
	public static final int FARE_OWNER_LSSW = 2 ;
	
	/**
	 * 套餐的状态
	 */
	public static final int FARE_FREE = 0;//无套餐，即免费
	public static final int FARE_VIP = 1;//VIP用户
	public static final int FARE_EXPERIENCE = 2;//体验用户
	
	/**
	 * 套餐包类型
	 */
	public static final int FARE_PACKAGE_TYPE_MONTHLY = 1 ;
	public static final int FARE_PACKAGE_TYPE_FIXED = 2 ;
	
	private static final String TAG = FareCheckControl.class.getSimpleName();
	
	public static GotoLauncherInterface gotoLauncherInterface;
	/**
	 * 判断是不是属于免费无套餐机型，不显示提醒
	 * @param mContext
	 * @return
	 */
	public static boolean isFreeOemType(Context mContext){
		boolean isFree = false;
		// The stored oem type is matched exactly and case-sensitively against each entry of
		// LibOemUtil.OEM_TYPE_FREE; the loop stops at the first match.
		String oem = OemConstantSharedPreference.getOemType(mContext);
		for (String oemType : LibOemUtil.OEM_TYPE_FREE) {
			if(oem.equals(oemType)){
				isFree = true;
				break;
			}
		}
		return isFree;
	}
	
	/**
	 * @Description 是否免费套餐包
	 * 0: 免费
	 */
	public static boolean isFreePackage(Context mContext){
		// Only a fee type of 0 counts as free; any other stored value counts as a paid package.
		return FareSharedPreference.getFeeType(mContext) == 0;
	}
	
	/**
	 * 
	 * 检查套餐是否过期
	 * @return true 表示套餐过期
	 */
	public static boolean isFareExpireDate(Context context) {
		boolean outOfData = false;
		// Free oem types are never reported as expired. Otherwise a stored fare state of 0 means
		// expired without looking at the date.
		if (!isFreeOemType(context)) {
			int fareStaus = FareSharedPreference.getFareState(context);
			if (fareStaus == 0) {
				outOfData = true;
			} else {
				String strFareExpireDate = FareSharedPreference.getFareExpireDate(context);
				// An empty or unparseable expiry date leaves the result false. The comparison is
				// strict, so an expiry exactly equal to the server time is not yet expired.
				if (!StringUtil.isEmpty(strFareExpireDate)) {
					Date expireDate = DateTimeUtil.stringConvertDateTime(strFareExpireDate);
					if (null != expireDate) {
						Date serviceTime = LibCommonUtil.getServiceTimeOfLocal(context);
						boolean result = expireDate.before(serviceTime);
						if (result) {
							outOfData = true;
						}
					}
				}
			}
		}
		return outOfData;
	}
	
	
	/**
	 * 当使用App时，检查套餐过期时间，到期前提醒
	 * 
	 * @param ctx
	 * @param intent
	 */
	public static void checkFareExpireDate( Context ctx, Intent intent) {
		String dateString = FareSharedPreference.getFareExpireDate(ctx);
		// With no stored expiry date the target activity opens directly, provided the intent is
		// not null.
		if (dateString != null) {
			try {
				SimpleDateFormat dateFormater = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				Date serviceDate = LibCommonUtil.getServiceTimeOfLocal(ctx);
				Date endDate = dateFormater.parse(dateString);
				
				Calendar sCalendar = Calendar.getInstance();
				Calendar eCalendar = Calendar.getInstance();
				sCalendar.setTime(serviceDate);
				eCalendar.setTime(endDate);
				// Moves the end date back by the reminder days to get the reminder threshold. For
				// example, if the package ends on day 25 and the reminder is 10 days, the
				// threshold is day 15.
				eCalendar.add(Calendar.DAY_OF_MONTH, -getRemindDate(ctx));
				
				Log.d(TAG, "服务器时间 ："+ serviceDate.toLocaleString() + ", 套餐到期时间 : "+ endDate.toLocaleString() + ", 套餐提醒时间 ： "
								 + eCalendar.getTime().toLocaleString());
				// Calendar.compareTo returns 1 only when the server time is strictly after the
				// threshold. In that branch the intent is never started. The user gets a toast and
				// a parent logout only if the parent-exit flag is false and the product version is
				// 2; otherwise nothing happens.
				if (sCalendar.compareTo(eCalendar) == 1) {
					if(!LibConstantSharedPreference.getParentExit(ctx)){
						if(LibConstantSharedPreference.getProductVersion(ctx) == 2){
							CustomToastUtil.toastInfo(ctx, ctx.getString(R.string.str_fare_expire));
							
							LibLoginControl loginControl = new LibLoginControl();
							loginControl.exitParentLogin(ctx);
						}
					}
				} else {
					ctx.startActivity(intent);
				}

			} catch (Exception e) {
				Log.e(TAG, e.toString(), e);
				if (intent != null) {
					ctx.startActivity(intent);
				}
			}

		} else {
			if (intent != null) {
				ctx.startActivity(intent);
			}
		}
	}
	/**
	 * Reads the reminder day count from a string resource; a non-numeric value keeps the fallback
	 * of 10 days.
	 */
	private static int getRemindDate(Context ctx) {
		int remindDate = 10;
		try {
			remindDate = Integer.parseInt(ctx.getString(R.string.str_fare_expiration_reminder));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return remindDate;
	}
	
	/**
	 * @Description 获得用户机型
	 */
	public static String getUserType(Context ctx) {
		// Returns the stored oem name, which is a separate preference from the oem type that
		// isFreeOemType checks.
		return OemConstantSharedPreference.getOemName(ctx);
	}


	// 在后台请求，更新套餐
    public Map<String, Object> fareExpireBackgroundCall(String action, Context ctx, boolean isContentReceiver, final String otherAccount, boolean isOtherChild, int controlType){
    	
    	// 从服务器获取套餐到期时间
		ServiceTimeDataSynch.getInstance().synchServiceTime(ctx);
		// The server time is synced before the fare request, so later expiry checks compare
		// against the refreshed time.
		Map<String, Object> returnFares = new FareFactory(ctx).getFare(otherAccount);
		
		// equals(0) compares against a boxed Integer, so the chain continues only when "ret" holds
		// the Integer 0. A Long or a String "0" would not match.
		if (returnFares != null && returnFares.size() > 0 && returnFares.get("ret").equals(0)) {
			FareEntity fare = (FareEntity) returnFares.get("fare");
			
			if (fare != null) {
				System.out.println("套餐到期时间 :" + fare.getFareEndTime() + ", 套餐类型 ： " + fare.getFareId());
				
				// These six values are the ones the static checks in this class read later, such
				// as isFareExpireDate, checkFareExpire and isFreePackage.
				FareSharedPreference.setRegisterDate(ctx, fare.getRegTime());
				FareSharedPreference.setFareExpireDate(ctx, fare.getFareEndTime());
				FareSharedPreference.setFareState(ctx, fare.getState());
				FareSharedPreference.setFeeType(ctx, fare.getFeeType());
				FareSharedPreference.setMealType(ctx, fare.getFareMetaType());
				FareSharedPreference.setPackageType(ctx, fare.getPackageType());
				
				// The oem type must be saved before getFareList below, which reads it back from
				// preferences. If this request fails, the previously stored type is used instead.
				Map<String, Object> result = new OemInfoFactory().getOemType(ctx, otherAccount);
				if (Integer.valueOf(result.get("ret").toString()) == 0) {
					String oemType = result.get("oem_type").toString();
					OemConstantSharedPreference.setOemType(ctx, oemType);
					
					new OemInfoFactory().getOemInfo(ctx, oemType);
				}
				
				// 首先请求各套餐开通的功能
				new FareFactory(ctx).getFareDetail(fare.getFareId(), controlType);
				
				// For another child account the version comes from getVersion; otherwise it comes
				// from getAccountVersion. A value of 2 fetches school fare detail for the bound
				// id. Any other value resets the teaching and notice flags to 0.
				if (isOtherChild) {
					if (LibConstantSharedPreference.getVersion(ctx) == 2) {

						new FareFactory(ctx).getSchoolFareDetail(LibConstantSharedPreference.getBindId(ctx));
					} else {
						OemConstantSharedPreference.setWisdomTeachingSate(ctx, 0);
						OemConstantSharedPreference.setMsgNoticeSate(ctx, 0);
					}
				} else {
					if (LibConstantSharedPreference.getAccountVersion(ctx) == 2) {
						new FareFactory(ctx).getSchoolFareDetail(LibConstantSharedPreference.getBindId(ctx));
					} else {
						OemConstantSharedPreference.setWisdomTeachingSate(ctx, 0);
						OemConstantSharedPreference.setMsgNoticeSate(ctx, 0);
					}
				}
				Map<String, Object> mResult = new FareFactory(ctx).getFareList(OemConstantSharedPreference.getOemType(ctx), FareSharedPreference.getFeeType(ctx));
				if (mResult != null) {
					if (Integer.valueOf(mResult.get("ret").toString()) == 0 && mResult.get("tip_mode") != null) {
						// Tip mode defaults to 1 when the returned value cannot be parsed as an
						// int.
						LibConstantSharedPreference.setTipMode(ctx, StringUtil.stringToInt(mResult.get("tip_mode").toString(), 1));
					}										
				}
			}
		}
		// The fare map is returned whatever the later steps did, and the post step in
		// syncFareExpireDate ignores it.
		return returnFares;
    }
    /**
     * 套餐更新成功做相应的处理
     */
    public void fareExpireHandle(String action, Context ctx){
    	//设置oem信息加载完成
    	OemConstantSharedPreference.setLoadOemDetailComplete(ctx, true);
    	
		// The broadcast for the given action is sent only when running inside the child package.
		if (ctx.getPackageName().equals("com.lanveno.lssw.child")) {
			StartActivityUtil.sendBroadcast(ctx, action);
		}
		
		// When the package is close to expiring, a broadcast tells the launcher receiver to show
		// the tip.
		boolean bool = new FareCheckControl().isFareExpireTip(ctx);
		if (bool) {
			Intent mIntent = new Intent("com.pelmetia.txtw.launcher.receiver.ExpireTipReceiver");
			ctx.sendBroadcast(mIntent);
		}


		if (!CustomMachineUtil.isCustomMachine(ctx)) {
			Boolean state = false;
			int oldValue = OemConstantSharedPreference.getOldDeskState(ctx);
			int newValue = OemConstantSharedPreference.getHaveDeskSate(ctx);
			// The old desk state is overwritten with the new one, so a given change triggers the
			// restart only once.
			if (oldValue != newValue) {
				state = true;
				OemConstantSharedPreference.setOldDeskState(ctx, newValue);
			}

			boolean isExit = ctx.getPackageName().equals("com.lanveno.lssw.child");

			// In the child package, a changed desk state exits the application and opens the QR
			// code login screen.
			if(state && isExit){
				LibApplication.getInstance().exit();
				StartActivityUtil.startActivity(ctx, "com.lanveno.lssw.child",
						"com.melsarel.child.activity.ChildQrCodeLoginActivity");
			}
		}

	}
	
	//更新套餐的流程
	public void syncFareExpireDate(final String action, final Context ctx, final boolean isContentReceiver, final String otherAccount, final boolean isOtherChild, final int controlType){
		// The prepare step does nothing. fareExpireHandle runs after the background call even when
		// the fare fetch failed.
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {

			@Override
			public Void call() {
				return null;
			}
		
		}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
		
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener progressListener) {
				return fareExpireBackgroundCall( action, ctx,  isContentReceiver, otherAccount,  isOtherChild,  controlType);
			}
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
	
		@Override
			public void handle(Map<String, Object> result) {
			fareExpireHandle( action, ctx);
		}
	}, null);
	}
	
	/**
	 * 
	 * @Description 检查套餐是否过期，返回true表示套餐过期
	 */
	public static boolean checkFareExpire(Context ctx) {
		boolean isOutOfDate = false;
		
		if (!isFreeOemType(ctx)) {
			String dateString = FareSharedPreference.getFareExpireDate(ctx);
			// The comparison uses string order, which matches time order only when both strings
			// share the same fixed-width format. Unlike isFareExpireDate, an equal time counts as
			// expired and a fare state of 0 is ignored.
			if (!StringUtil.isEmpty(dateString)) { // 跟着服务器时间走
				Date serviceDate = LibCommonUtil.getServiceTimeOfLocal(ctx);
				String dateTimeString = DateTimeUtil.dateConvertDateTimeString(serviceDate);
				if (dateString.compareTo(dateTimeString) <= 0) {
					isOutOfDate = true;
				}
			}
		}
		
		return isOutOfDate;
	}
	
	public Map<String, Object> syncOemInfoAndFareExpireDate(Context ctx, boolean isContentReceiver, String otherAccount, boolean isOtherChild, int controlType){
		// 获取用户的oem类型
		Map<String, Object> returnMap = new OemInfoFactory().getOemType(ctx, otherAccount);
		if (Integer.valueOf(returnMap.get("ret").toString()) == 0) {
			
			String oemType = returnMap.get("oem_type").toString();
							
			Map<String, Object> returnOemInfoMap = new OemInfoFactory().getOemInfo(ctx, oemType);
			// A null oem info map, or one with no "ret", is treated as success and the chain goes
			// on.
			if (returnOemInfoMap == null || returnOemInfoMap.get("ret") == null
					|| Integer.valueOf(returnOemInfoMap.get("ret").toString()) == 0) {
						
				// 从服务器获取套餐到期时间
				Map<String, Object> returnFares = new FareFactory(ctx).getFare(otherAccount);
				if (returnFares != null && returnFares.size() > 0 && returnFares.get("ret").equals(0)) {
					FareEntity fare = (FareEntity) returnFares.get("fare");
					
					if (fare != null) {
						System.out.println("套餐到期时间 :" + fare.getFareEndTime() + ", 套餐类型 ： " + fare.getFareId());
						// Only three fare fields are stored here, against six in
						// fareExpireBackgroundCall, and the oem type is never saved.
						FareSharedPreference.setFareExpireDate(ctx, fare.getFareEndTime());
						FareSharedPreference.setFareState(ctx, fare.getState());
						FareSharedPreference.setFeeType(ctx, fare.getFeeType());
						
						// 首先请求各套餐开通的功能
						Map<String, Object> returnFareDetailMap = new FareFactory(ctx).getFareDetail(fare.getFareId(), controlType);
						// On success a school-version account returns the school fare detail map
						// instead. In every other case the fare detail map is returned, whether or
						// not it succeeded.
						if (returnFareDetailMap != null && returnFareDetailMap.size() > 0 && returnFareDetailMap.get("ret").equals(0)) {
							if (isOtherChild) {
								if (LibConstantSharedPreference.getVersion(ctx) == 2) {

									Map<String, Object> returnSchoolFareDetailMap = new FareFactory(ctx).getSchoolFareDetail(LibConstantSharedPreference.getBindId(ctx));
									return returnSchoolFareDetailMap;
								}
							} else {
								if (LibConstantSharedPreference.getAccountVersion(ctx) == 2) {
									Map<String, Object> returnSchoolFareDetailMap = new FareFactory(ctx).getSchoolFareDetail(LibConstantSharedPreference.getBindId(ctx));
									return returnSchoolFareDetailMap;
								}
							}
							return returnFareDetailMap;
						}
						return returnFareDetailMap;
					}
					return returnFares;
				} else {
					return returnFares;//获取套餐详情失败
				}
			} else {
				return returnOemInfoMap;//获取oem信息失败
			}
		}
		return returnMap;//获取用户oem类型失败
	}

	public void startFareRemindActivity(Context mContext, Date dateExpire, String account) {
		showExpiringTip(mContext, dateExpire, account);
	}

	/**
	 * 检查是否需要提示套餐即将到期
	 * @param context
	 * @return
	 */
	public boolean isFareExpireTip(Context context) {
		boolean flag = false;
		// Only a package that is not yet expired can need the upcoming tip. The current date comes
		// from the device clock, not the server time used by checkFareExpire.
		if (!checkFareExpire(context)) {
			String fareExpireDate = FareSharedPreference.getFareExpireDate(context);
			String currentDateTime = DateTimeUtil.getDateTimeByFormat("yyyy-MM-dd");
			if(StringUtil.isEmpty(fareExpireDate) || StringUtil.isEmpty(currentDateTime)){
				return flag;
			}
			// The flag becomes true if any of the 7-, 3- or 1-day checks returns true for the two
			// date strings.
			if (DateTimeUtil.computeTwoDaysWithInSpecified(currentDateTime, fareExpireDate, 7)) {
				flag = true;
			}
			if (DateTimeUtil.computeTwoDaysWithInSpecified(currentDateTime, fareExpireDate, 3)) {
				flag = true;
			}
			if (DateTimeUtil.computeTwoDaysWithInSpecified(currentDateTime, fareExpireDate, 1)) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * 显示套餐到期提示
	 * @param context
	 * @param dateExpire
	 * @param account
	 */
	public void showExpiringTip(Context context, Date dateExpire, String account){
		if (context != null) {
			String content;
			// The dialog text is the expired wording when checkFareExpire is true, and the
			// upcoming wording built from dateExpire otherwise.
			if (checkFareExpire(context)) {
				FareTipControl fareTipControl = new FareTipControl();
				content = fareTipControl.getExpiredSmsOrderTip(context, account);

			} else {
				FareTipControl fareTipControl = new FareTipControl();
				content = fareTipControl.getUpcomingSmsOrderTip(context, dateExpire, account);

			}
			new MaterialDialog.Builder(context).title(R.string.str_tip)
					.content(content).positiveTxt(R.string.str_i_already_know).show();
		}
	}
	
	/**
	 * 切换到用户主界面
	 *
	 */
	public interface GotoLauncherInterface{
		/**
		 * Callback for returning to the user's main screen; the public static field above holds
		 * the instance.
		 */
		void gotoLauncherInterface();
	}
}
