/*
 * Backs a list of screen-lock schedule entries, one row per entry showing its begin time, end time
 * and mode label. The caller supplies the entries with setmScheduleBeans and may mark one entry as
 * current. getView compares the current entry's id with each row's id to choose a pressed or a
 * normal background. Rows are recycled through a ViewHolder kept in each view's tag, so the three
 * TextViews are looked up once per inflated row.
 */
package com.melsarel.child.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melsarel.child.R;
import com.melsarel.child.entity.TimeSchoolEntity;

import java.util.ArrayList;
import java.util.List;

public class ScreenLockScheduleAdapter extends BaseAdapter{
    
    /**
     * Starts as an empty list, so getCount returns 0 before any data is set; setmScheduleBeans
     * stores the given reference, so the adapter reads the caller's list directly.
     */
    private List<TimeSchoolEntity> mScheduleBeans = new ArrayList<TimeSchoolEntity>();
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Entry to highlight; null means no row is highlighted. Matching is by id, so a different
     * object with the same id is also highlighted.
     */
    private TimeSchoolEntity currentTimeSchoolEntity ;
    
    public ScreenLockScheduleAdapter(Context context){
        this.mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public TimeSchoolEntity getCurrentTimeSchoolEntity() {
        return currentTimeSchoolEntity;
    }

    public void setCurrentTimeSchoolEntity(TimeSchoolEntity currentTimeSchoolEntity) {
        this.currentTimeSchoolEntity = currentTimeSchoolEntity;
    }

    public List<TimeSchoolEntity> getmScheduleBeans() {
        return mScheduleBeans;
    }

    public void setmScheduleBeans(List<TimeSchoolEntity> mScheduleBeans) {
        this.mScheduleBeans = mScheduleBeans;
    }

    @Override
    public int getCount() {
        return mScheduleBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mScheduleBeans.get(position);
    }

    @Override
    public long getItemId(int index) {
        // The position doubles as the row id, so an entry's id changes when entries before it are
        // added or removed.
        return index;
    }

    @Override
    public View getView(int index, View convert, ViewGroup root) {

        ViewHolder lViewHolder;
        // A null convert view means no recycled row is available, so one is inflated and its views
        // are cached in the tag; otherwise the cached holder is read back from the tag.
        if (convert == null) 
        {
            lViewHolder = new ViewHolder();
            convert = mLayoutInflater.inflate(R.layout.screen_lock_schedule_listitem, null);
            lViewHolder.tvStartTime = (TextView) convert.findViewById(R.id.tv_starttime);
            lViewHolder.tvEndtime = (TextView) convert.findViewById(R.id.tv_endtime);
            lViewHolder.tvMode = (TextView) convert.findViewById(R.id.tv_mode);
            convert.setTag(lViewHolder);
            
        } else 
        {
            lViewHolder = (ViewHolder) convert.getTag();
        }
        TimeSchoolEntity scheduleBean = mScheduleBeans.get(index);
        lViewHolder.tvStartTime.setText(scheduleBean.getBeginTime());
        lViewHolder.tvEndtime.setText(scheduleBean.getEndTime());
        // Mode values 1, 2 and 3 each map to a string resource; any other value leaves the text
        // untouched, so a recycled row keeps the label of the entry it showed before.
        if(scheduleBean.getMode() ==2)
        {
            lViewHolder.tvMode.setText(mContext.getString(R.string.str_disconnect));
        }
        else if(scheduleBean.getMode()==1)
        {
            lViewHolder.tvMode.setText(mContext.getString(R.string.str_lockscreen));
        }
        else if(scheduleBean.getMode()==3)
        {
            lViewHolder.tvMode.setText(mContext.getString(R.string.str_lockscreen_and_disconnect));
        }
        
        // A background is set in both branches because a recycled row may come from a highlighted
        // position and would otherwise keep the pressed look.
        if(currentTimeSchoolEntity!=null && currentTimeSchoolEntity.getId() == scheduleBean.getId())
        {
            convert.setBackgroundResource(R.drawable.screen_lock_schedule_listitem_bg_press);
        }
        else{
            convert.setBackgroundResource(R.drawable.screen_lock_schedule_listitem_bg);
        }
        return convert;
    }

    class ViewHolder {
        TextView tvStartTime;
        TextView tvEndtime ;
        TextView tvMode;
    }
}
