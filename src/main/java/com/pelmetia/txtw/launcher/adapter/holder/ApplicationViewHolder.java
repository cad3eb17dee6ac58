/*
 * View holder for an application row that caches the icon, title and uninstall button so the
 * adapter can bind them without repeated lookups; click handling comes from BaseViewHolder.
 */
package com.pelmetia.txtw.launcher.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveno.scan.R;
import com.melsarel.library.view.recycler.BaseViewHolder;

public class ApplicationViewHolder extends BaseViewHolder {

	public ImageView ivIcon;
	public TextView tvTitle;
	public Button btnUninstall;

	public ApplicationViewHolder(View itemView, OnItemClick itemClick,
			OnItemLongClick itemLongClick) {
		super(itemView, itemClick, itemLongClick);
		// findViewById gives null when the row layout lacks an id, which leaves that field null.
		this.ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
		this.tvTitle = (TextView) itemView.findViewById(com.melsarel.message.R.id.tv_title);
		this.btnUninstall = (Button) itemView.findViewById(com.lanveno.lssw.child.R.id.btn_uninstall);
	}
}
