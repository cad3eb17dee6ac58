/*
 * View holder for an installation-package row that caches the icon, title and a selection checkbox
 * for the adapter to bind; clicks go through BaseViewHolder.
 */
package com.pelmetia.txtw.launcher.adapter.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarel.child.R;
import com.melsarel.library.view.recycler.BaseViewHolder;

public class InstallationPackageViewHolder extends BaseViewHolder {

	public ImageView ivIcon;
	public TextView tvTitle;
	public CheckBox checkbox;

	public InstallationPackageViewHolder(View itemView, OnItemClick itemClick,
			OnItemLongClick itemLongClick) {
		super(itemView, itemClick, itemLongClick);
		// The ids come from three different R classes; each field is null unless the inflated row
		// layout contains that id.
		checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
		this.ivIcon = (ImageView) itemView.findViewById(com.lanveno.scan.R.id.iv_icon);
		this.tvTitle = (TextView) itemView.findViewById(com.melsarel.message.R.id.tv_title);
	}
}
