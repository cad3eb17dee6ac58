/*
 * Binds a list of ScreenContactEntity rows to a shared row layout showing name, number, an
 * optional call time and an icon. The type given to the constructor fixes the icon rule for the
 * whole adapter: call-log mode picks an icon per call direction, any other type shows one fixed
 * call icon.
 */
package com.melsarel.child.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.child.R;
import com.melsarel.child.entity.ScreenContactEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 锁屏常用联系人以及通话记录Adapter
 */
public class ScreenLockContactAdapter extends BaseAdapter {
    private List<ScreenContactEntity> entities = new ArrayList<ScreenContactEntity>();
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Chosen once in the constructor; only TYPE_CALLLOG changes behaviour in getView.
     */
    private int mType = 0;

    /**
     * 通话记录
     */
    public static final int TYPE_CALLLOG = 1;
    /**
     * 常用联系人
     */
    public static final int TYPE_URGENT = 2;

    public ScreenLockContactAdapter(Context context, int type) {
        this.mContext = context;
        this.mType = type;

        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the list reference; this method does not call notifyDataSetChanged itself.
     */
    public void setContactEntites(List<ScreenContactEntity> entities) {
        this.entities = entities;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // Rows are recycled: a new row is inflated and its child views cached in a ViewHolder tag
        // only when no old row is passed in.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.screen_lock_contact_listitem, null);
            viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tvNumber = (TextView) view.findViewById(R.id.tv_number);

            viewHolder.imgCall = (ImageView) view.findViewById(R.id.img_call);
            viewHolder.tvCallDatetime = (TextView) view.findViewById(R.id.tv_call_datetime);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        ScreenContactEntity entity = entities.get(position);
        viewHolder.tvName.setText(entity.getName());
        viewHolder.tvNumber.setText(entity.getNumber());
        // The call icon carries its row's entity as its tag, so a handler on that view can tell
        // which contact it belongs to.
        viewHolder.imgCall.setTag(entity);

        // Only a positive timestamp, in milliseconds, is formatted; zero or negative leaves the
        // time view untouched.
        if (entity.getCallDatetime() > 0) {
            Date datetime = DateTimeUtil.millisecondsConvertDate(entity.getCallDatetime());

            if (datetime != null) {
                viewHolder.tvCallDatetime.setText(DateTimeUtil.dateConvertDateTimeString(datetime));
            }
        }

        // Missed calls get the missed icon, incoming calls the dial icon, and every other call-log
        // type the outgoing icon.
        if (mType == TYPE_CALLLOG) {
            if (entity.getType() == android.provider.CallLog.Calls.MISSED_TYPE) {
                viewHolder.imgCall.setImageResource(R.drawable.calllog_missed);
            } else if (entity.getType() == android.provider.CallLog.Calls.INCOMING_TYPE) {
                viewHolder.imgCall.setImageResource(R.drawable.calllog_dial);
            } else {
                viewHolder.imgCall.setImageResource(R.drawable.calllog_outgoing);
            }
        } else {
            viewHolder.imgCall.setImageResource(R.drawable.screen_lock_contact_listitem_call);
        }

        return view;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvNumber;

        ImageView imgCall;
        TextView tvCallDatetime;
    }

}
