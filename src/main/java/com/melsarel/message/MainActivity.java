/*
 * Launch-only screen: it starts MessageActivity, then finish() removes itself so it is not left
 * behind on the back stack.
 */
package com.melsarel.message;

import android.app.Activity;
import android.os.Bundle;

import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.message.activity.MessageActivity;

public class MainActivity extends Activity{
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	StartActivityUtil.startActivity(this, MessageActivity.class);
		finish();
	}
}
