/*
 * View holder for a menu row that caches its icon, name, detail text and tips image so the adapter
 * can bind them directly; click callbacks go through BaseViewHolder.
 */
package com.pelmetia.txtw.launcher.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveno.scan.R;
import com.melsarel.library.view.recycler.BaseViewHolder;

public class MenuViewHolder extends BaseViewHolder {

	public ImageView ivIcon;
	public TextView tvName;
	public TextView tvDetail;
	public ImageView ivTips;

	public MenuViewHolder(View itemView, OnItemClick itemClick,
			OnItemLongClick itemLongClick) {
		super(itemView, itemClick, itemLongClick);
		// Each lookup yields null if the row layout lacks that id, so the adapter must inflate a
		// layout that has all four.
		this.tvName = (TextView) itemView.findViewById(R.id.tv_name);
		this.tvDetail = (TextView) itemView.findViewById(com.lanveno.lssw.child.R.id.tv_detail);
		this.ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
		this.ivTips = (ImageView) itemView.findViewById(com.lanveno.lssw.child.R.id.iv_tips);
	}
}
