/*
 * Shows a weekly timetable as a ViewPager with one ListView page per weekday name, kept in step
 * with a RadioGroup tab row whose button ids equal the page indexes. onCreate builds pages and
 * tabs, then attaches the pager adapter, then wires listeners, because each step reads views the
 * step before created. Schedule rows are loaded off the UI thread by InitScheduleListView, once at
 * start and again whenever TimeSchoolListener reports a change while this activity is registered.
 */
package com.melsarel.child.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.melsarel.child.R;
import com.melsarel.child.adapter.ScreenLockScheduleAdapter;
import com.melsarel.child.control.ScreenLockScheduleControl;
import com.melsarel.child.entity.TimeSchoolEntity;
import com.melsarel.child.listener.TimeSchoolListener;
import com.melsarel.child.listener.TimeSchoolListener.TimeSchoolDataListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 锁屏课程表主页
 * @category 锁屏课程表主页
 */
public class ScreenLockScheduleActivity extends ScreenLockBaseActivity {

    private ViewPager mViewpagerSchedule;
    private LayoutInflater mLayoutInflater;

    private ImageView mImgBack;
    private TextView mTvTitle;

    private RadioGroup mRgSchedule;

    /**
     * One prebuilt ListView per weekday, in weekday-array order; the pager adapter and the loader
     * both index this same list, so position i means the same day everywhere.
     */
    private ArrayList<View> viewpageScheduleViews = new ArrayList<View>();

    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * Set to the newest instance in setValue; getInstance returns null until an instance has been
     * created.
     */
    private static ScreenLockScheduleActivity screenLockScheduleActivity;

    private TimeSchoolEntity mCurrentTimeSchoolEntity;
    private ScreenLockScheduleControl mScreenLockScheduleControl;

    public static ScreenLockScheduleActivity getInstance() {
        return screenLockScheduleActivity;
    }

    /**
     * 返回点击监听事件
     */
    private OnClickListener onClickListener = new OnClickListener() {

        @Override
        public void onClick(View arg) {
            // Only the title-bar back image gets this listener, so any other id falls through.
            switch(arg.getId()) {
                case R.id.img_title_bar_main_back:
                    // 结束这个Activity
                    ScreenLockScheduleActivity.this.finish();
                    break;
            }
        }
    };

    /**
     * 加载数据
     */
    private TimeSchoolDataListener timeSchoolDataListener = new TimeSchoolDataListener() {

        @Override
        public void onChanged() {
            // Starts a fresh task each time, since an AsyncTask instance can be executed only
            // once.
            new InitScheduleListView().execute();
        }

    };

    /**
     * 课程表数据加载
     */
    class InitScheduleListView extends AsyncTask<String, Integer, String> {

        /**
         * Filled in doInBackground and read in onPostExecute; entry i holds the rows for page i.
         */
        private List<List<TimeSchoolEntity>> schedules = new ArrayList<List<TimeSchoolEntity>>();

        @Override
        protected String doInBackground(String... params) {
            // Runs on a worker thread and asks the control for one day's schedule per page,
            // passing the page index as the day; with seven pages it makes seven calls with 0 to
            // 6.
            for (int i = 0; i < viewpageScheduleViews.size(); i++) {
                schedules.add(mScreenLockScheduleControl.getSchoolSchedule(ScreenLockScheduleActivity.this, i));
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            ListView listview = null;
            ScreenLockScheduleAdapter adapter = null;

            // Back on the UI thread, each page's adapter gets its list and is told to redraw; the
            // casts hold because setView puts only ListViews backed by ScreenLockScheduleAdapter
            // into the list.
            for (int i = 0; i < viewpageScheduleViews.size(); i++) {
                listview = (ListView)viewpageScheduleViews.get(i);
                adapter = (ScreenLockScheduleAdapter)listview.getAdapter();
                adapter.setmScheduleBeans(schedules.get(i));
                adapter.notifyDataSetChanged();
            }

        }

    }

    private OnPageChangeListener mOnPageChangeListener = new OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        // Swiping checks the matching tab; since tab ids equal page indexes, the radio listener
        // then asks for the page already shown.
        @Override
        public void onPageSelected(int position) {
            ((RadioButton)mRgSchedule.getChildAt(position)).performClick();
        }
    };

    private OnCheckedChangeListener onRadioGroupCheckedChangeListener = new OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // checkedId is the RadioButton id, which setView set to the tab's index, so it doubles
            // as the page number.
            mViewpagerSchedule.setCurrentItem(checkedId);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, as window features have to be requested before content
        // is added; setFeatureInt afterwards installs the custom title layout.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

        setContentView(R.layout.screen_lock_schedule);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar_main);

        setView();
        setValue();
        setListener();
    }

    private void setView() {
        mScreenLockScheduleControl = new ScreenLockScheduleControl();
        mCurrentTimeSchoolEntity = mScreenLockScheduleControl.getCurrentTimeSchool(this);

        ListView listView = null;
        Drawable divider = null;
        ScreenLockScheduleAdapter adapter = null;

        RadioButton radio = null;

        mLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewpagerSchedule = (ViewPager) findViewById(R.id.vp_schedule);
        mRgSchedule = (RadioGroup) findViewById(R.id.rg_schedule);

        mImgBack = (ImageView) findViewById(R.id.img_title_bar_main_back);
        mTvTitle = (TextView) findViewById(R.id.txt_title_bar_main_title);

        // One params object is shared by every tab; weight 1 gives each tab an equal share of the
        // row.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1.0f;

        String[] array = getResources().getStringArray(R.array.arr_simple_weekday);

        // Each weekday name yields one tab and one page together, which keeps tab i and page i
        // aligned.
        for (int i = 0; i < array.length; i++) {
            radio = (RadioButton) mLayoutInflater.inflate(R.layout.radiobutton_notbutton, null);
            radio.setId(i);
            radio.setText(array[i]);
            radio.setLayoutParams(layoutParams);
            mRgSchedule.addView(radio);

            listView = (ListView) mLayoutInflater.inflate(R.layout.screen_lock_contact_listview, null);

            divider = getResources().getDrawable(R.drawable.screen_lock_schedule_listitem_bg_divider);
            listView.setDivider(divider);

            adapter = new ScreenLockScheduleAdapter(this);
            adapter.setCurrentTimeSchoolEntity(mCurrentTimeSchoolEntity);
            listView.setAdapter(adapter);

            viewpageScheduleViews.add(listView);
        }
    }

    private void setValue() {
        screenLockScheduleActivity = this;

        mTvTitle.setText(R.string.str_schedule);

        mViewPagerAdapter = new ViewPagerAdapter(viewpageScheduleViews);
        mViewpagerSchedule.setAdapter(mViewPagerAdapter);
        // Page 0 is shown first; the load that follows fills every page, not only this one.
        mViewpagerSchedule.setCurrentItem(0);

        // 异步加载数据,并更新界面
        new InitScheduleListView().execute();
    }

    private void setListener() {
        // Attached before the click below so that checking the first tab also drives the pager to
        // page 0.
        mRgSchedule.setOnCheckedChangeListener(onRadioGroupCheckedChangeListener);
        RadioButton tmp = (RadioButton) mRgSchedule.getChildAt(0);
        tmp.performClick();

        mViewpagerSchedule.setOnPageChangeListener(mOnPageChangeListener);
        // Registered here and removed in onDestroy, so schedule changes reload the pages only
        // while this activity exists.
        TimeSchoolListener.addListener(timeSchoolDataListener);

        mImgBack.setOnClickListener(onClickListener);
    }

    @Override
    protected void onDestroy() {
        TimeSchoolListener.removeListener(timeSchoolDataListener);
        super.onDestroy();
    }

    /**
     * Serves the prebuilt views directly: instantiateItem adds the stored view and returns the
     * view itself as the page key, so isViewFromObject compares by identity and destroyItem just
     * removes it. Views are never re-inflated, so loaded rows survive paging.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        private List<View> views;

        public ViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        public View getViewItem(int position) {
            return views.get(position);
        }

        public List<View> getViews() {
            return views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == (object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);

            return view;
        }
    };

}
