/*
 * Reaches the hidden telephony object behind TelephonyManager by reflection and uses it to answer
 * or end calls. The public constructor and the static getITelephony factory both fetch that object
 * once, through the non-public getITelephony method, and keep it in mData. answerRingingCall and
 * endCall then look up the method of the same name on it and invoke it with no arguments. If
 * fetching fails, mData stays null and both calls do nothing. endCallTwoCd fetches a separate
 * multi-SIM object on every call and uses mContext, which only the public constructor sets.
 */
package com.melsarel.base.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class ITelephony {
  
	private Context mContext;
	private TelephonyManager telMgr;
    private Method getITelephonyMethod;
    private Object                 mData;
    public ITelephony(Context context){
    	this.mContext=context;
    	try {
    		telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);;
			getITelephonyMethod = TelephonyManager.class.getDeclaredMethod("getITelephony", (Class[])null);
			getITelephonyMethod.setAccessible(true);
			// Any failure above leaves mData null, and that turns both call methods into no-ops.
			mData=getITelephonyMethod.invoke(telMgr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    
    public void answerRingingCall() {
      if(mData!=null){
      try {
        Method method = mData.getClass().getDeclaredMethod("answerRingingCall", new Class[0]);
        method.invoke(mData, new Object[0]);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    }

    public void endCall() {
    	if(mData!=null){
      try {
        Method method = mData.getClass().getDeclaredMethod("endCall", new Class[0]);
        method.invoke(mData, new Object[0]);
      } catch (Exception e) {
        e.printStackTrace();
      }
      }
    }

  /**
   * Unlike the public constructor, this lets exceptions from the reflective lookup reach the
   * caller instead of leaving mData null.
   */
  public static ITelephony getITelephony(TelephonyManager telMgr)
      throws Exception {
    Method getITelephonyMethod = telMgr.getClass().getDeclaredMethod(
        "getITelephony");
    getITelephonyMethod.setAccessible(true);
    return new ITelephony(telMgr, getITelephonyMethod,
        getITelephonyMethod.invoke(telMgr));
  }

  private ITelephony(TelephonyManager telMgr, Method getITelephonyMethod, Object data) {
    this.telMgr = telMgr;
    this.getITelephonyMethod = getITelephonyMethod;
    this.mData = data;
  }

  public void endCallTwoCd() {

    try {
      TelephonyManager mTelephyMgr = (TelephonyManager) mContext
          .getSystemService(Context.TELEPHONY_SERVICE);
      Method getITelephonyMethod = mTelephyMgr.getClass()
          .getDeclaredMethod("getITelephonyMSim");
      getITelephonyMethod.setAccessible(true);
      Object objITelephonyMSim = getITelephonyMethod.invoke(mTelephyMgr);
      Method intEndCall = objITelephonyMSim.getClass().getMethod("endCall",
          Integer.TYPE);
      // Ends the call on slot index 1 and then on slot 0. An exception on the first invoke skips
      // the second.
      intEndCall.invoke(objITelephonyMSim, 1);
      intEndCall.invoke(objITelephonyMSim, 0);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  
}
