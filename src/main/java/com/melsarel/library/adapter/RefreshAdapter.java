/*
 * Base list adapter holding a swappable item list and an inflater for subclasses, which supply
 * getView.
 */
package com.melsarel.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class RefreshAdapter<T> extends BaseAdapter {

    protected List<T> entitys;
    protected LayoutInflater inflater;
    protected int size;

    public RefreshAdapter(Context context, List<T> entitys) {
        this.entitys = entitys;
        inflater = LayoutInflater.from(context);
    }

    public void refresh(List<T> willChangeModeList) {
        // Replaces the list reference rather than copying the items, then redraws; a null list
        // shows zero rows.
        this.entitys = willChangeModeList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entitys == null ? 0 : entitys.size();
    }

    @Override
    public T getItem(int position) {
        return entitys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
