package com.melsarel.library.control;

import android.content.Context;

import com.melsarel.library.R;

public class ProductsOemControl {
	private static final String OEM_TYPE_TG = "TG";
	private static final String REGISTERED_FROM_YINGYH = "Yingyh";
	
	/**
	 * True only when both string resources match exactly, with case counted.
	 */
	public static boolean isTgYingyh(Context context){
		String oemType = context.getString(R.string.str_oem_type);
		String registeredForm = context.getString(R.string.str_registered_form);
		if(OEM_TYPE_TG.equals(oemType) && REGISTERED_FROM_YINGYH.equals(registeredForm)){
			return true;
		}
		return false;
	}

}
