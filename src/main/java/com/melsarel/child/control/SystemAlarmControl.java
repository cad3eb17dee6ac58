/*
 * Builds an intent that opens the alarm clock and launches it. On the "EBEN T7" model the intent
 * targets the deskclock component directly. On other models the method looks up handlers for
 * ACTION_SET_ALARM and switches to an intent aimed at a system app's activity. Each package chosen
 * this way is registered with ScreenLockControl. The launcher starts the intent itself when no
 * component was chosen and otherwise starts the chosen app by package name.
 */
package com.melsarel.child.control;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.AlarmClock;

import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.base.utils.application.ApplicationManageUtil;

import java.util.List;

/**
 * 系统闹钟功能Control
 */
public class SystemAlarmControl {

    /**
     * 闹钟设置
     * @param context
     */
    public static void startActivityForAlarmClockSetting(Context context){
        try {
            Intent intent=getIntentForAlarmClockSetting(context);
            // With no component, meaning no system handler was found, the plain ACTION_SET_ALARM
            // intent is sent; otherwise only the package name is used and the chosen activity is
            // not.
            if(intent.getComponent()==null){
                context.startActivity(intent);
            }else{
                String packageName =intent.getComponent().getPackageName();
                StartActivityUtil.startActivity(context, packageName);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 闹钟设置
     */
    public static Intent getIntentForAlarmClockSetting(Context context){
        Intent intent=null;
        try{
            intent=new Intent(
            AlarmClock.ACTION_SET_ALARM);
            if(Build.MODEL.equals("EBEN T7")){
                intent.setComponent(new ComponentName("com.android.deskclock", "com.android.deskclock.AlarmClock"));
                ScreenLockControl.addAllowPackageNameByIntent(context, intent);
                // This early return skips the FLAG_ACTIVITY_NEW_TASK line below.
                return intent;
            }
            List<ResolveInfo> infos=context.getPackageManager().queryIntentActivities(intent, 0);
            if(infos!=null){
                // Each matching system app replaces the intent, so the last match is launched, but
                // every match is added to ScreenLockControl.
                for(ResolveInfo info:infos){
                    if(ApplicationManageUtil.isSystemAppOrUpdate(info.activityInfo.applicationInfo)){
                        // The replacement intent carries only a component and no action.
                        intent = new Intent();
                        intent.setComponent(new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name));
                        ScreenLockControl.addAllowPackageNameByIntent(context, intent);
                    }
                }
            }
            // Set on whichever intent remains after the loop, which is either the original action
            // intent or the last component intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }catch(Exception e){
            // 出错时返回已构造的intent
        }
        return intent;
    }

}
