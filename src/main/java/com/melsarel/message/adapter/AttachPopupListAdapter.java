/*
 * Lists the attachment source choices from a string array resource, one text row each. Tapping a
 * row first closes the chooser popup through the grid adapter held statically on AttachUtil. It
 * then asks a new AttachUtil to run the add action for that row's position. getItem and getItemId
 * return fixed values, so only the position identifies a choice.
 */
package com.melsarel.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melsarel.message.R;
import com.melsarel.message.activity.WriteMessageActivity;
import com.melsarel.message.util.AttachUtil;

public class AttachPopupListAdapter extends BaseAdapter {
	
	private AttachUtil attachUtil;

	Context mContext;
	String[] strs;
	private WriteMessageActivity writeMessageActivity;
	
	public AttachPopupListAdapter(WriteMessageActivity context) {
		super();
		writeMessageActivity = context;
		mContext = writeMessageActivity;
		// The order of this array fixes which position, and so which add action, each row
		// triggers.
		strs =  context.getResources().getStringArray(R.array.work_answer_commit_attach_strs);
	}
	
	@Override
	public int getCount() {
		return strs.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int pos = position;
		if (null == convertView) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.score_popup_list_item, null);
		}

		TextView tv = (TextView) convertView.findViewById(R.id.tv_choose_text);
		String strToText = strs[pos];
		tv.setText(strToText);

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new AttachUtil is built on every tap and replaces the one held in the field.
				attachUtil = new AttachUtil(mContext);
				// Requires the static AttachUtil.attachGridViewAdapter to be non-null; the popup
				// is closed before the add action starts.
				AttachUtil.attachGridViewAdapter.dismissPopupWindow();
				attachUtil.doAttachAddAction(pos, mContext);
			}
		});
		return convertView;
	}

}
