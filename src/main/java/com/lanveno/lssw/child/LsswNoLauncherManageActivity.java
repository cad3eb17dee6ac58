/*
 * Hosts a three-tab child screen in which a bottom RadioGroup drives a non-swipeable ViewPager of
 * main, study and setting fragments. The pager adapter creates or reattaches the fragments and
 * keeps them in fields that every refresh method null-checks. Each fragment reports back through
 * onAction, and once all three have reported, the menus are refreshed and then either loadData
 * fetches base info or the setting tab is selected. Tab changes update mCurPage, which
 * updateToolbar, onClick and onBack read. A receiver registered in onCreate and unregistered in
 * onDestroy pushes head image and nickname changes into the main and setting pages.
 */
package com.lanveno.lssw.child;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pelmetia.txtw.launcher.control.LsswNoLauncherManageControl;
import com.pelmetia.txtw.launcher.control.NoLauncherMainControl;
import com.pelmetia.txtw.launcher.fragment.UserMainFragment;
import com.pelmetia.txtw.launcher.fragment.UserSettingFragment;
import com.pelmetia.txtw.launcher.fragment.UserStudyFragment;
import com.pelmetia.txtw.launcher.view.DownloadManagerActivity;
import com.pelmetia.txtw.launcher.view.NoLauncherBaseActivity;
import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.base.utils.UMengUtil;
import com.melsarel.child.activity.ChildGuidePage;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.BaseCompatFragment;
import com.melsarel.library.LibApplication;
import com.melsarel.library.view.layout.BaseViewPager;

@SuppressWarnings("deprecation")
public class LsswNoLauncherManageActivity extends NoLauncherBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    
    /**
     * Page indices are also ViewPager positions and indexes into PAGE_IDS and mUmengEvent, so
     * their order must match the layout's tabs and the event array.
     */
    private static final int PAGE_INDEX = 0;
    private static final int PAGE_STUDY = 1;
    private static final int PAGE_SETTING = 2;
    
    /**
     * Both the number of pager pages and the number of MODE_INITED callbacks needed before the
     * first data refresh.
     */
    private static final int PAGE_AMOUNT = 3;
    
    /**
     * Radio button id for each page, indexed by the PAGE_ constants; onCheckedChanged maps a
     * checked id back to a page through this array.
     */
    private static final int[] PAGE_IDS = new int[] {
        R.id.rb_index, R.id.rb_study, R.id.rb_setting
    };
    
    private RadioGroup mBottomMenu;
    private RadioButton mBottomMenuStudy;
    
    private BaseViewPager mViewPager;
    
    /**
     * Index of the page shown; it starts at PAGE_INDEX (0) and only onCheckedChanged changes it.
     */
    private int mCurPage;
    
    /**
     * True unless the launching intent sets KEY_FORM_MANUALLY to false; a missing extra counts as
     * manual.
     */
    private boolean mFromManually;
    
    private UserMainFragment mPageMain;
    private UserStudyFragment mPageStudy;
    private UserSettingFragment mPageSetting;
    
    public static final String KEY_FORM_MANUALLY = "fromManually";
    
    private NoLauncherMainControl mInfoCtrl;
    private LsswNoLauncherManageControl mMgrCtrl;
    
    /**
     * Event names from a string array resource, indexed by page number, so the array needs at
     * least PAGE_AMOUNT entries.
     */
    private String[] mUmengEvent;
    
    /**
     * Counts MODE_INITED callbacks from all fragments and is never reset.
     */
    private int mInitedCount;
    
    private BaseCompatFragment.OnActionCallback onAction = new BaseCompatFragment.OnActionCallback() {

        @Override
        public void onAction(int mode, boolean isInit) {
            //非手动登录进入,待所有的page都加载后再刷新数据
            if(mode == BaseCompatFragment.MODE_INITED){
                // With the offscreen limit set to PAGE_AMOUNT, all three fragments are created, so
                // the third callback brings the count to 3 and runs the branch; any later
                // MODE_INITED also passes the >= check and runs it again.
                mInitedCount++;
                if(mInitedCount >= PAGE_AMOUNT){
                    refreshAllMenu();
                    if(mFromManually){
                        loadData();
                    }else{
                        // Checking the setting tab fires onCheckedChanged, which switches the
                        // pager and the toolbar; initInfo then fills head and name from stored
                        // preferences without a fetch.
                        mBottomMenu.check(R.id.rb_setting);
                        initInfo();
                    }
                }
            }
        }
        
    };
    
    /**
     * Lets code outside the activity ask it to refresh its menus through the static reflashAdapter
     * hook set in setValue.
     */
    public interface ReflashAdapter {
        void reflashAdapter();
    }
    
    public static ReflashAdapter reflashAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_no_launcher);
        setView();
        
        setValue();
        setListener();
        
        addBroadcast();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        
        // Re-read the flag from the new intent, because the existing instance is reused and
        // onCreate does not run again.
        mFromManually = getIntent().getBooleanExtra(KEY_FORM_MANUALLY, true);
        
        // A manual entry keeps the current tab; otherwise jump to settings, as the init callback
        // does on first start.
        if(!mFromManually){
            mBottomMenu.check(R.id.rb_setting);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the preference asks for the authority guide, it opens on every resume; a failure
        // to start it is only printed, so the refresh below still runs.
        if (ChildConstantSharedPreference.getShowAuthorityGuide(this)) {
            try {
                StartActivityUtil.startActivity(this, ChildGuidePage.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        // Menus and profile info are refreshed on every resume so that changes made in other
        // screens show up; the null checks make this harmless before the pages exist.
        mMgrCtrl.onLoadRecommApplicationCount(this);
        refreshAllMenu();
        initInfo();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mInfoCtrl != null) {
            mInfoCtrl.hideLoadingDialog(this);
        }
        
        // Pairs with registerReceiver in addBroadcast, which onCreate calls once.
        unregisterReceiver(infoUpdateReceiver);
        
        super.onDestroy();
    }
    
    private void setView() {
        initToolbar(true);
        setTransparentStatusBar();
    	//隐藏应用左上角图标
        hideLeftBtn();
        
        // setView must run before setValue, which configures this pager.
        mViewPager = (BaseViewPager) findViewById(R.id.content);
        mBottomMenu = (RadioGroup) findViewById(R.id.bottom_menu);
        mBottomMenuStudy = (RadioButton) findViewById(R.id.rb_study);
    }
    
    private void setValue() {
        mUmengEvent = getResources().getStringArray(R.array.umeng_even_child_act_main);
        
        mFromManually = getIntent().getBooleanExtra(KEY_FORM_MANUALLY, true);
        
        mInfoCtrl = new NoLauncherMainControl();
        mMgrCtrl = new LsswNoLauncherManageControl();
  
        // An offscreen limit equal to the page count keeps every fragment alive, so their update
        // methods stay usable whichever tab is shown.
        mViewPager.setAdapter(new BasePagerAdapter(getSupportFragmentManager()));
        mViewPager.disableScroll(true);//Contrull this parameters to ViewPager can scroll or cannot scroll.
        mViewPager.setOffscreenPageLimit(PAGE_AMOUNT);
        
        // Replaced on each setValue with a hook bound to this instance; calling it runs
        // refreshAllMenu.
        reflashAdapter = new ReflashAdapter(){
            public void reflashAdapter() {
                refreshAllMenu();
            }
        };
    }
    
    private void clickEvent(int pageIndex) {
        // Indexes the event array by page number; for example, the study tab logs mUmengEvent[1].
        UMengUtil.onEvent(this, mUmengEvent[pageIndex]);
        
    }
    
    private void setListener() {
        mBottomMenu.setOnCheckedChangeListener(this);
    }
    
    /**
     * Updates the study tab's visibility and menu first, then refreshes the main page's menu with
     * no title.
     */
    public void refreshAllMenu() {
        refreshStudyMenu();
        
        if (mPageMain!=null) {
            mPageMain.refreshMenu(null);
        }
    }
    
    public void refreshBaseMenuByTitle(final String title) {
        if (mPageMain!=null) {
            mPageMain.refreshMenu(title);
        }
    }
    
    public void refreshStudyMenuByTitle(final String title) {
        if (mPageStudy!=null) {
            mPageStudy.refreshMenu(title);
        }
    }

    private void loadData() {
        // onEnd runs whether or not the fetch succeeded, so the toolbar and head and name are
        // always refreshed from whatever is now stored.
        mInfoCtrl.catchBaseInfo(this, new NoLauncherMainControl.NoLauncherCallback() {

            @Override
            public void onEnd(boolean succ) {
                updateToolbar();
                initInfo();
            }

        });
    }
    
    private void initInfo() {
        
        // Read once and shared by both pages so that they show the same image.
        final String img = ChildConstantSharedPreference.getHeadImage(this);
        
        if (mPageMain != null) {
            mPageMain.updateHead(img);
            mPageMain.updateDeviceName(ChildCommonUtil.getDeviceNickName(this));
        }
        
        if (mPageSetting != null) {
            mPageSetting.updateDeviceName(ChildCommonUtil.getDeviceNickName(this));
            mPageSetting.updateHead(img);
        }
    }
    
    private void updateToolbar() {
        // Only the study page shows the action button, a download icon whose clicks come back to
        // onClick.
        switch (mCurPage) {
            case PAGE_INDEX:
                hideActBtn();
                setTopTitle(null);
                break;
            case PAGE_STUDY:
                setActBtn(R.drawable.ic_action_download, null, this);
                showActBtn();
                setTopTitle(R.string.txt_title_study);
                break;
            case PAGE_SETTING:
                hideActBtn();
                setTopTitle(getString(R.string.str_lw_system_setting, getString(R.string.str_green_type)));
                hideActBtn();
                break;
            default:
        }
    }
    
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        
        // Only the toolbar action button is handled, and what it does depends on the page shown
        // when it was tapped.
        if (vid == getActBtnResId()) {
            if (mCurPage == PAGE_INDEX) { 
                loadData();
            } else if (mCurPage == PAGE_STUDY) {
                StartActivityUtil.startActivity(this, DownloadManagerActivity.class);
            }
        }
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // These are independent ifs, so an id matching no tab leaves mCurPage unchanged, and the
        // event and toolbar below repeat the previous page; false switches pages without
        // animation.
        if (checkedId == PAGE_IDS[PAGE_INDEX]) {
            mViewPager.setCurrentItem(PAGE_INDEX, false);
            mCurPage = PAGE_INDEX;
        }
        if (checkedId == PAGE_IDS[PAGE_STUDY]) {
            mViewPager.setCurrentItem(PAGE_STUDY, false);
            mCurPage = PAGE_STUDY;
        }
        if (checkedId == PAGE_IDS[PAGE_SETTING]) {
            mViewPager.setCurrentItem(PAGE_SETTING, false);
            mCurPage = PAGE_SETTING;
        }
        
        clickEvent(mCurPage);
        updateToolbar();
    }
    
    private void refreshStudyMenu() {
        // When hasEduMenu is false, the study tab is removed with GONE so that the other tabs
        // close the gap, while its fragment stays in the pager.
        if (mMgrCtrl.hasEduMenu(this)) {
            mBottomMenuStudy.setVisibility(View.VISIBLE);
            
            if (mPageStudy!=null) {
                mPageStudy.refreshMenu(null);
            }
        } else {
            mBottomMenuStudy.setVisibility(View.GONE);
        }
    }
    
    private BroadcastReceiver infoUpdateReceiver = new BroadcastReceiver() {
        
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // The head image action carries both a remote url and a local path, which are passed
            // together to each page that exists.
            if (action.equals("com.lanveno.txtw.child.head_image.modify")) {
                String url = intent.getStringExtra("url");
                String localUrl = intent.getStringExtra("local_url");
                
                if (mPageMain != null) {
                    mPageMain.updateHead(url, localUrl);
                }
                if (mPageSetting != null) {
                    mPageSetting.updateHead(url, localUrl);
                }
                
            } else if (action.equals("com.lanveno.txtw.child.nick.modify")) {
                String nick = intent.getStringExtra("nick");
                
                if (mPageMain != null) {
                    mPageMain.updateDeviceName(nick);
                }
                if (mPageSetting != null) {
                    mPageSetting.updateDeviceName(nick);
                }
                
            }
        }
    };


    /**
     * FragmentPagerAdapter keeps its fragments in the FragmentManager, so getItem runs only when
     * no fragment exists yet for a position.
     */
    private class BasePagerAdapter extends FragmentPagerAdapter {

        public BasePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            BaseCompatFragment ft = null;
            switch(index){
                case PAGE_INDEX:
                    // The chained assignment stores the new fragment in its field as well as
                    // returning it.
                    ft = mPageMain = new UserMainFragment();
                    break;
                case PAGE_STUDY:
                    ft = mPageStudy = new UserStudyFragment();
                    break;
                case PAGE_SETTING:
                    ft = mPageSetting = new UserSettingFragment();
                    break;
            }
            if(ft != null){
                ft.setOnActionListener(onAction);
            }
            return ft;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After the activity is recreated, the manager hands back existing fragments without
            // calling getItem, so the fields and the action listener are set again here for both
            // new and restored fragments.
            BaseCompatFragment ft = (BaseCompatFragment) super.instantiateItem(container, position);
            switch(position){
                case PAGE_INDEX:
                    mPageMain = (UserMainFragment) ft;
                    break;
                case PAGE_STUDY:
                    mPageStudy = (UserStudyFragment) ft;
                    break;
                case PAGE_SETTING:
                    mPageSetting = (UserSettingFragment) ft;
                    break;
            }
            ft.setOnActionListener(onAction);
            return ft;
        }

        @Override
        public int getCount() {
            return PAGE_AMOUNT;
        }

    }
    
    @Override
    protected void onBack() {
        // Back from a secondary tab returns to the main tab; from the main tab it exits through
        // LibApplication and opens the native desktop.
        if (mCurPage!=PAGE_INDEX) {
            mBottomMenu.check(R.id.rb_index);
        } else {
            LibApplication.getInstance().exit();
            ChildCommonUtil.startNativeDesk(this);
        }
    }
    
    private void addBroadcast(){
        // These are the two actions infoUpdateReceiver handles, so any action added here also
        // needs a branch in its onReceive.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lanveno.txtw.child.head_image.modify");
        filter.addAction("com.lanveno.txtw.child.nick.modify");

        registerReceiver(infoUpdateReceiver, filter);
    }
}
