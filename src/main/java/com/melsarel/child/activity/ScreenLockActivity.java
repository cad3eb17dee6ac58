/*
 * Shows the lock screen: a wallpaper, a paged grid of allowed apps, two bottom shortcut icons and
 * a call strip for ringing or active calls. onCreate runs setView, setValue and setListener in
 * that order, because setValue fills the views and fragment that setView creates. loadShowApp
 * splits the allowed apps into the main page's first eight entries and later pages of sixteen,
 * kept in fragments and mapAppList, which the pager adapter reads back by position. The static
 * instance and viewPagerHeight let other code reach the live activity and the computed pager
 * height.
 */
package com.melsarel.child.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsarel.base.utils.BitmapUtils;
import com.melsarel.base.utils.ScreenUtil;
import com.melsarel.base.utils.application.ApplicationManageUtil;
import com.melsarel.child.R;
import com.melsarel.child.control.ScreenLockControl;
import com.melsarel.child.control.ScreenLockShowAppControl;
import com.melsarel.child.control.ScreenLockWhiteListControl;
import com.melsarel.child.control.SystemAlarmControl;
import com.melsarel.child.entity.ScreenLockShowAppEntity;
import com.melsarel.child.fragment.ScreenLockBaseFragment;
import com.melsarel.child.fragment.ScreenLockMainFragment;
import com.melsarel.child.fragment.ScreenLockOtherFragment;
import com.melsarel.child.receiver.PhoneReceiver;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.child.util.PhoneUtil;
import com.melsarel.library.entity.Models;
import com.melsarel.library.util.CustomMachineUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScreenLockActivity extends ScreenLockBaseFragmentActivity {
	private static final String TAG = ScreenLockActivity.class.getSimpleName();
	public static final String ACTION_SCREEN_UNLOCK = "com.pelmetia.txtw_lib.unluck";
	public static final String ACTION_VIEWPAGER_HEIGHT = "com.melsarel.screenlock.viewpager";
	public static final String DATA_VIEWPAGER_HEIGHT = "height";

	private ImageView imgBackground;

	private RelativeLayout mRLayoutScreenLock;
	private LinearLayout llyIncoming;
	private LinearLayout llyOffHook;
	private TextView tvPhoneNumber;
	private TextView tvHangUp;
	private TextView tvOffhookHangUp;
	private TextView tvCallListening;
	private RelativeLayout rlyCall;

	private ImageView mImgFirst;
	private ImageView mImgSecond;
	private RelativeLayout rlayoutBottom;
	private LinearLayout mLlyFirst;
	private LinearLayout mLlySecond;
	/** 默认显示界面 */
	private ViewPager viewPager;
	
	private ScreenLockControl mScreenLockControl;

	private ScreenLockMainFragment mScreenLockMainFragment;
	private TimeFragmentPagerAdapter adapter;

	/**
	 * Pages in pager order; after showAppList, index 0 is always mScreenLockMainFragment and later
	 * entries are ScreenLockOtherFragment, which the adapter relies on when it casts by position.
	 */
	private ArrayList<ScreenLockBaseFragment> fragments = new ArrayList<ScreenLockBaseFragment>();
	private RadioGroup rgIndex;

	private List<ScreenLockShowAppEntity> bottomList;
	private List<ScreenLockShowAppEntity> mainAppList;
	/**
	 * Apps for the pages after the first, keyed by page index starting at 1; rebuilt together with
	 * fragments in showAppList.
	 */
	private Map<Integer, List<ScreenLockShowAppEntity>> mapAppList = new HashMap<Integer, List<ScreenLockShowAppEntity>>();

	/**
	 * Set in setValue and set again by setInstance only when null; nothing here clears it, so it
	 * can still point at this activity after it is destroyed.
	 */
	private static ScreenLockActivity instance;
	/**
	 * Last pager height in pixels passed to getViewPagerHeightComplete.
	 */
	public static int viewPagerHeight;

	public List<ScreenLockShowAppEntity> getMainAppList() {
		return mainAppList;
	}

	/**
	 * HashMap.get returns null for a page with no entry, including 0, because the first page's
	 * apps are kept in mainAppList instead.
	 */
	public List<ScreenLockShowAppEntity> getOtherAppList(int index) {
		return mapAppList.get(index);
	}

	// 单例模式
	public static ScreenLockActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_lock_main);
		
		setView();
		setValue();
		setListener();
	}

	private void setView() {
		initToolbar(true);
		//设置透明状态栏
		setTransparentStatusBar();
		hideLeftBtn();
		
		mImgFirst = (ImageView) findViewById(R.id.img_first);
		mImgSecond = (ImageView) findViewById(R.id.img_second);

		mRLayoutScreenLock = (RelativeLayout) findViewById(R.id.rlayout_phonescreen_lock);

		llyIncoming = (LinearLayout) findViewById(R.id.lly_incoming); 
		llyOffHook = (LinearLayout) findViewById(R.id.lly_offhook);
		tvPhoneNumber = (TextView) findViewById(R.id.tv_phone_number);
		tvHangUp = (TextView) findViewById(R.id.tv_hang_up);
		tvOffhookHangUp = (TextView) findViewById(R.id.tv_offhook_hang_up);
		tvCallListening = (TextView) findViewById(R.id.tv_call_listening);
		rlyCall = (RelativeLayout) findViewById(R.id.rly_call);
		
		rgIndex = (RadioGroup) findViewById(R.id.rg_index);
		rlayoutBottom = (RelativeLayout) findViewById(R.id.llayout_bottom);
		mLlyFirst = (LinearLayout) findViewById(R.id.lly_first);
		mLlySecond = (LinearLayout) findViewById(R.id.lly_second);
		
		mScreenLockMainFragment = new ScreenLockMainFragment();
		
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		imgBackground = (ImageView) findViewById(R.id.img_background);
		
	}

	/**
	 * Must run after setView, since it uses the views and mScreenLockMainFragment created there.
	 */
	private void setValue() {
		instance = this;
		mScreenLockControl = new ScreenLockControl();
		
		// Gives the main fragment page index 0; showAppList numbers the other pages 1, 2 and so
		// on.
		setArguments(mScreenLockMainFragment, 0);
		
		// 壁纸
		imgBackground.setImageDrawable(BitmapUtils.getWallpaperDrawable(this));
		
		// Created before loadShowApp, which attaches it to the pager at the end of showAppList.
		adapter = new TimeFragmentPagerAdapter(getSupportFragmentManager());
		
		ScreenLockControl.setScreenLockRingVolume(ScreenLockActivity.this);
		showCallView();

		PhoneReceiver.addPhoneStateChangedListener(ScreenLockControl.onPhoneStateChangedListener);		
		
		// An extra default-enabled app is added only when both the device check and the
		// installed-package check pass.
		if (CustomMachineUtil.isLwMachine(this) && ApplicationManageUtil.checkIsIntalledByPkgName(this, "com.lanveno.txtw.classroom")) {
			ScreenLockControl.addWisdomDefaultEnableApp();
		}
		
		// Runs before the height push below, so the rebuilt fragments are the ones that receive
		// the height.
		loadShowApp();
		
		// 初始化白名单
		ScreenLockWhiteListControl.init(this);
		SystemAlarmControl.getIntentForAlarmClockSetting(ScreenLockActivity.this);
		
		int statusBarHeight = ChildCommonUtil.getStatusBarHeight(this);
		// 兼容对部分获取不到状态栏高度的处理
		if(statusBarHeight == 0 ){
			// Fixed fallback for devices that report a status bar height of 0.
			statusBarHeight = 56;
		}
		
		int bottomViewHeight = rlayoutBottom.getLayoutParams().height;
		
		int indexHeight = rgIndex.getLayoutParams().height;
		
		int screenLockHeight = ScreenUtil.getScreenHeight(ScreenLockActivity.this);
		
		// Pager height is the screen height minus the bottom bar, the indicator row and the status
		// bar; for example 1280 - 200 - 40 - 56 = 984. Both heights come from layout params, so a
		// wrap or match value would subtract its negative constant instead of a size.
		final int viewpagerHeight = screenLockHeight 
										- bottomViewHeight
										- indexHeight
										- statusBarHeight;
		
		getViewPagerHeightComplete(viewpagerHeight);
		
		//设置viewPager的位置
		ViewGroup.MarginLayoutParams marginLayout = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
		if(marginLayout != null){
			marginLayout.topMargin = statusBarHeight;
			viewPager.setLayoutParams(marginLayout);
		}else{
			viewPager.setY(statusBarHeight);
		}
	}

	private void setListener() {
		mImgFirst.setOnClickListener(onClickListener);
		mImgSecond.setOnClickListener(onClickListener);
		tvHangUp.setOnClickListener(onClickListener);
		tvOffhookHangUp.setOnClickListener(onClickListener);
		tvCallListening.setOnClickListener(onClickListener);
		viewPager.addOnPageChangeListener(onPageChangeListener);
	}

	/**
	 * The two bottom icons launch the matching bottom app, either hang-up button hides the call
	 * strip before ending the call, and the answer button answers a ringing call.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int resId = v.getId();
			if (resId == R.id.img_first) {
				handleOnClick(getBottomScreenLockShowApp(0)); // 锁屏输入密码
			} else if (resId == R.id.img_second) {
				handleOnClick(getBottomScreenLockShowApp(1)); // 锁屏拨打电话
			} else if (resId == R.id.tv_hang_up || resId == R.id.tv_offhook_hang_up) {
				hindCall();
				PhoneUtil.endCall(ScreenLockActivity.this);
			} else if (resId == R.id.tv_call_listening) {
				PhoneUtil.answerRingingCall(ScreenLockActivity.this);
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Restores the static reference if something cleared it while the activity was in the
		// background.
		setInstance();
		mScreenLockControl.exitFullScreen(ScreenLockActivity.this);
		
		for(ScreenLockBaseFragment screenLockBaseFragment: fragments){
			screenLockBaseFragment.enableStatusBar();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The base class has already started its status-bar locking thread; this also sends the
		// lock action on every focus change, and only on focus loss lets ScreenLockControl react.
		ChildCommonUtil.sendLockAction(this);
		setInstance();
		Log.i(TAG, "hasFocus:" + hasFocus);
		if(!hasFocus && mScreenLockControl != null){
			mScreenLockControl.onWindowFocusChanged(ScreenLockActivity.this);
		}
	}
	
	private void setInstance() {
		if(instance == null){
			instance = ScreenLockActivity.this;
		}
	}

	@Override
	protected void onDestroy() {
		// 恢复状态栏
		for(ScreenLockBaseFragment screenLockBaseFragment: fragments){
			screenLockBaseFragment.enableStatusBar();
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed so it cannot leave the lock screen; every other key goes to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 获取底部图标的最后启动类
	 * 
	 * @param index
	 * @return
	 */
	private ScreenLockShowAppEntity getBottomScreenLockShowApp(int index) {
		// Maps index 0 to the unlock screen and 1 to the contact screen, then returns the first
		// bottomList entry with that class name. It returns null when bottomList is null or empty,
		// the index is anything else, or nothing matches, and handleOnClick then does nothing.
		if (bottomList == null || bottomList.isEmpty()) {
			return null;
		}

		String className = null;

		if (index == 0) {
			className = ScreenUnlockActivity.class.getName();
		} else if (index == 1) {
			className = ScreenLockContactActivity.class.getName();
		}
		if (TextUtils.isEmpty(className)) {
			return null;
		}

		for (ScreenLockShowAppEntity entity : bottomList) {
			if (className.equals(entity.getClassName())) {
				return entity;
			}
		}
		return null;
	}

	/**
	 * 显示挂断
	 */
	public void showOffhook(String number) {
		// Shows the strip with the off-hook layout and hides the incoming one; showIncoming does
		// the reverse.
		rlyCall.setVisibility(View.VISIBLE);
		llyOffHook.setVisibility(View.VISIBLE);
		llyIncoming.setVisibility(View.GONE);
		tvPhoneNumber.setText(number);
	}

	/**
	 * 隐藏
	 */
	public void hindCall() {
		rlyCall.setVisibility(View.GONE);
		// Only the outer strip is hidden; the inner layouts keep their visibility until the next
		// show call sets it.
		if(tvPhoneNumber != null){
			tvPhoneNumber.setText(null);
		}
	}

	/**
	 * 显示应答
	 */
	public void showIncoming(String number) {
		rlyCall.setVisibility(View.VISIBLE);
		llyOffHook.setVisibility(View.GONE);
		llyIncoming.setVisibility(View.VISIBLE);
		tvPhoneNumber.setText(number);
	}

	/**
	 * 
	 * Description: 显示通话界面
	 */
	public void showCallView() {
		// 过滤中兴Q519T
		if (Models.isModel("ZTE Q519T")) {
			return;
		}

		// Reads the call state once: off-hook shows the hang-up layout, ringing shows answer and
		// hang-up, and idle hides the strip. The number shown is whatever PhoneReceiver last
		// stored.
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		int callState = tm.getCallState();
		if (callState == TelephonyManager.CALL_STATE_OFFHOOK
				|| callState == TelephonyManager.CALL_STATE_RINGING) {
			if (callState == TelephonyManager.CALL_STATE_OFFHOOK) {
				showOffhook(PhoneReceiver.CurrentPhoneNumber);
			} else if (callState == TelephonyManager.CALL_STATE_RINGING) {
				showIncoming(PhoneReceiver.CurrentPhoneNumber);
			}
		} else {
			hindCall();
		}
	}

	/**
	 * 获取viewpager高度
	 */
	public void getViewPagerHeight() {
		// Waits for the pager's next layout pass and removes the listener on the first callback,
		// so each call pushes the measured height once.
		viewPager.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						int viewpagerHeight = viewPager.getHeight();
						getViewPagerHeightComplete(viewpagerHeight);
					}
				});
	}

	/**
	 * 获取viewPager高度完成
	 */
	private void getViewPagerHeightComplete(int viewpagerHeight) {
		// Passes the height to every page and stores it in the static field, but saves it only
		// above 100 pixels, so a zero or unmeasured height never overwrites the saved value.
		sendViewPagerHeightBroadcast(viewpagerHeight);
		viewPagerHeight = viewpagerHeight;
		if(viewpagerHeight > 100){
			ChildConstantSharedPreference.setScreenLockViewPagerHeight(ScreenLockActivity.this,viewpagerHeight);
		}
	}

	/**
	 * 把viewpager高度传给各分页
	 */
	private void sendViewPagerHeightBroadcast(int viewpagerHeight) {
		if(fragments != null){
			for(ScreenLockBaseFragment fragment : fragments){
				fragment.setViewpagerHeight(viewpagerHeight);
			}
		}
	}

	/**
	 * 加载应用
	 */
	public void reloadShowApp() {
		// Posts message 0 with a 500 ms delay; the handler at the end then reruns loadShowApp.
		handler.sendEmptyMessageDelayed(0, 500);
	}

	/**
	 * 加载应用
	 */
	public void loadShowApp() {
		// "bottomDefault" feeds the shortcut icons and "otherApp" the pager. A missing bottom list
		// hides both shortcuts, while a missing app list leaves the pager unchanged.
		Map<String, Object> result = new ScreenLockShowAppControl().loadScreenLockShowApp(this);
		List<ScreenLockShowAppEntity> listDefault = (List<ScreenLockShowAppEntity>) result.get("bottomDefault");
		List<ScreenLockShowAppEntity> listOther = (List<ScreenLockShowAppEntity>) result.get("otherApp");
		showBottomApp(listDefault);
		showAppList(listOther);
	}

	private void showBottomApp(List<ScreenLockShowAppEntity> list) {

		// Both shortcuts start hidden and show again only if a matching entry is among the first
		// four items.
		mLlyFirst.setVisibility(View.GONE);
		mLlySecond.setVisibility(View.GONE);

		if (list == null) {
			return;
		}
		bottomList = list;

		for (int i = 0; i < list.size() && i < 4/*限制显示4个*/; i++) {
			ScreenLockShowAppEntity entity = list.get(i);
			if (ScreenLockContactActivity.class.getName().equals(entity.getClassName())) {
				mLlySecond.setVisibility(View.VISIBLE);
				// The entity is stored as the view's tag, but clicks look it up again in
				// bottomList.
				mImgSecond.setTag(entity);
			}
			if (ScreenUnlockActivity.class.getName().equals(entity.getClassName())) {
				mLlyFirst.setVisibility(View.VISIBLE);
				mImgFirst.setTag(entity);
			}
		}

	}

	/**
	 * 显示APP
	 * 
	 * @param list
	 */
	private void showAppList(List<ScreenLockShowAppEntity> list) {
		if (list == null) {
			return;
		}

		// 4*4=16
		int k = 1;

		// Clears all paging state before rebuilding, so a reload starts again from the main
		// fragment alone.
		fragments.clear();
		mapAppList.clear();
		rgIndex.removeAllViews();
		fragments.add(mScreenLockMainFragment);

		int size = list.size();
		// With an empty list, mainAppList and the main fragment keep their previous data.
		if(list.size() > 0){
			int showMax = size > 8/*第一页显示8个*/? 8 : size;
			// subList returns a view backed by list, not a copy, as do the page slices below.
			mainAppList = list.subList(0, showMax);
			mScreenLockMainFragment.setData(mainAppList);
		}

		// Later pages start at offset 8 and take up to 16 apps each. With 30 apps, page 1 holds
		// 8..23 and page 2 holds 24..29, so two pages are added and k ends at 3.
		for (int i = 8; i < size; i += 16) {// i 是每一页起始位置
			ScreenLockOtherFragment mScreenLockOtherFragment = new ScreenLockOtherFragment();
			setArguments(mScreenLockOtherFragment, k);
			
			List<ScreenLockShowAppEntity> listApp = new ArrayList<ScreenLockShowAppEntity>();

			int max = size > (i + 16) ? i + 16 : size;
			listApp = list.subList(i, max);

			mapAppList.put(k, listApp);
			fragments.add(mScreenLockOtherFragment);
			k++;
		}
		
		if(fragments != null && fragments.size() > 0){

			LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 3;
			params.rightMargin = 3;
			
			for (int i = 0; i < fragments.size(); i++) {
				// One indicator dot per page, with ids 1000, 1001 and so on in page order;
				// onPageSelected finds a dot by child position, not by id.
				rgIndex.addView(getIndex(layoutInflater, i + 1000), i, params);
			}
			
			((RadioButton) rgIndex.getChildAt(0)).setChecked(true);
		}


		// 只有一页不显示指示
		if (rgIndex.getChildCount() <= 1) {
			// A single page gets no indicator.
			rgIndex.setVisibility(View.GONE);
		} else {
			rgIndex.setVisibility(View.VISIBLE);
		}

		// 把所有分页都一次性加载进来
		viewPager.setOffscreenPageLimit(fragments.size());
		// The shared adapter reads fragments and mapAppList directly, so both must be filled
		// before this call.
		viewPager.setAdapter(adapter);
	}

	/**
	 * 获取引导标记
	 * 
	 * @param layoutInflater
	 * @param id
	 * @return
	 */
	private RadioButton getIndex(LayoutInflater layoutInflater, int id) {
		RadioButton rb = (RadioButton) layoutInflater.inflate(R.layout.screen_lock_index, null);
		rb.setId(id);
		return rb;
	}

	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		// Dots and pages are built in the same order, so the page position is also the position of
		// its dot.
		@Override
		public void onPageSelected(int position) {
			((RadioButton) rgIndex.getChildAt(position)).setChecked(true);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	/**
	 * A null entity, from getBottomScreenLockShowApp finding no match, is ignored.
	 */
	private void handleOnClick(ScreenLockShowAppEntity entity) {
		if (entity != null) {
			ScreenLockControl.startOrDownload(ScreenLockActivity.this, entity);
		}
	}
	
	/**
	 * Each page comes from fragments by position; before returning it, getItem refreshes its data
	 * from mainAppList or from mapAppList for that position.
	 */
	private class TimeFragmentPagerAdapter extends FragmentPagerAdapter {

		public TimeFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			if (position == 0) {
				ScreenLockMainFragment fragmentMain = (ScreenLockMainFragment) fragments.get(0);
				fragmentMain.setData(mainAppList);
			}

			if (position > 0) {
				ScreenLockOtherFragment fragment = (ScreenLockOtherFragment) fragments.get(position);
				fragment.setData(mapAppList.get(position));
			}

			return fragments.get(position);
		}

		@Override
		public int getCount() {  
			return fragments.size();
		}
	}
	
	/**
	 * Stores the page index under the key "index" in a new Bundle.
	 */
	private void setArguments(ScreenLockBaseFragment fragment, int index){
		Bundle bundle = new Bundle();
		bundle.putInt("index", index);
		fragment.setArguments(bundle);
	}
	
	/**
	 * Created as a field, so it is bound to the thread that builds the activity; every message
	 * triggers a full reload, whatever its code.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			loadShowApp();
		}
	};

}
