/*
 * The inbox list, built on MessageRecordFragment. It loads pages through MessageControl.getInbox
 * and shows them with a MessageListViewAdapter in mode 0. refresh replaces the entity controller
 * and adapter, resets paging, requests the first page again and also asks for the unread count.
 * remove and loadNewRecordFromServer both end in refresh.
 */
package com.melsarel.message.fragment;

import com.melsarel.library.adapter.RefreshAdapter;
import com.melsarel.library.control.RefreshEntityController;
import com.melsarel.message.activity.MessageActivity;
import com.melsarel.message.adapter.MessageListViewAdapter;
import com.melsarel.message.control.MessageControl;
import com.melsarel.message.entity.MessageAttachEntity;

import java.util.List;

public class InboxFragment extends MessageRecordFragment<MessageAttachEntity> {

	private MessageListViewAdapter adapter;

	@Override
	protected void loadRecordFromServer(String typeName) {
		new MessageControl(this).getInbox(getPageNum(), getPageSize());
	}

	@Override
	protected void loadNewRecordFromServer(String chooseQueryDate) {
		refresh();
	}

	@Override
	protected RefreshAdapter<MessageAttachEntity> getAdapter() {
		if (adapter == null) {
			List<MessageAttachEntity> list = entityController.getList();
			adapter = new MessageListViewAdapter((MessageActivity) getActivity(), list, 0);
		}
		return adapter;
	}

	public void refresh() {
		// Ignored while a refresh is running, so pulls cannot overlap.
		if (plvRecord.isRefreshing()) {
			return;
		}
		// The controller is replaced first, so the page request below reads the new controller's
		// page number.
		entityController = new RefreshEntityController<MessageAttachEntity>();
		entityController.clear();
		adapter = new MessageListViewAdapter((MessageActivity) getActivity(), entityController.getList(),
				0);
		plvRecord.prepareForRefreshMore();
		plvRecord.setIsNoMore(false);
		this.loadRecordFromServer(null);
		// Only the inbox refresh also requests the unread count. It is issued after the page
		// request.
		MessageControl.getUnReadMessageCount((MessageActivity) getActivity());
	}

	public void remove(MessageAttachEntity messageAttachEntity) {
		if (messageAttachEntity != null && entityController.getList() != null) {
			entityController.getList().remove(messageAttachEntity);
		}
		refresh();
	}

}
