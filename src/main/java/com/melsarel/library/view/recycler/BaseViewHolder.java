/*
 * Passes taps and long presses on a list row to caller-supplied callbacks, along with the holder's
 * position at the time of the event. The holder registers itself as the item view's listener only
 * for callbacks that were non-null at construction. The one-argument constructor wires no
 * listeners at all.
 */
package com.melsarel.library.view.recycler;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    private OnItemClick mItemClick;
    private OnItemLongClick mItemLongClick;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(View itemView, OnItemClick onItemClick, OnItemLongClick onItemLongClick) {
        super(itemView);
        if (onItemClick != null) {
            mItemClick = onItemClick;
            itemView.setOnClickListener(this);
        }
        if (onItemLongClick != null) {
            mItemLongClick = onItemLongClick;
            itemView.setOnLongClickListener(this);
        }
    }

    public void setAlpha(float value) {
        ViewCompat.setAlpha(itemView, value);
    }

    public void setAlpha(View view, float value) {
        ViewCompat.setAlpha(view, value);
    }

    @Override
    public boolean onLongClick(View v) {
        if (mItemLongClick != null) {
            mItemLongClick.onItemClick(v, getPosition());
        }
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }
    
    @Override
    public void onClick(View v) {
        if (mItemClick != null) {
            mItemClick.onItemClick(v, getPosition());
        }
    }

    public interface OnItemClick {
        void onItemClick(View view, int position);
    }

    /**
     * Its single method is named onItemClick like OnItemClick's, so implementations tell the two
     * apart only by which interface they were passed as.
     */
    public interface OnItemLongClick {
        void onItemClick(View view, int position);
    }
}
