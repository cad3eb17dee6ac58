/*
 * Answers an app-start broadcast: for ACTION_START it opens the QR login or activation screens as
 * needed, writes a start entry to the sdcard log, and broadcasts ACTION_START_CALLBACK with the
 * current activation state, while other actions are ignored.
 */
package com.lanveno.lssw.child;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.child.activity.ChildQrCodeLoginActivity;
import com.melsarel.library.util.LibConstantSharedPreference;

public class LwAppStartReceiver extends BroadcastReceiver {
    
    public static final String TAG = LwAppStartReceiver.class.getSimpleName();
    
    public static final String ACTION_START = "com.lanveno.lssw.child.action.LWAPP_START";
    public static final String ACTION_START_CALLBACK = "com.lanveno.lssw.child.action.LWAPP_START_CALLBACK";
    
    public static final String PACKAGENAME = "packageName";
    public static final String ACTIVATE_STATE = "activate_state";
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if(!intent.getAction().equals(ACTION_START)){
            return;
        }
        
        // Both checks run independently, so a user who is neither logged in nor activated gets
        // both screens started.
        if(!LibConstantSharedPreference.getUserIsLogin(context)){
            StartActivityUtil.startActivity(context, ChildQrCodeLoginActivity.class);
        }
        if (LibConstantSharedPreference.getUserNeedActivate(context)) {
            StartActivityUtil.startActivity(context, 
                    context.getPackageName(), "com.melsarel.child.activity.ActivateActivity");
        }
        
        String pName = intent.getStringExtra(PACKAGENAME);
        // Falls back to a fixed label when the sender gave no package name.
        if(StringUtil.isEmpty(pName)){
            pName ="unknown app";
        }
        FileUtil.FileLogUtil.writeLogtoSdcard(TAG, pName+"======Started", true);
        
        callbackBroadcast(context);
    }
    
    private void callbackBroadcast(Context context){
        // The state is 1 only when logged in and not needing activation, else 0; it is read right
        // after starting the screens, so it reflects the state before the user acts on them.
        int activateState = 0;
        if(LibConstantSharedPreference.getUserIsLogin(context)
                && !LibConstantSharedPreference.getUserNeedActivate(context)){
            activateState = 1;
        }
        Intent intent = new Intent(ACTION_START_CALLBACK);
        intent.putExtra(ACTIVATE_STATE, activateState);
        context.sendBroadcast(intent);
    }

}
