/*
 * Abstract adapter over a list of DownloadEntity items with a shared delete mode: setIsDel
 * switches it and redraws, and subclasses show checkboxes while it is on. add and remove change
 * the public list and refresh the view. The constructor registers the subclass's receiver, so that
 * override runs before the subclass constructor body.
 */
package com.pelmetia.txtw.launcher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.melsarel.base.utils.download.DownloadEntity;

import java.util.Iterator;
import java.util.List;

public abstract class DownloadManagerAdapter extends DownloadBaseAdapter{

    public List<DownloadEntity> list;

    public LayoutInflater inflater;
    public Context mContext;
    public boolean isDel;

    public DownloadManagerAdapter(Context context, List<DownloadEntity> list) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        // Runs the subclass override while the subclass is still being built; its fields with
        // initializers are set only after this returns.
        registerButtonChangedBroadCastReceive();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean getIsDel() {
        return this.isDel;
    }

    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
        notifyDataSetChanged();
    }

    /**
     * Removes the first entry equal to the argument and returns that entry's checked state, or
     * false when nothing matched. The view refreshes only when something was removed.
     */
    public boolean remove(DownloadEntity downloadEntity) {
        boolean isChecked = false;
        Iterator<DownloadEntity> iterator = list.iterator();
        while (iterator.hasNext()) {
            DownloadEntity next = iterator.next();
            if (next.equals(downloadEntity)) {
                iterator.remove();
                notifyDataSetChanged();
                isChecked = next.isChecked();
                break;
            }
        }
        return isChecked;
    }

    public void add(DownloadEntity downloadEntity) {
        list.add(downloadEntity);
        notifyDataSetChanged();
    }
    
    
    public abstract void registerButtonChangedBroadCastReceive();
    
    /**
     * Forwards a checkbox click to the list's item-click handling with the row's view and position
     * and an id of 0.
     */
    public static class WidgetOnClickListener implements View.OnClickListener {
        private ListView listview;
        private int position;
        private View convertView;

        public WidgetOnClickListener(ListView listview, int position, View convertView) {
            this.listview = listview;
            this.position = position;
            this.convertView = convertView;
        }

        @Override
        public void onClick(View v) {
            listview.performItemClick(convertView, position, 0);
        }
    }
    
}
