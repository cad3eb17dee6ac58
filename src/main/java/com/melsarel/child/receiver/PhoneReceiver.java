/*
 * Tracks call state and forwards it to registered listeners. Each broadcast makes sure
 * ScreenLockControl's listener is registered and forwards outgoing-call broadcasts directly. For
 * other actions it registers a PhoneStateListener once, so later state changes arrive through
 * onCallStateChanged. handlerPhoneStateChange dispatches ringing, off-hook and idle, keeps the
 * last number in CurrentPhoneNumber and clears it on idle. The listener list, telephony manager
 * and last state are static, so all receiver instances share them.
 */
package com.melsarel.child.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.Log;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.child.control.ScreenLockControl;

import java.util.ArrayList;

public class PhoneReceiver extends BroadcastReceiver{

	public static String CurrentPhoneNumber;

	private static TelephonyManager tm;

	private static final String TAG = PhoneReceiver.class.getSimpleName();

	/**
	 * Starts as RINGING, so until the first state callback a phone broadcast is treated as
	 * ringing.
	 */
	private static int mState = TelephonyManager.CALL_STATE_RINGING;

	/**
	 * A listener must not add or remove listeners from inside its callback, because the for-each
	 * loops would then throw ConcurrentModificationException.
	 */
	private static ArrayList<OnPhoneStateChangedListener> onPhoneStateChangedListeners = new ArrayList<OnPhoneStateChangedListener>();

	public interface OnPhoneStateChangedListener{
		public void onNewOutgoingCall(Context context,Intent intent,BroadcastReceiver receiver);
		public void onRinging(String incomingNumber);
		public void onOffhook(String incomingNumber);
		public void onIdle(String incomingNumber);
	}

	/**
	 * The contains check keeps a listener from being added twice, so each listener is called once
	 * per event.
	 */
	public static void addPhoneStateChangedListener(OnPhoneStateChangedListener onPhoneStateChangedListener){
		if(!onPhoneStateChangedListeners.contains(onPhoneStateChangedListener)){
			onPhoneStateChangedListeners.add(onPhoneStateChangedListener);
		}
	}

	public static void removePhoneStateChangedListener(OnPhoneStateChangedListener onPhoneStateChangedListener){
		if(onPhoneStateChangedListeners.contains(onPhoneStateChangedListener)){
			onPhoneStateChangedListeners.remove(onPhoneStateChangedListener);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "电话接收器触发 action--->" + intent.getAction(), true);
		// Re-added on every broadcast; the duplicate check makes repeated adds harmless.
		addPhoneStateChangedListener(ScreenLockControl.onPhoneStateChangedListener);
		if(intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")){
			for(OnPhoneStateChangedListener onPhoneStateChangedListener :onPhoneStateChangedListeners){
				onPhoneStateChangedListener.onNewOutgoingCall(context,intent,this);
			}
		}
		// For this action the number comes from EXTRA_PHONE_NUMBER, or from the incoming_number
		// extra if that is empty, and is dispatched with the last known state.
		if(intent.getAction().equals("intent.action.NEW_INCOMMING_CALL")){
			String incomingNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
			if(StringUtil.isEmpty(incomingNumber)){
				incomingNumber = intent.getStringExtra("incoming_number");
			}
			CurrentPhoneNumber = incomingNumber;
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "电话接收器触发 incomingNumber--->" + incomingNumber, true);
			handlerPhoneStateChange(mState, incomingNumber);

		}else{
			// Every other action, including the outgoing-call one, reaches this branch. The
			// manager is fetched and the listener registered only once, because tm stays set
			// afterwards; the registered listener belongs to the instance that registered it.
			if(tm==null){
				tm = (TelephonyManager)context.getSystemService(context.TELEPHONY_SERVICE);	
				tm.listen(listener,android.telephony.PhoneStateListener.LISTEN_CALL_STATE);
				FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "电话接收器触发 tm--->" + tm, true);
			}

			// Only the ringing state is dispatched directly from the broadcast; the other states
			// arrive through the listener.
			if(mState==TelephonyManager.CALL_STATE_RINGING){
				String incoming_number = intent.getStringExtra("incoming_number");
				FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "电话接收器触发 incoming_number--->" + incoming_number, true);
				CurrentPhoneNumber = incoming_number;
				handlerPhoneStateChange(mState, incoming_number);
			}
		}
	}

	/**
	 * Records the new state so later broadcasts see it, then dispatches it to the listeners.
	 */
	PhoneStateListener listener=new PhoneStateListener(){
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			Log.i(TAG,"onCallStateChanged state:"+state);
			Log.i(TAG,"listener incomingNumber :"+incomingNumber);
			mState = state;
			handlerPhoneStateChange(state, incomingNumber);

		}
	};

	/**
	 * A state other than the three constants dispatches nothing but still sets CurrentPhoneNumber.
	 */
	private void handlerPhoneStateChange(int state,String number){
		CurrentPhoneNumber = number;
		switch(state){
		case TelephonyManager.CALL_STATE_RINGING:
			//响铃
			Log.i(TAG,"incomingNumber :"+number);
			for(OnPhoneStateChangedListener onPhoneStateChangedListener :onPhoneStateChangedListeners){
				onPhoneStateChangedListener.onRinging(number);
			}
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			for(OnPhoneStateChangedListener onPhoneStateChangedListener :onPhoneStateChangedListeners){
				onPhoneStateChangedListener.onOffhook(number);
			}
			break;
		case TelephonyManager.CALL_STATE_IDLE:
			for(OnPhoneStateChangedListener onPhoneStateChangedListener :onPhoneStateChangedListeners){
				onPhoneStateChangedListener.onIdle(number);
			}
			CurrentPhoneNumber = null;
			break;
		}
	}

}
