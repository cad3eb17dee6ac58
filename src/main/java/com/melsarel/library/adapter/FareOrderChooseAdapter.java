/*
 * Lists price options for an order screen as checkboxes that act as a single choice. setEntities
 * marks the first option checked, getView binds each row's checkbox to its entity through the tag,
 * and the shared listener clears every flag before checking the one just ticked; getChooseEntity
 * then reads back the selection.
 */
package com.melsarel.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.melsarel.library.R;
import com.melsarel.library.activity.OrderChooseActivity;
import com.melsarel.library.entity.OrderPriceEntity;
import com.melsarel.library.secure.PaymentAlipay;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值数量选择
 */

public class FareOrderChooseAdapter extends BaseAdapter{
    private List<OrderPriceEntity> entities = new ArrayList<OrderPriceEntity>();
    private LayoutInflater mInflater;
    private OrderChooseActivity activity;

    public FareOrderChooseAdapter(OrderChooseActivity context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        activity = context;
    }

    public List<OrderPriceEntity> getEntities() {
        return entities;
    }

    public void setEntities(List<OrderPriceEntity> entities) {
        // A null list is ignored and the old one kept; otherwise the list is taken as given and
        // its first entry is checked, without clearing any other checked flags.
        if (entities == null)
            return;
        this.entities = entities;
        if (this.entities != null && !this.entities.isEmpty()) {
            this.entities.get(0).setChecked(true);
        }
    }

    /**
     * Returns the first checked entry in list order, or null when none is checked or the list is
     * empty.
     */
    public OrderPriceEntity getChooseEntity() {
        OrderPriceEntity order = null;
        for (OrderPriceEntity entity : entities) {
            if (entity.isChecked()) {
                order = entity;
                break;
            }
        }
        return order;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.fare_order_listitem, null);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.cb = (CheckBox) convertView.findViewById(R.id.cb);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrderPriceEntity entity = entities.get(position);
        viewHolder.tvName.setText(entity.getAmount() + PaymentAlipay.
                getAmountUnit(activity, entity.getValidTime(), entity.getTimeUnit()));
        // Tag and listener are set before setChecked, so when setChecked fires the listener on a
        // reused view it acts on this row's entity rather than the previous one.
        viewHolder.cb.setTag(entity);
        viewHolder.cb.setOnCheckedChangeListener(listener);
        viewHolder.cb.setChecked(entity.isChecked());
        // With a single option its checkbox is disabled, so that option stays chosen.
        if (entities.size() == 1){
            viewHolder.cb.setEnabled(false);
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tvName;
        private CheckBox cb;
    }

    private CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only a box becoming checked changes the model; unchecking alters no entity. Checking
            // option two unsets every flag, sets option two and redraws the list.
            if (isChecked) {
                OrderPriceEntity entity = (OrderPriceEntity)buttonView.getTag();
                if (entity != null) {
                    for (OrderPriceEntity entity1 : entities) {
                        entity1.setChecked(false);
                    }

                    entity.setChecked(true);
                    notifyDataSetChanged();
                }
            }
        }
    };
}
