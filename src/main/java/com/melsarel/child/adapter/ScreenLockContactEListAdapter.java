/*
 * Feeds an ExpandableListView of contact groups: each ScreenContactExpandEntity is one group and
 * its list of FamilyNumberEntity objects are that group's child rows. Group headers are labelled
 * home or school by the entity's type, and only school headers show a time-period button. Tapping
 * it reaches swicthSchoolTime through the holder kept in the button's tag, which rereads the
 * periods from FamilyNumberTimePeriodDao and builds a header row plus one row per period inside
 * the group view, or hides them again. getWeekString and stringCovertInt turn each period's
 * weekday field into display text.
 */
package com.melsarel.child.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.child.R;
import com.melsarel.child.dao.FamilyNumberTimePeriodDao;
import com.melsarel.child.entity.FamilyNumberTimePeriodEntity;
import com.melsarel.child.entity.ScreenContactExpandEntity;
import com.melsarel.library.entity.FamilyNumberEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 锁屏亲情号码ExpandableListView Adapter
 */
public class ScreenLockContactEListAdapter extends BaseExpandableListAdapter {

    private LayoutInflater mLayoutInflater;
    private Context mContext;

    /**
     * A null list is allowed: getGroupCount then reports 0, and getChild and getGroup return null.
     */
    private ArrayList<ScreenContactExpandEntity> expandEntities = new ArrayList<ScreenContactExpandEntity>();

    /**
     * 家庭分组位置
     */
    public static final int FAMILY_INDEX = 1;
    /**
     * 学校分组信息
     */
    public static final int SCHOOL_INDEX = 2;

    public ScreenLockContactEListAdapter(Context context) {
        super();

        mContext = context;
        mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setContactEntites(ArrayList<ScreenContactExpandEntity> expandEntities) {
        this.expandEntities = expandEntities;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Object value = null;

        if (expandEntities == null) {
            return value;
        }

        // Child rows are the group's nested list; a null nested list yields null rather than an
        // exception.
        ArrayList<FamilyNumberEntity> entities = expandEntities.get(groupPosition).getExpandEntities();

        value = entities == null ? null : entities.get(childPosition);

        return value;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        long id = 0L;

        Object object = getChild(groupPosition, childPosition);
        // Falls back to 0 when no child is found, for example in a group whose nested list is
        // null.
        id = object == null ? id : ((FamilyNumberEntity)object).getId();

        return id;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
        ViewGroup parent) {
        ViewHolderChild holder = null;

        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.screen_lock_contact_elist_child, null);
            holder = new ViewHolderChild();

            holder.name = (TextView)convertView.findViewById(R.id.tv_name);
            holder.number = (TextView)convertView.findViewById(R.id.tv_number);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolderChild)convertView.getTag();
        }

        // The text fields are filled only when getChild finds an entity.
        FamilyNumberEntity entity = (FamilyNumberEntity)getChild(groupPosition, childPosition);

        if (entity != null) {
            holder.name.setText(entity.getName());
            holder.number.setText(entity.getNumber());
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;

        // getGroup returns the group's child list, not the group entity, so this cast holds and a
        // null list counts as 0 children.
        @SuppressWarnings("unchecked")
        ArrayList<FamilyNumberEntity> entities = (ArrayList<FamilyNumberEntity>)getGroup(groupPosition);
        count = entities != null ? entities.size() : 0;

        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        Object value = null;

        // Returns the group's nested child list, which getChildrenCount relies on.
        value = expandEntities == null ? null : expandEntities.get(groupPosition).getExpandEntities();

        return value;
    }

    @Override
    public int getGroupCount() {
        return expandEntities == null ? 0 : expandEntities.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, matching hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup holder = null;

        // Recycled header views keep their ViewHolderGroup in the tag, so each branch below resets
        // the state the other one sets.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.screen_lock_contact_elist_group, null);
            holder = new ViewHolderGroup();

            holder.name = (TextView)convertView.findViewById(R.id.tv_name);
            holder.timePeriod = (TextView)convertView.findViewById(R.id.tv_time_period);
            holder.llyTimePeriod = (LinearLayout)convertView.findViewById(R.id.lly_time_period);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolderGroup)convertView.getTag();
        }

        ScreenContactExpandEntity entity = expandEntities.get(groupPosition);

        // School headers expose the period button with the holder as its tag for the click
        // listener; other headers hide it and drop the listener, so a header recycled from a
        // school group stops reacting. Any type other than SCHOOL_INDEX, FAMILY_INDEX included,
        // gets the home label.
        if (entity.getType() == SCHOOL_INDEX) {
            holder.timePeriod.setTag(holder);
            holder.timePeriod.setVisibility(View.VISIBLE);
            holder.timePeriod.setOnClickListener(onTimePeriodClickListener);

            holder.name.setText(mContext.getString(R.string.str_family_number_school));
        } else {
            holder.timePeriod.setVisibility(View.GONE);
            holder.timePeriod.setOnClickListener(null);

            holder.name.setText(mContext.getString(R.string.str_family_number_home));
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Lets child rows receive click and selection events.
        return true;
    }

    /**
     * 家庭号码Group布局ViewHolder
     */
    class ViewHolderGroup {
        TextView name;
        TextView timePeriod;

        /**
         * Holds the period rows built in swicthSchoolTime; its visibility is the open or closed
         * state of the toggle.
         */
        LinearLayout llyTimePeriod;
    }

    /**
     * 家庭号码Child布局ViewHolder
     */
    class ViewHolderChild {
        TextView name;
        TextView number;
    }

    /**
     * 时间段点击事件
     */
    private OnClickListener onTimePeriodClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            // The tag is the ViewHolderGroup set in getGroupView for school headers.
            ViewHolderGroup holder = (ViewHolderGroup)view.getTag();

            swicthSchoolTime(holder);
        }
    };

    /**
     * 切换学校时间段
     */
    private void swicthSchoolTime(ViewHolderGroup holder) {
        // Stops quietly if the tag was missing or the holder has no period container.
        if (holder == null || holder.llyTimePeriod == null) {
            return;
        }

        // Visibility doubles as the toggle state: GONE means closed, so this branch opens it.
        if (holder.llyTimePeriod.getVisibility() == View.GONE) {
            // Old rows are cleared and the periods reread on every open, so the table reflects the
            // currently stored data.
            holder.llyTimePeriod.removeAllViews();
            List<FamilyNumberTimePeriodEntity> entities = getFamilyNumberTimePeriodEntities(mContext);

            // With no stored periods the toggle stays closed with the arrow pointing left, so the
            // next tap tries the load again.
            if (entities == null || entities.isEmpty()) {
                holder.timePeriod.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.screen_lock_contact_group_left, 0);
                holder.llyTimePeriod.setVisibility(View.GONE);

                return;
            }

            // The header row comes first, then one row per period in DAO order.
            holder.llyTimePeriod.addView(getContactTimePeriodHeaderView(mContext));

            for (FamilyNumberTimePeriodEntity entity : entities) {
                holder.llyTimePeriod.addView(getContactTimePeriodItemView(mContext, entity));
            }

            holder.timePeriod.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.screen_lock_contact_group_down, 0);
            holder.llyTimePeriod.setVisibility(View.VISIBLE);
        } else {
            // Closing only hides the container; its rows stay until the next open clears them.
            holder.timePeriod.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.screen_lock_contact_group_left, 0);
            holder.llyTimePeriod.setVisibility(View.GONE);
        }
    }

    /**
     * 获取家庭号码时间段
     */
    private List<FamilyNumberTimePeriodEntity> getFamilyNumberTimePeriodEntities(Context context) {
        // Creates a new DAO on each call; the toggle calls this once per open.
        FamilyNumberTimePeriodDao dao = new FamilyNumberTimePeriodDao(context);
        List<FamilyNumberTimePeriodEntity> entities = dao.getEntities();

        return entities;
    }

    /**
     * 生成获取Header View
     */
    private View getContactTimePeriodHeaderView(Context context) {
        // Reuses the period row layout so the header columns line up with the item columns.
        View view = mLayoutInflater.inflate(R.layout.screen_lock_contact_time_period_listitem, null);

        TextView week = (TextView)view.findViewById(R.id.tv_week);
        TextView begintime = (TextView)view.findViewById(R.id.tv_begintime);
        TextView endtime = (TextView)view.findViewById(R.id.tv_endtime);

        week.setText(context.getString(R.string.str_week));
        begintime.setText(context.getString(R.string.str_starttime));
        endtime.setText(context.getString(R.string.str_endtime));

        // Header labels are set to the system black colour, while item rows keep the text colour
        // from the layout.
        int white = context.getResources().getColor(android.R.color.black);
        week.setTextColor(white);
        begintime.setTextColor(white);
        endtime.setTextColor(white);

        return view;
    }

    /**
     * 生成获取Item View
     */
    private View getContactTimePeriodItemView(Context context, FamilyNumberTimePeriodEntity entity) {
        View view = mLayoutInflater.inflate(R.layout.screen_lock_contact_time_period_listitem, null);

        TextView week = (TextView)view.findViewById(R.id.tv_week);
        TextView begintime = (TextView)view.findViewById(R.id.tv_begintime);
        TextView endtime = (TextView)view.findViewById(R.id.tv_endtime);

        // Begin and end times are shown exactly as stored; only the weekday field is converted.
        week.setText(getWeekString(context, entity.getWeek()));
        begintime.setText(entity.getBeginTime());
        endtime.setText(entity.getEndTime());

        return view;
    }

    /**
     * 获取星期字符串
     */
    private String getWeekString(Context context, String str) {
        // Input that StringUtil.isEmpty rejects gives an empty string.
        String result = "";

        if (StringUtil.isEmpty(str)) {
            return result;
        }

        String[] array = str.split(",");
        Resources resources = context.getResources();

        StringBuilder builder = new StringBuilder();

        if (array != null) {
            // Exactly seven comma-separated entries are shown as the all-week text, decided by
            // count alone; "0,1,2,3,4,5,6" gives the all-week string without reading the values.
            if (array.length == 7) {
                result = resources.getString(R.string.str_week_all);
                return result;
            }

            int week = 0;

            // Otherwise each token maps to that index of the short weekday array, concatenated
            // with no separator; "1,3" appends entries 1 and 3, while "9" falls outside 0 to 6 and
            // adds nothing.
            for (int i = 0; i < array.length; i++) {
                week = stringCovertInt(array[i]);

                if (week <= 6 && week >= 0) {
                    builder.append(resources.getStringArray(R.array.arr_simple_weekday)[week]);
                }
            }
        }

        result = builder.toString();

        return result;
    }

    /**
     * String装Integer型
     */
    private int stringCovertInt(String str) {
        int value = 0;

        // Empty tokens become 0, which getWeekString then shows as weekday entry 0.
        if (StringUtil.isEmpty(str)) {
            return value;

        }

        try {
            // parseInt does not trim, so " 3" from "1, 3" fails, prints the stack trace and also
            // yields 0.
            value = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return value;
    }

}
