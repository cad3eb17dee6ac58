/*
 * Runs the child-mode startup sequence when the activity is created: mode switching, service
 * starts, strategy and holiday setup, fare syncing, listener registration and application loading.
 * It also installs a static FareCheckControl callback that sends the user to the desk and finishes
 * this activity. For the GZRRT OEM type, a background thread polls once a second and posts to
 * mHandler, which opens the parent download guide on the main thread and clears its flag.
 * onDestroy stops that thread and drops any pending messages. Subclasses route keys through the
 * three-argument onKeyDown to toggle a settings view or leave.
 */
package com.pelmetia.txtw.launcher.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.pelmetia.txtw.launcher.control.AllApplicationControl;
import com.lanveno.lssw.child.LauncherModel;
import com.melsarel.app.market.lib.data.listener.AppDisablePackageNameListener;
import com.melsarel.base.utils.UMengUtil;
import com.melsarel.child.ChildFragmentActivity;
import com.melsarel.child.activity.ParentDownloadGuideActivity;
import com.melsarel.child.control.HolidayNotifyControl;
import com.melsarel.child.control.SoftUseStateControl;
import com.melsarel.child.dao.SoftwareManageDao;
import com.melsarel.child.listener.SoftAuditListener;
import com.melsarel.child.service.BootService;
import com.melsarel.child.service.PushService;
import com.melsarel.child.service.TxtwService;
import com.melsarel.child.strategy.PhoneScreenStrategy;
import com.melsarel.child.strategy.TimeStrategy;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.child.util.ChildLwMachineUtil;
import com.melsarel.child.util.ForceUpdateUtil;
import com.melsarel.library.LibApplication;
import com.melsarel.library.control.FareCheckControl;
import com.melsarel.library.control.TxtwDeviceAdminControl;
import com.melsarel.library.entity.Models;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.OemConstantSharedPreference;

import java.util.HashMap;

public class NoLauncherBaseActivity extends ChildFragmentActivity {

    private static final LauncherModel sModel = new LauncherModel();

    /**
     * Set in onCreate and again by loginSuccessedEvent; the disable-package listener reads it
     * whenever the map is requested.
     */
    private Context context;

    /**
     * Created only for the GZRRT OEM type, so it is null otherwise, which is why onDestroy checks
     * it.
     */
    private Thread mGuideThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Runs before the fare callback is installed; the whole startup sequence executes on the
        // calling thread during onCreate.
        loginSuccessedEvent(context);
        // Stored in a static field, so the most recently created instance is the one finished when
        // FareCheckControl calls it.
        FareCheckControl.gotoLauncherInterface = new FareCheckControl.GotoLauncherInterface() {

            @Override
            public void gotoLauncherInterface() {
                ChildCommonUtil.childGoToDesk(NoLauncherBaseActivity.this);
                finish();
            }
        };

        if(OemConstantSharedPreference.getOemType(this).equals("GZRRT")){
            mGuideThread = new Thread(){
                @Override
                public void run() {
                    // The loop ends when the guide flag turns false, which mHandler does after
                    // launching the guide, or when the thread is interrupted while sleeping. Each
                    // pass queues one message delayed by a second, so the flag is checked again on
                    // the main thread before anything is started.
                    while (ChildConstantSharedPreference.getParentDownloadGuideIsShow(NoLauncherBaseActivity.this)) {
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                        // 每秒检查一次
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            // An interrupt from onDestroy ends the thread here instead of letting
                            // it keep polling.
                            return;
                        }
                    }
                }
            };
            mGuideThread.start();
        }

    }

    Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Needs both the guide flag and an active device admin; clearing the flag right after
            // starting the guide makes any still-queued messages do nothing and stops the polling
            // loop.
            if (ChildConstantSharedPreference.getParentDownloadGuideIsShow(NoLauncherBaseActivity.this)&&new TxtwDeviceAdminControl().isAdminActive(NoLauncherBaseActivity.this)) {
                Intent intent = new Intent(NoLauncherBaseActivity.this,ParentDownloadGuideActivity.class);
                startActivity(intent);
                ChildConstantSharedPreference.setParentDownloadGuideIsShow(NoLauncherBaseActivity.this, false);

            }

        };
    };

    @Override
    protected void onDestroy() {
        if (mGuideThread != null) {
            mGuideThread.interrupt();
        }
        // Drops messages the poller queued, so none of them starts the guide after this activity
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 用于登录成功后操作事件
     */
    public void loginSuccessedEvent(Context context) {
        this.context = context;
        //进入正常模式
        if (CustomMachineUtil.isLwMachine(context))
            ChildLwMachineUtil.switchLwMode(context, true);
        ChildCommonUtil.inEnableMode(context);

        ChildCommonUtil.startTxtwService(context, BootService.class);
        // On that model the calling thread pauses for ten seconds before the rest of the startup
        // continues; when called from onCreate, that is the main thread.
        if (Models.isModel("SCH-I739")) {
            try {
                Thread.sleep(10000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PhoneScreenStrategy.getInstance().saveRingtone(context);
        SoftwareManageDao softwareManageDao = new SoftwareManageDao(context);
        softwareManageDao.alterTableField();
        //注册umeng统计
        UMengUtil.loadUmeng(context);
        //启动TxtwService
        TxtwService.startService(context);
        //启动推送服务
        PushService.startServiceByBindId(context);
        //缓存当前版本系统信息
        ForceUpdateUtil.cacheCurrentVersion(context);
        //启动, 以及保存当前获取的策略信息
        TimeStrategy.getInstance().initCurrentStrategy(context);
        //节假日通知
        new HolidayNotifyControl().getHolidayNotifyInMainThread(context);
        //同步套餐，完成后刷新桌面的菜单
        new FareCheckControl().syncFareExpireDate("com.pelmetia.txtw.launcher.receiver.FareCompleteReceiver", context, true,
                ChildCommonUtil.getLoginUserName(context), true, 2);
        // Listeners are registered and loaders started only after the services and strategies
        // above are set up.
        setListener();
        startLoaders(context);
    }

    private void startLoaders(Context context){
        SoftUseStateControl.getInstance(context).getDisableMap();
        // Given the application context rather than this activity, so the loading work does not
        // hold on to the activity.
        AllApplicationControl.getInstance().startReadingApplications(context.getApplicationContext());
    }

    private void setListener(){
        // Clearing both listener lists first leaves this activity's listener as the only one on
        // AppDisablePackageNameListener, even when loginSuccessedEvent runs more than once.
        SoftAuditListener.removeAllListener();
        AppDisablePackageNameListener.removeAllListener();
        AppDisablePackageNameListener.addListener(appDisablePackageNameListener);
    }

    /**
     * Field initializers run before onCreate, so this is already non-null when setListener
     * registers it.
     */
    private AppDisablePackageNameListener.AppDisablePackageNameDataListener appDisablePackageNameListener = new AppDisablePackageNameListener.AppDisablePackageNameDataListener() {

        @Override
        public HashMap<String, Integer> onChanged() {
            return SoftUseStateControl.getInstance(context).getDisableMap();
        }
    };

    /**
     * Overloads rather than overrides Activity.onKeyDown, so it runs only when a subclass passes
     * in its keys and its settings view. Menu and back return true to consume the key; any other
     * key goes to the superclass handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event, View view) {
        boolean result = true;
        if (KeyEvent.KEYCODE_MENU == keyCode) {
            showSetView(view);
        } else if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back exits the application through LibApplication and then starts the forced native
            // desk.
            LibApplication.getInstance().exit();
            ChildCommonUtil.startForceNativeDesk(this);
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    public void showSetView(View view) {
        // A null view is ignored; an invisible or gone view is shown, and a visible one is set to
        // gone.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        } else if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
