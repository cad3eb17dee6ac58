/*
 * First page of the lock screen. It shows the time, date and weekday, the child's name or school
 * and class, the next alarm, a random tip, and a grid of the main apps taken from
 * ScreenLockActivity. onCreateView builds the view once and reuses it, running setView, setValue
 * and setListener in that order. A time-tick listener registered in onCreate refreshes the clock
 * text and, every 30th tick, the tip. A broadcast carrying a height resizes the grid items and the
 * alarm area through setViewpagerHeight. onDestroy removes both the listener and the receiver.
 */
package com.melsarel.child.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.LanguageUtil;
import com.melsarel.child.R;
import com.melsarel.child.activity.ScreenLockActivity;
import com.melsarel.child.adapter.ScreenLockShowAppAdapter;
import com.melsarel.child.control.GreenTipControl;
import com.melsarel.child.control.ScreenLockControl;
import com.melsarel.child.control.ScreenLockMainControl;
import com.melsarel.child.control.SystemAlarmControl;
import com.melsarel.child.dao.ChildUserInfoDao;
import com.melsarel.child.entity.ChildUserInfoEntity;
import com.melsarel.child.entity.ScreenLockShowAppEntity;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.receiver.SystemTimeTickReceiver;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.LibSystemInfo;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ScreenLockMainFragment extends ScreenLockBaseFragment {
    
	public static final String TAG = ScreenLockMainFragment.class.getSimpleName();

	private TextView mTvTime;// 时间
	private TextView mTvDate;// 日期
	private TextView mTvName;// 姓名
	private TextView mTvGroup;// 年级

	private TextView mTvGreenTip;// 微课堂温馨提醒

	private ImageView mIvClock;// 闹钟
	private TextView mTvClock;// 闹钟
	private ScreenLockShowAppAdapter mScreenLockShowAppAdapter;
	private View rootView;
    private GridView gridView;
	private ScreenLockMainControl mScreenLockMainControl = new ScreenLockMainControl();
	private RelativeLayout ll_date;
	private View mRlyInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mScreenLockShowAppAdapter = new ScreenLockShowAppAdapter(getActivity());
		// The listener stays registered for the fragment's whole life, not just while the view
		// exists. onDestroy removes it.
		SystemTimeTickReceiver.addListener(timeChangedListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The arguments must be set when the fragment is created; otherwise getArguments() returns
		// null and this line throws.
		index=getArguments().getInt(INDEX_FRAGMENT);
		// The view is inflated once per fragment instance. When the pager asks again, the view is
		// first detached from its old parent so it can be added to the new one, and setup is not
		// repeated.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.screen_lock_main_fragment,
					null);
			// Order matters: setValue and setListener use the widgets that setView finds.
			setView(rootView);
			setValue();
			setListener();
		}
		return rootView;
	}

	/*
	 * 加载布局设置控件
	 */
	private void setView(View view) {
		mTvName = (TextView) view.findViewById(R.id.tv_name);
		mTvGroup = (TextView) view.findViewById(R.id.tv_group);
		mTvTime = (TextView) view.findViewById(R.id.tv_time);
		mTvDate = (TextView) view.findViewById(R.id.tv_date);
		mTvGreenTip = (TextView) view.findViewById(R.id.tv_green_tip);
		mIvClock = (ImageView) view.findViewById(R.id.iv_clock);
		mTvClock = (TextView) view.findViewById(R.id.tv_clock);
		mRlyInfo=view.findViewById(R.id.rly_info);
		ll_date=(RelativeLayout) view.findViewById(R.id.ll_date);
		gridView =(GridView) view.findViewById(R.id.gridview);
	}

	/*
	 * 加载数据
	 */
	private void setValue() {
		// 姓名 、年级 、班级
		displayChildInfo();
		// 从ScreenLockActivity 得到主界面app的数据
		ScreenLockActivity mScreenLockActivity = ScreenLockActivity.getInstance();
		// With no activity instance or a null list, the adapter keeps whatever data it had until
		// setData is called.
		if (mScreenLockActivity != null) {
			List<ScreenLockShowAppEntity> mainAppList = mScreenLockActivity.getMainAppList();
			if (mainAppList != null) {
				FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "setvalue" + mainAppList.size(), true);
				mScreenLockShowAppAdapter.setData(mainAppList);
			} else {
				FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "setvalue list is null", true);
			}
		}
		// Example: a live pager height of 880 passes 840 on. At 100 or below, the stored height is
		// used as it is, without subtracting 40. If the stored height is also 100 or less, nothing
		// is resized.
		if(ScreenLockActivity.viewPagerHeight>100){
			setViewpagerHeight(ScreenLockActivity.viewPagerHeight -40);
		}else{
			int storedHeight = ChildConstantSharedPreference.getScreenLockViewPagerHeight(getActivity());
			if (storedHeight>100) {
				setViewpagerHeight(storedHeight);
			}
		}
	
		gridView.setAdapter(mScreenLockShowAppAdapter);
		// 时间、日期、周几
		showDatetime(getActivity());
		// 每日学习建议
		updateGreenTip();
	}

	private void setListener() {
		mIvClock.setOnClickListener(onClickListener);
		ll_date.setOnClickListener(onClickListener);
		gridView.setOnItemClickListener(onItemClickListener);
		// The receiver is registered only on the first inflate, which matches the single
		// unregister in onDestroy.
		registerBroadCase();
	}

	public void setData(List<ScreenLockShowAppEntity> list) {
		if (list != null) {
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "gridView != null && mScreenLockShowAppAdapter != null before1" + list.size(), true);
		}else{
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "gridView != null && mScreenLockShowAppAdapter != null before2 null", true);
		}
		// Before onCreateView has run, the grid is null, so the list is only logged and not kept.
		if (gridView != null && mScreenLockShowAppAdapter != null) {
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "gridView != null && mScreenLockShowAppAdapter != null after" + (list != null ? String.valueOf(list.size()) : "null"), true);
			mScreenLockShowAppAdapter.setData(list);
			mScreenLockShowAppAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs on each resume, so an alarm changed in the clock settings opened from this
		// page shows when the user comes back.
		updateClock();
	}

	/**
	 * 闹钟
	 */
	public void updateClock() {
		String strNextAlarm = mScreenLockMainControl.getNextAlarm(getContext());
		if (TextUtils.isEmpty(strNextAlarm)) {
			mTvClock.setText(R.string.str_set_alarm);
		} else {
			mTvClock.setText(strNextAlarm);
		}
	}

	/**
	 * 温馨提示
	 */
	public void updateGreenTip() {
		String strGreenTip = new GreenTipControl().getRandom(getContext());
		if (TextUtils.isEmpty(strGreenTip)) {
			mTvGreenTip.setText(R.string.str_green_tip_default);
		} else {
			mTvGreenTip.setText(strGreenTip);
		}
	}

	/**
	 * 显示学生姓名、年级 、班级
	 * 
	 */
	private void displayChildInfo() {
		String school = null;
		String gradeClass = null;
		String name = ChildCommonUtil.getDeviceNickName(getActivity());
		// For the school version, the school goes on the name line and the class plus name on the
		// group line. The DAO entity's values replace the device nick name when an entity exists.
		// Other versions hide the group line and show only the nick name.
		if (LibConstantSharedPreference.getVersion(getActivity()) == LibSystemInfo.USER_VERSION_SCHOOL) {
			ChildUserInfoDao mChildUserInfoDao = new ChildUserInfoDao(
					getActivity());
			ChildUserInfoEntity entity = mChildUserInfoDao.getEntity();
			if (entity != null) {
				school = entity.getSchool();
				gradeClass = entity.getGradeClass();
				name = entity.getName();
			}

			mTvName.setText(school);
			mTvGroup.setText(gradeClass + " " + name);

		} else {
			mTvGroup.setVisibility(View.GONE);
			mTvName.setText(name);
		}
	}

	/**
	 * 显示时间日期星期
	 * 
	 * @param mContext
	 */
	public void showDatetime(Context mContext) {
		
		String mTime = DateTimeUtil.getNowTime("HH:mm");
		SimpleDateFormat sdf;
		// Language 2 gets an English month-name format. Any other language uses a numeric
		// year/month/day pattern in the default locale.
		if (LanguageUtil.getLanguage() == 2) {
			sdf = new SimpleDateFormat("MMMM dd, yyyy",Locale.ENGLISH);
		} else {
			sdf = new SimpleDateFormat("yyyy/MM/dd");
		}
		String mWeekday = ScreenLockControl.getWeekday(mContext);
		String date = sdf.format(new java.util.Date());

		// setTextSafe skips the call while a widget is still null. The tick listener can reach
		// this method before the view has been built.
		setTextSafe(mTvTime, mTime);
		setTextSafe(mTvDate, date + " " + mWeekday);
	}

	public void setTextSafe(TextView tv, String value) {
		if (tv != null) {
			tv.setText(value);
		}
	}
	

	private void registerBroadCase() {
		IntentFilter intentFilter = new IntentFilter("com.melsarel.screenlock.viewpager");
		getActivity().registerReceiver(viewpagerHeightBroadCast, intentFilter);
	}

	private void unregisterBroadCase() {
		getActivity().unregisterReceiver(viewpagerHeightBroadCast);
	}
	/**
	 * A missing height extra reads as 0, which sets both the item height and the alarm height to
	 * 0.
	 */
	private BroadcastReceiver viewpagerHeightBroadCast = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			int height =intent.getIntExtra("height", 0);
			setViewpagerHeight(height);
		}
	};

	/**
	 * 点击事件
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_clock:
			// Both the alarm icon and the date area restart the status bar loop and then open the
			// alarm clock settings.
			case R.id.ll_date:
				disableStatusBar();
				SystemAlarmControl.startActivityForAlarmClockSetting(getActivity());
				break;
			
			}
		}
	};
	/**
	 * 点击事件
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The entity is taken from the adapter, so it matches the item the grid shows.
			ScreenLockShowAppEntity entity=(ScreenLockShowAppEntity) parent.getItemAtPosition(position);
			disableStatusBar();
			ScreenLockControl.startOrDownload(getActivity(), entity);
		}
	};

	/**
	 * 时间更新
	 */
	public SystemTimeTickReceiver.OnSystemTimeTickListener timeChangedListener = new SystemTimeTickReceiver.OnSystemTimeTickListener() {
		@Override
		public void onTimeTick(Context context, Intent intent) {
			// 已登入、并是锁屏状态
			if (LibConstantSharedPreference.getUserIsLogin(context)
					&& ScreenLockControl.isScreenLock()) {
				showDatetime(context);
				// Only ticks that pass the login and lock check are counted. Example: ticks 30, 60
				// and 90 also refresh the tip, while the others update only the date and time.
				minute++;
				if (minute % 30 == 0) {
					updateGreenTip();
				}
				//判断屏蔽应用列表
				ScreenLockControl mScreenLockControl=new ScreenLockControl();
				mScreenLockControl.stopScreenLockDisableAppInThread(context);
			}
		}
	};
	/**
	 * Instance counter starting at 0, used only by this fragment's tick listener.
	 */
	private int minute;

	
	@Override
	public void onDestroy() {
		unregisterBroadCase();
		SystemTimeTickReceiver.removeListener(timeChangedListener);
		super.onDestroy();
	}
	
	@Override
	public void setViewpagerHeight(int height) {
		// Four rows share the height: 840 gives 210 per item, and the alarm area below then takes
		// half, which is 420.
		int itemHeight=height/4;
		if (mScreenLockShowAppAdapter!=null) {
			mScreenLockShowAppAdapter.setItemHeight(itemHeight);
			mScreenLockShowAppAdapter.notifyDataSetChanged();
		}
		
		setAlarmViewHeight(height);
		
	}

	private void setAlarmViewHeight(int height) {
		if (mRlyInfo!=null) {
			// The cast expects mRlyInfo to sit in a LinearLayout. Any other parent type would
			// throw ClassCastException.
			LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) mRlyInfo.getLayoutParams();
			params.height=height/2;
			mRlyInfo.setLayoutParams(params);
		}
	}
}
