package com.melsarel.message.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsarel.library.adapter.RefreshAdapter;
import com.melsarel.message.R;
import com.melsarel.message.activity.MessageActivity;
import com.melsarel.message.activity.MessageDetailActivity;
import com.melsarel.message.control.MessageControl;
import com.melsarel.message.entity.MessageAttachEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个箱子的消息列表（type：0 收件箱，1 草稿箱，2 已发信箱）。收件箱显示发件人，未读的标题加粗；
 * 其他箱子显示收件人。点一条打开详情页，从这一条开始翻看；长按弹出可做的操作。
 */
public class MessageListViewAdapter extends RefreshAdapter<MessageAttachEntity> {

	/** 在详情页看过未读的收件箱消息（其 id 在 MessageDetailActivity.readMsgId 中，返回时标记已读） */
	public static boolean READ_DETAIL = false;

	private MessageActivity mActivity;
	private int type;

	public MessageListViewAdapter(MessageActivity activity, List<MessageAttachEntity> list, int type) {
		super(activity, list);
		mActivity = activity;
		this.type = type;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.message_list_item, parent, false);
		}
		final MessageAttachEntity entity = getItem(position);
		TextView name = (TextView) convertView.findViewById(R.id.tv_name);
		name.setText(type == MessageActivity.IN_BOX ? entity.fromWho : entity.toWho);
		TextView title = (TextView) convertView.findViewById(R.id.title);
		title.setText(entity.msgTitle);
		title.setTypeface(null, type == MessageActivity.IN_BOX && entity.isRead == 0 ? Typeface.BOLD : Typeface.NORMAL);
		((TextView) convertView.findViewById(R.id.msg_date)).setText(entity.msgAddTime);
		convertView.findViewById(R.id.attach_icon).setVisibility(
				entity.attachment != null && !entity.attachment.isEmpty() ? View.VISIBLE : View.GONE);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDetail(position);
			}
		});
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				final MessageControl control = new MessageControl(mActivity);
				control.showBoxPopup(mActivity, mActivity.getResources().getStringArray(MessageControl.getMessageActions(type)),
						new MessageControl.PopupClickListener() {
							@Override
							public void popClick(int pos) {
								control.doMessageAction(mActivity, entity, type, pos);
							}
						}, false, v, false);
				return true;
			}
		});
		return convertView;
	}

	/**
	 * 详情页从 position 开始；收件箱中未读的这一条记为已读（返回消息中心时标记）
	 */
	private void openDetail(int position) {
		MessageAttachEntity entity = getItem(position);
		if (type == MessageActivity.IN_BOX && entity.isRead == 0) {
			READ_DETAIL = true;
			if (!MessageDetailActivity.readMsgId.contains(entity.msgId)) {
				MessageDetailActivity.readMsgId.add(entity.msgId);
			}
			entity.isRead = 1;
			notifyDataSetChanged();
		}
		Intent intent = new Intent(mActivity, MessageDetailActivity.class);
		intent.putExtra(MessageDetailActivity.ATTACH_BEANS, new ArrayList<MessageAttachEntity>(entitys));
		intent.putExtra(MessageDetailActivity.FLAG_MESSAGE_ACTIVITY, type);
		intent.putExtra(MessageDetailActivity.INTO_POSITION, position);
		mActivity.startActivityForResult(intent, 0);
	}
}
