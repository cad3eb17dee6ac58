/*
 * Holds the type, phone number and name text views of one friend row, looked up once from the item
 * view so that binding code can set them directly, while BaseViewHolder receives the click and
 * long-click listeners.
 */
package com.melsarel.library.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.melsarel.library.R;
import com.melsarel.library.view.recycler.BaseViewHolder;

public class FriendViewHolder extends BaseViewHolder {

	public TextView tvType;
	public TextView tvPhoneNumber;
	public TextView tvName;

	public FriendViewHolder(View itemView, OnItemClick listener,
			OnItemLongClick longListener) {
		super(itemView, listener, longListener);
		
		tvType = (TextView)itemView.findViewById(R.id.tv_type);
		tvPhoneNumber = (TextView)itemView.findViewById(R.id.tv_phone_number);
		tvName = (TextView)itemView.findViewById(R.id.tv_name);
	}

}
