package com.melsarel.library.control;

import android.content.Context;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.BackgroundCall;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.IProgressListener;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.PostCall;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate.PrepareCall;
import com.melsarel.library.R;
import com.melsarel.library.activity.PhoneNumberFoundActivity;
import com.melsarel.library.control.LocationTimeTickControl.OnLocationTimeTick;
import com.melsarel.library.factory.PhoneNumberFoundFactory;
import com.melsarel.library.json.parse.PhoneNumberFoundJsonParse;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.util.PhoneInfoUtil;
import com.melsarel.library.util.PhoneInfoUtil.IvalidImsiException;
import com.melsarel.library.util.SmsSendUtil;
import com.melsarel.library.util.SmsSendUtil.SmsSendResultInterface;

import java.util.Map;
import java.util.Random;

/**
 * Asks the server for the phone number by IMSI. If none is known, it sends an SMS and then polls
 * until the number appears.
 */
public class PhoneNumberFoundControl {
	
	private PhoneNumberFoundActivity activity;
	private SmsSendUtil mSmsSendUtil;
	private OnLocationTimeTick timeTick = new OnLocationTimeTick(){
		@Override
		public void onLocationTimeTick() {
			activity.getImsiInMainThread();
		}
	};
	
	public PhoneNumberFoundControl(PhoneNumberFoundActivity activity){
		this.activity = activity;
		// Replaces the global tick listener, so every tick asks this activity to read the IMSI
		// again.
		LocationTimeTickControl.setmOnLocationTimeTick(timeTick);
	}
	
	/**
	 * 发送短信请求
	 */
	public void isExistSim(final String imsi) {
		AsyncTaskEmulate.startAsyncTask(new PrepareCall<Void>() {
			public Void call() {
				return null;
			}
		}, new BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(IProgressListener progress) {
				
				boolean connectSuccess = new LibLoginControl().connectInterface(activity);
				if(connectSuccess){
					return new PhoneNumberFoundFactory().phoneNumberFound(activity,imsi);
				}
				// Returns null when the connection fails, so the post step receives null.
				return null;
			}
		}, new PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> result) {
				if (activity != null && !activity.isFinishing()) {
					
					if(RetStatus.isAccessServiceSucess(result)){
						String strPhoneNum = (String) result.get(PhoneNumberFoundJsonParse.PHONE);
						// The server was reached but has no number, so the SMS fallback runs.
						if(!StringUtil.isEmpty(strPhoneNum)){
							activity.setPhoneNumber(strPhoneNum);
						}else{
							sendSmsCat();
						}
					}else{
						activity.toRegisterTip();
					}
				}
			}
		}, null);
	}
	
	private void sendSmsCat(){
		
		if(mSmsSendUtil == null){
			mSmsSendUtil = new SmsSendUtil();
		}
		
		String[] smsCats = activity.getResources().getStringArray(R.array.sms_cat);
		Random random = new Random();
		// sms_cat must not be empty, because nextInt(0) throws.
		int index = random.nextInt(smsCats.length);
		String strSmsCatPhone = smsCats[index];
		mSmsSendUtil.setSmsSendResultInterface(smsSendResult);
		StringBuilder strText = new StringBuilder();
		// Message format is "oemType,deviceId,imsi\n". If reading the IMSI throws, nothing is sent
		// and neither callback fires, so polling never starts.
		try {
			strText.append(OemConstantSharedPreference.getOemType(activity));
			strText.append(",");
			strText.append(PhoneInfoUtil.getDeviceID(activity));
			strText.append(",");
			strText.append(PhoneInfoUtil.getImsi(activity));
			strText.append("\n");
			mSmsSendUtil.sendSms(activity, strSmsCatPhone, strText.toString());
		} catch (IvalidImsiException e) {
			e.printStackTrace();
		}
		
	}
	
	private SmsSendResultInterface smsSendResult = new SmsSendResultInterface(){
		
		@Override
		public void onSendSuccess(Context context, String phone, String message) {
			// 启动定位
			LocationTimeTickControl.getInstance().startLocationTimeTick();
		}
		
		@Override
		public void onSendFailure(Context context, String phone, String message) {
			activity.toRegisterTip();
		}
		
	};
	
}
