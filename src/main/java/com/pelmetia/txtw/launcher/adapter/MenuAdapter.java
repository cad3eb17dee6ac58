/*
 * Backs a recycler list of menu cards built from ShowControlEntity items, each card showing a
 * title, an icon, an optional detail line and a tips badge. Click and long-click listeners are
 * handed to each MenuViewHolder when it is created. getPositionByTitle lets callers find a card by
 * its title. The app market card's badge follows a count read from
 * LauncherConstantSharedPreference.
 */
package com.pelmetia.txtw.launcher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetia.txtw.launcher.adapter.holder.MenuViewHolder;
import com.pelmetia.txtw.launcher.entity.ShowControlEntity;
import com.pelmetia.txtw.launcher.util.LauncherConstantSharedPreference;
import com.lanveno.scan.R;
import com.melsarel.library.view.recycler.BaseViewHolder;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {
    private BaseViewHolder.OnItemClick mItemClick;
    private BaseViewHolder.OnItemLongClick mItemLongClick;

    private ArrayList<ShowControlEntity> mDataList;
    private Context mContext;

    public MenuAdapter(Context context, ArrayList<ShowControlEntity> datalist) {
        mContext = context;
        mDataList = datalist;
    }
    /**
     * Replaces the list reference and rebinds every card; the adapter keeps the caller's list as
     * is and does not copy it.
     */
    public void updateList(ArrayList<ShowControlEntity> datalist){
        mDataList = datalist;
        notifyDataSetChanged();
    }

    /**
     * Listeners are read only in onCreateViewHolder, so they must be set before holders are
     * created. Holders created earlier keep the listeners they got.
     */
    public void setItemClick(BaseViewHolder.OnItemClick itemClick) {
        mItemClick = itemClick;
    }
    public void setItemLongClick( BaseViewHolder.OnItemLongClick itemLongClick) {
        mItemLongClick = itemLongClick;
    }

    /**
     * A linear search that returns the first index with an equal title, or -1. Every entity title
     * must be non-null, or equals throws NullPointerException.
     */
    public int getPositionByTitle(String title){
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            ShowControlEntity entity = mDataList.get(i);
            if(entity.getTitle().equals(title)) return i;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(final MenuViewHolder holder, int position) {
        final ShowControlEntity entity = mDataList.get(position);
        holder.tvName.setText(entity.getTitle());
        holder.ivIcon.setImageDrawable(entity.getIcon());
        // The detail line is hidden when it is null or empty and shown otherwise, because a
        // recycled holder may carry the hidden state.
        if(TextUtils.isEmpty(entity.getDetail())){
            holder.tvDetail.setVisibility(View.GONE);
        }else{
            holder.tvDetail.setText(entity.getDetail());
            holder.tvDetail.setVisibility(View.VISIBLE);
        }


        // Only the card titled with the app market string can show the badge, and only when the
        // stored count is above 0. For example, a count of 3 shows it and 0 hides it.
        if(mContext.getString(R.string.str_app_market_widget).equals(entity.getTitle())){
            int count = LauncherConstantSharedPreference.getMarketCount(mContext);
            if(count>0) holder.ivTips.setVisibility(View.VISIBLE);
            else holder.ivTips.setVisibility(View.GONE);
        }else{
            holder.ivTips.setVisibility(View.GONE);
        }
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(com.lanveno.lssw.child.R.layout.item_menu_card, viewGroup, false);
        MenuViewHolder holder = new MenuViewHolder(view, mItemClick, mItemLongClick);
        return holder;
    }
}
