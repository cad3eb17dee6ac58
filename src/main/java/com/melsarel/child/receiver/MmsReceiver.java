/*
 * Passes every broadcast straight to SmsManagerReceiver and adds no handling of its own.
 */
package com.melsarel.child.receiver;

import android.content.Context;
import android.content.Intent;

public class MmsReceiver extends SmsManagerReceiver{

	
	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
	}

}
