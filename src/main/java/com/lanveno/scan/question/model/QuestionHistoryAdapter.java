/*
 * Binds saved search-history questions to list rows in reverse order, so the last entity in the
 * list is shown first. getView fills each row with a relative time label, a course badge, an
 * optional image and the question text. When checkBoxOn is set, each row also shows a checkbox
 * whose changes add or remove entity ids in deleteId and then notify the Callback given to
 * setCall. That callback must be set before any checkbox changes, because the listener calls it
 * without a null check.
 */
package com.lanveno.scan.question.model;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveno.scan.R;
import com.lanveno.scan.question.Callback;
import com.lanveno.scan.util.ImageHelper;
import com.melsarel.base.utils.DateTimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索历史列表适配器
 */
public class QuestionHistoryAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * One inflated row per position, kept for the adapter's lifetime; getView reuses these instead
     * of convertView.
     */
    Map<Integer, View> map = new HashMap<Integer, View>();
    /**
     * Read on each bind, so a change shows only after the list rebinds its rows.
     */
    private boolean checkBoxOn ;
    /**
     * Ids of checked rows; getDeleteId returns this same list, so callers see later checks.
     */
    private List<String> deleteId = new ArrayList<String>();
    private final class ViewHolder {
        private ImageView img;//图标
        private TextView course;//科目
        private TextView mTime;//搜索时间
        private TextView mQuestion;//题目描述
        private CheckBox select;//是否选择
    }
    private List<QuestionEntity> list;
    /**
     * Receives onCheckChanged after each checkbox change; it starts null until setCall.
     */
    Callback call;
    /**
     * Data index of the row last bound; it changes on every bind, so each listener keeps its own
     * final copy.
     */
    int order;

    public QuestionHistoryAdapter(Context context, List<QuestionEntity> list) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.list = list;
    }


    public Callback getCall() {
        return call;
    }

    public void setCall(Callback call) {
        this.call = call;
    }

    public void setCheckBoxOn(boolean checkBoxOn) {
        this.checkBoxOn = checkBoxOn;
    }

    public List<String> getDeleteId() {
        return deleteId;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Reverse mapping: with five items, position 0 returns index 4 and position 4 returns
        // index 0, matching the row getView binds.
        return list.get(list.size() - position - 1);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        order = list.size() - position - 1;
        // 本行对应的数据下标，供勾选监听使用
        final int itemOrder = order;
        View view = null;
        final ViewHolder holder;

        // A position's first bind inflates and caches a row; later binds refill the cached view,
        // so each field below is set again on every pass.
        if(map.get(position) == null) {
            view = mInflater.inflate(R.layout.item_question_history, null);
            holder = new ViewHolder();
            holder.course = (TextView)view.findViewById(R.id.iv);
            holder.mTime = (TextView)view.findViewById(R.id.time);
            holder.select = (CheckBox)view.findViewById(R.id.checkbox);
            holder.img = (ImageView)view.findViewById(R.id.image);
            holder.mQuestion = (TextView)view.findViewById(R.id.text);
            map.put(position,view);
            view.setTag(holder);
        }else {
            view = map.get(position);
            holder = (ViewHolder)view.getTag();
        }

        /*搜索时间*/
        long curTime = System.currentTimeMillis();
        long saveTime = 0;
        Log.e("hello","hello1");

        if(list != null) {
            saveTime = list.get(order).getCreateTime();
        }

        // timeSlot is the age in milliseconds. The checks below pass 60*3, 60*60, 60*60*24 and
        // 60*60*24*2 to offTimeInterval in that order; the first one returning false picks the
        // label, and older entries show a formatted date.
        long timeSlot = curTime - saveTime;
        String timeText = null;
        /*显示时间*/
        if(!DateTimeUtil.offTimeInterval(saveTime,curTime,60 * 3)) {
            timeText = mContext.getString(R.string.justNow);
            holder.mTime.setText(timeText);
        }else if(!DateTimeUtil.offTimeInterval(saveTime, curTime, 60 * 60)) {
            timeText = DateTimeUtil.getTimeByFormat(timeSlot,mContext.getString(R.string.minuteAgo));
            holder.mTime.setText(timeText);
        }else if(!DateTimeUtil.offTimeInterval(saveTime, curTime, 60 * 60 * 24)) {
            // Integer division gives whole hours: a timeSlot of 7,500,000 ms yields 2.
            timeText = (timeSlot/3600000) +mContext.getString(R.string.hourAgo);
            holder.mTime.setText(timeText);
        }else if(!DateTimeUtil.offTimeInterval(saveTime, curTime, 60 * 60 * 24 * 2)) {
            timeText = mContext.getString(R.string.yesterday);
            holder.mTime.setText(timeText);
        }else{
            timeText = DateTimeUtil.getTimeByFormat(saveTime,mContext.getString(R.string.date));
            holder.mTime.setText(timeText);
        }

        if(list != null) {
            // Course codes 0 to 8 pick a badge, and any other code gets the unknown badge. Only 3,
            // 6 and the default set a label; the rest clear it, so a cached row keeps no old
            // label.
            switch (list.get(order).getCourse()) {
                case 0:{
                    holder.course.setBackgroundResource(R.drawable.chinese);
                    holder.course.setText(null);
                    break;
                }case 1:{
                    holder.course.setBackgroundResource(R.drawable.math);
                    holder.course.setText(null);
                    break;
                }case 2: {
                    holder.course.setBackgroundResource(R.drawable.english);
                    holder.course.setText(null);
                    break;
                }case 3: {
                    holder.course.setBackgroundResource(R.drawable.politics_bg);
                    holder.course.setText(mContext.getString(R.string.politics));
                    break;
                }case 4: {
                    holder.course.setBackgroundResource(R.drawable.physics);
                    holder.course.setText(null);
                    break;
                }case 5: {
                    holder.course.setBackgroundResource(R.drawable.chemistry);
                    holder.course.setText(null);
                    break;
                }case 6: {
                    holder.course.setBackgroundResource(R.drawable.biology_bg);
                    holder.course.setText(mContext.getString(R.string.biology));
                    break;
                }case 7: {
                    holder.course.setBackgroundResource(R.drawable.geography);
                    holder.course.setText(null);
                    break;
                }case 8: {
                    holder.course.setBackgroundResource(R.drawable.history);
                    holder.course.setText(null);
                    break;
                }default:{
                    holder.course.setBackgroundResource(R.drawable.unknown_bg);
                    holder.course.setText(mContext.getString(R.string.unknown));
                    break;
                }
            }
        }

        // Reapplied on every bind so cached rows follow the current checkBoxOn.
        if(checkBoxOn == false) {
            holder.select.setVisibility(View.GONE);
        }else{
            holder.select.setVisibility(View.VISIBLE);
        }
        holder.select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    // Checking appends the id with no duplicate check; unchecking removes the
                    // first match and ignores an absent id.
                    deleteId.add(list.get(itemOrder).getId());
                }else {
                    if(deleteId.indexOf(list.get(itemOrder).getId()) != -1) {
                        deleteId.remove(deleteId.indexOf(list.get(itemOrder).getId()));
                    }
                }
                call.onCheckChanged();

            }
        });

        // An empty path or body leaves the image or text a cached row showed before.
        if((list != null)&& !list.get(order).getFilePath().isEmpty()) {
            ImageHelper.init().with(mContext).load(new File(list.get(order).getFilePath())).show(holder.img);
            Log.e("ImageHelper", "success");
        }
        if((list != null)&&!list.get(order).getBody().isEmpty()) {
            holder.mQuestion.setText(list.get(order).getBody());
        }
        return view;
    }
}
