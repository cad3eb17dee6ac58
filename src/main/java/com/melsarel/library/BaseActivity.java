/*
 * Registers every activity with LibApplication on create and unregisters it on destroy, so the
 * application can finish activities in bulk or find the latest one. onResume and onPause are
 * forwarded in pairs to UMengUtil. On resume in the child client package, unless CustomMachineUtil
 * reports an Lw machine, it prompts for device admin activation.
 */
package com.melsarel.library;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.melsarel.base.utils.UMengUtil;
import com.melsarel.library.control.TxtwDeviceAdminControl;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.CustomToastUtil;

public class BaseActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with removeActivity in onDestroy; a subclass that skips either super call leaves
        // the application's list out of step.
        LibApplication.getInstance().addActivity(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMengUtil.onResume(this);
        // This runs on every resume, so while admin stays inactive the toast and activation screen
        // reappear each time the activity comes back to the front.
        if ("com.lanveno.lssw.child".equals(getPackageName())) {
            // Ask for device admin activation on the child client, except on Lw machines
            if(!CustomMachineUtil.isLwMachine(this)){
                TxtwDeviceAdminControl mTxtwDeviceAdminControl = new TxtwDeviceAdminControl();
                if(!mTxtwDeviceAdminControl.isAdminActive(this)){
                    CustomToastUtil.toastInfo(this, getString(R.string.str_activate_device_tip));
                    mTxtwDeviceAdminControl.startAdminActive(this);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMengUtil.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps a dying activity out of getLastActivity and
        // the bulk finish methods.
        LibApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }



    /**
     * The cast is unchecked, so a wrong target type only fails with ClassCastException where the
     * caller assigns the result.
     */
    protected <T extends View> T generateFindViewById(int id){
        return (T)findViewById(id);
    }


}
