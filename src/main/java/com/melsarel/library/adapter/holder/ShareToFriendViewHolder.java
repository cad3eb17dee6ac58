/*
 * Caches a row's title TextView and icon ImageView for ShareToFriendAdapter, which binds them by
 * position and passes in its click listener; both listeners go to BaseViewHolder before the view
 * lookups.
 */
package com.melsarel.library.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarel.library.R;
import com.melsarel.library.view.recycler.BaseViewHolder;

/**
 * Holds the title and icon of one share row.
 */
public class ShareToFriendViewHolder extends BaseViewHolder {

	public TextView tvTitle;
	public ImageView ivImage;

	public ShareToFriendViewHolder(View itemView, OnItemClick listener,
			OnItemLongClick longListener) {
		super(itemView, listener, longListener);
		
		tvTitle = (TextView)itemView.findViewById(R.id.tv_title);
        // The icon is looked up under the id tv_image in the row layout.
        ivImage = (ImageView)itemView.findViewById(R.id.tv_image);
	}
	
}
