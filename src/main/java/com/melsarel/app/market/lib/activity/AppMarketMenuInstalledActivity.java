/*
 * Lists the apps installed on the phone in a PageListView and keeps the list current. The data is
 * reloaded through AppMarketControl on every onResume and whenever a package-added broadcast
 * arrives, while the silent-uninstall callback removes the matching entry in place. The back key,
 * the title-bar back icon and the Home key all go through startDesk, which finishes the activity
 * and, when it was opened from the desktop on one particular device model, starts that device's
 * launcher. The listener, Home watcher and receiver set up in onCreate are released in onDestroy.
 */
package com.melsarel.app.market.lib.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarel.app.market.lib.R;
import com.melsarel.app.market.lib.adapter.AppMarketInstalledAppAdapter;
import com.melsarel.app.market.lib.control.AppMarketControl;
import com.melsarel.app.market.lib.entity.AppMarketInstalledAppEntity;
import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.library.BaseActivity;
import com.melsarel.library.data.listener.SilentUnInstallListener;
import com.melsarel.library.entity.Models;
import com.melsarel.library.homekey.HomeWatcher;
import com.melsarel.library.homekey.OnHomePressedListener;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.CustomToastUtil;
import com.melsarel.library.view.PageListView;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 手机已安装应用列表
 * 
 * */
public class AppMarketMenuInstalledActivity extends BaseActivity {
    public static final String  INSTALLED_APP_ENTITY = "intalledAppEntity";
    
    /**是否从桌面进入*/
    public static String isDesk = "isDesk";
    public static int desk = 1;
    public static int notDesk = 0;
    /**
     * This is static, so every instance shares it and it outlives the activity; onCreate
     * overwrites it from the isDesk extra and defaults to notDesk.
     */
    public static int isExitDesk = notDesk;
    private TextView tvTitleBarMainTitle;
    private ImageView ivTitleBarMainBack;
    
    private PageListView mPageListView;
    private AppMarketInstalledAppAdapter adapter;
    /**
     * The same list object goes to the adapter and to updateInstalledApp, and the uninstall
     * handler removes entries from it in place before resetting the adapter's data.
     */
    private List<AppMarketInstalledAppEntity> mDatalist = new LinkedList<AppMarketInstalledAppEntity>();
    
     /**标题数据  */
    private String title;
    
    /**app逻辑控制类 */
    private AppMarketControl control ;
    
    /**
     * 按Home键返回桌面
     */
    private HomeWatcher mHomeWatcher = null;
    
    /**监听静默卸载广播*/
    private SilentUnInstallListener.SilentUnInstallDataListener silentUnInstallDataListener = new SilentUnInstallListener.SilentUnInstallDataListener() {
        
        @Override
        public void onReceived(int result, String packageName) {
            // Only a result of 1 is acted on, and only once the adapter exists, which is after the
            // first data load has reached setAdapter.
            if (result != 1 || adapter == null) {
                return;
            }
            // 更新列表
            int curPosition = -1;
            int count = mDatalist.size();
            // Linear search for the first entry with the reported package name. For entries A, B,
            // C with B removed, curPosition becomes 1 and only that entry is dropped; an unknown
            // package leaves it at -1 and the list untouched.
            for (int i = 0; i < count; i++) {
                AppMarketInstalledAppEntity curEntity = mDatalist.get(i);
                if (curEntity.getPackageName().equals(packageName)) {
                    curPosition = i;
                    break;
                }
            }
            if (curPosition != -1) {
                mDatalist.remove(curPosition);
                adapter.setData(mDatalist);
                adapter.notifyDataSetChanged();
            }
        }
    };
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        super.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.app_market_app_installed_activity);
        super.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar_common);
        
        Intent intent = getIntent();
        
        title = intent.getStringExtra("menuItemDetailTitle");
        // The toast below appears only when the caller passed isDesk equal to desk.
        isExitDesk = intent.getIntExtra(isDesk, notDesk);
        if(isExitDesk == desk){
            CustomToastUtil.toastSmile(this, getResources().getString(R.string.str_lv_silent_unstall));
        }
        setView();
        setValue();
        setListener();
        //  按Home键返回桌面
        mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {

            @Override
            public void onHomePressed() {
                startDesk();
            }

            @Override
            public void onHomeLongPressed() {
            }
        });
        mHomeWatcher.startWatch();

    }
    
    private void setView(){
        ivTitleBarMainBack = (ImageView) findViewById(R.id.img_title_bar_main_back);
        tvTitleBarMainTitle = (TextView) findViewById(R.id.txt_title_bar_main_title);
        mPageListView = (PageListView) findViewById(R.id.pagelistview_menu_installed);
    }
    
    /**
     *功能描述 设置数据/初始化数据
     */
    private void setValue(){
        tvTitleBarMainTitle.setText(title);
        ivTitleBarMainBack.setImageResource(R.drawable.app_market_go_back);
        control = new AppMarketControl();
    }
    
    /**
     *功能描述 设置适配器
     */
    private void setAdapter(){
        // The adapter is built once, bound to mDatalist; later loads only notify it of changes.
        if(adapter==null){
            adapter = new AppMarketInstalledAppAdapter(this, mDatalist);
            mPageListView.setAdapter(adapter);
        }
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
        mPageListView.hideFotterMoreView();
    }
    
    /**
     *功能描述 监听
     */
    private void setListener() {
        ivTitleBarMainBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startDesk();
            }
        });
        // Both registrations are undone in onDestroy, which calls unregisterReceiver on the
        // receiver registered here.
        SilentUnInstallListener.addListener(silentUnInstallDataListener);
        registerInstallBroadCastReceive();
    }
    
    /**
     * 按返回键返回桌面
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back key down calls startDesk and the event is consumed (true is returned); the
        // matching key up and all other keys go to the default dispatch.
        boolean ret = true;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK: // 返回键
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                   startDesk();
                } else {
                    ret = super.dispatchKeyEvent(event);
                }
                break;
            default:
                ret = super.dispatchKeyEvent(event);
        }
        return ret;
    }
    private void startDesk() {
        AppMarketMenuInstalledActivity.this.finish();
        // The finish always happens first; the launcher is started only when the activity was
        // opened from the desktop and both the machine check and the model check pass.
        if(isExitDesk == desk&& CustomMachineUtil.isLwMachine(AppMarketMenuInstalledActivity.this) 
                && Models.isModel("ZTE B880")){
        	StartActivityUtil.startActivity(AppMarketMenuInstalledActivity.this, "com.zte.mifavor.launcher", "com.zte.mifavor.launcher.Launcher");
        }
    }

    @Override
    protected void onDestroy() {
        SilentUnInstallListener.removeListener(silentUnInstallDataListener);
        if (mHomeWatcher != null) {
            mHomeWatcher.stopWatch();
        }
        unregisterReceiver(installReceiver);
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list reflects installs and removals that happened while
        // the activity was hidden.
        installedRefresh(false);
    }
    
    /**
     *功能描述   加载手机已安装应用数据
     */
    private void installedRefresh(boolean needRefresh){
        // Loading runs only when the title equals the installed-apps string; for any other title
        // the list stays empty.
        if(title.equals(getResources().getString(R.string.str_installed))){
            if(control!=null){
                // Shows a progress dialog, then passes mDatalist to the control with
                // installedAppDataCallBack as the completion hook.
                control.showProgressDialog(this, null);
                control.updateInstalledApp(this, mDatalist, installedAppDataCallBack);
            }
        }
    }
    
    /**已安装的应用数据回调*/
    private AppMarketControl.DataCallBack installedAppDataCallBack = new AppMarketControl.DataCallBack() {

        @Override
        public void callBack(Map<String, Object> data, int state) {
            // The data map and state are ignored; every callback binds or refreshes the adapter
            // over mDatalist.
            setAdapter();
        }
    };
    
    /**
     * 注册安装广播
     */
    private void registerInstallBroadCastReceive() {

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        registerReceiver(installReceiver, filter);
    }

    /**
     * 应用安装广播接收
     */
    private BroadcastReceiver installReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any newly added package triggers the same reload as onResume.
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                installedRefresh(true);
            }
        }
    };
}
