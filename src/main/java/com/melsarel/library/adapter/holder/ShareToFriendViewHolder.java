package com.melsarel.library.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarel.library.R;
import com.melsarel.library.view.recycler.BaseViewHolder;

/**
 * Holds the title and icon of one share row. tvImage is an ImageView despite its prefix.
 */
public class ShareToFriendViewHolder extends BaseViewHolder {

	public TextView tvTitle;
	public ImageView tvImage;

	public ShareToFriendViewHolder(View itemView, OnItemClick listener,
			OnItemLongClick longListener) {
		super(itemView, listener, longListener);
		
		tvTitle = (TextView)itemView.findViewById(R.id.tv_title);
        tvImage = (ImageView)itemView.findViewById(R.id.tv_image);
	}
	
}
