package com.melsarel.message.adapter;

import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melsarel.message.R;
import com.melsarel.message.activity.MessageDetailActivity;
import com.melsarel.message.control.MessageControl;
import com.melsarel.message.entity.MessageAttachEntity;

import java.util.List;

/**
 * 消息详情的翻页：每页一条消息（标题、发件人、收件人、时间、内容、附件）。右上角弹出这条消息可做的操作：
 * 回复、转发、编辑草稿、删除（MessageControl.doMessageAction）。
 */
public class MessageDetailAdapter extends PagerAdapter {

	/** 正在写的消息是打开的草稿：发送或另存后删除原草稿，消息中心滑到草稿箱时刷新 */
	public static boolean flag_is_Draft = false;

	private MessageDetailActivity mActivity;
	private List<MessageAttachEntity> mList;
	private int flag;
	private MessageControl messageControl;

	public MessageDetailAdapter(MessageDetailActivity activity, List<MessageAttachEntity> list, int flag) {
		mActivity = activity;
		mList = list;
		this.flag = flag;
		messageControl = new MessageControl(activity);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final MessageAttachEntity entity = mList.get(position);
		View view = LayoutInflater.from(mActivity).inflate(R.layout.message_detail, container, false);
		((TextView) view.findViewById(R.id.msg_detail_title)).setText(entity.msgTitle);
		((TextView) view.findViewById(R.id.from_name)).setText(entity.fromWho);
		((TextView) view.findViewById(R.id.to_name)).setText(entity.toWho);
		((TextView) view.findViewById(R.id.detail_date)).setText(entity.msgAddTime);
		((TextView) view.findViewById(R.id.msg_detail_text)).setText(entity.msgContent == null ? ""
				: Html.fromHtml(entity.msgContent));
		ListView attachList = (ListView) view.findViewById(R.id.attachment_listview);
		if (entity.attachment != null && !entity.attachment.isEmpty()) {
			attachList.setAdapter(new MessageAttachListAdapter(mActivity, entity.attachment));
		} else {
			view.findViewById(R.id.attach_list_layout).setVisibility(View.GONE);
		}
		view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.finish();
			}
		});
		view.findViewById(R.id.ll_show_more).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				messageControl.showBoxPopup(mActivity, mActivity.getResources().getStringArray(
						MessageControl.getMessageActions(flag)), new MessageControl.PopupClickListener() {
					@Override
					public void popClick(int pos) {
						messageControl.doMessageAction(mActivity, entity, flag, pos);
					}
				}, false, v, false);
			}
		});
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
