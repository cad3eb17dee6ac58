/*
 * Builds the reminder texts shown before and after an order package expires, plus the text that
 * explains how to order. Each tip starts from a string resource. The variants that take a username
 * also append the order instructions stored in OemConstantSharedPreference, with the phone
 * placeholder filled in by that username.
 */
package com.melsarel.library.control;

import android.content.Context;

import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.library.R;
import com.melsarel.library.util.OemConstantSharedPreference;

import java.util.Date;

public class FareTipControl {
	/**
	 * Token searched for in the stored order info; String.replace swaps every occurrence, not just
	 * the first.
	 */
	public static final String PHONE_NUMBER_REPLACE = "{phoneno}";
	
	public String getUpcomingSmsOrderTip(Context context,Date dateExpire,String username){
	    // The expiry date is formatted with a year-month-day pattern that contains literal unit
	    // characters, then passed as the resource's format argument.
	    String strMessage=context.getString(R.string.str_order_expiring_header_tylw,  DateTimeUtil.convertDateToString(dateExpire, "yyyy年MM月dd日"));
	    String strOrderMessage =OemConstantSharedPreference.getOrderInfo(context);
	    strOrderMessage = strOrderMessage.replace(PHONE_NUMBER_REPLACE, username);
	    strMessage += strOrderMessage;
		return strMessage; 
	}
	
	
	public String getUpcomingOrderTip(Context context,Date dateExpire){
		// Uses the same date formatting as the SMS variant, but with a different header resource
		// and no appended order info.
		String strMessage=context.getString(R.string.str_order_expiring_header_lssw,  DateTimeUtil.convertDateToString(dateExpire, "yyyy年MM月dd日")); 
		return strMessage; 
	}
	
    public String getExpiredSmsOrderTip(Context context,String username){
    	// The expired header takes no date argument, unlike the expiring headers.
    	String strMessage=context.getString(R.string.str_order_expired_header_tylw); 
    	String strOrderMessage =OemConstantSharedPreference.getOrderInfo(context);
    	strOrderMessage = strOrderMessage.replace(PHONE_NUMBER_REPLACE, username);
    	strMessage += strOrderMessage;
		return strMessage; 
	}
	
	public String getExpiredOrderTip(Context context){
		String strMessage=context.getString(R.string.str_order_expired_header_lssw); 
		return strMessage; 
	}
	
	public String getOrderWayTip(Context context,String username){
		// Same append-and-replace steps as the SMS tips, but behind the order-way header.
		String strMessage=context.getString(R.string.str_order_way_header); 
    	String strOrderMessage =OemConstantSharedPreference.getOrderInfo(context);
    	strOrderMessage = strOrderMessage.replace(PHONE_NUMBER_REPLACE, username);
    	strMessage += strOrderMessage;
		return strMessage; 

	}
}
