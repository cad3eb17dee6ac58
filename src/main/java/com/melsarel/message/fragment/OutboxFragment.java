/*
 * The outbox list, built on MessageRecordFragment. It loads pages through MessageControl.getOutbox
 * and shows them with a MessageListViewAdapter in mode 2. refresh replaces the entity controller
 * and adapter, resets the list's paging state and requests the first page again. remove and
 * loadNewRecordFromServer both end in refresh.
 */
package com.melsarel.message.fragment;

import com.melsarel.library.adapter.RefreshAdapter;
import com.melsarel.library.control.RefreshEntityController;
import com.melsarel.message.activity.MessageActivity;
import com.melsarel.message.adapter.MessageListViewAdapter;
import com.melsarel.message.control.MessageControl;
import com.melsarel.message.entity.MessageAttachEntity;

import java.util.List;

public class OutboxFragment extends MessageRecordFragment<MessageAttachEntity> {

	private MessageListViewAdapter adapter;

	@Override
	protected void loadRecordFromServer(String typeName) {
		new MessageControl(this).getOutbox(getPageNum(), getPageSize());
	}

	@Override
	protected void loadNewRecordFromServer(String chooseQueryDate) {
		refresh();
	}

	@Override
	protected RefreshAdapter<MessageAttachEntity> getAdapter() {
		if (adapter == null) {
			List<MessageAttachEntity> list = entityController.getList();
			adapter = new MessageListViewAdapter((MessageActivity) getActivity(), list, 2);
		}
		return adapter;
	}

	public void refresh() {
		// Ignored while the list is already refreshing, so a second pull does not start a parallel
		// load.
		if (plvRecord.isRefreshing()) {
			return;
		}
		// The controller is replaced before loading, so getPageNum and getPageSize read the new
		// one.
		entityController = new RefreshEntityController<MessageAttachEntity>();
		entityController.clear();
		adapter = new MessageListViewAdapter((MessageActivity) getActivity(), entityController.getList(),
				2);
		plvRecord.prepareForRefreshMore();
		plvRecord.setIsNoMore(false);
		this.loadRecordFromServer(null);
	}

	public void remove(MessageAttachEntity messageAttachEntity) {
		if (messageAttachEntity != null && entityController.getList() != null) {
			entityController.getList().remove(messageAttachEntity);
		}
		// Refreshes even when nothing was removed, so the list is reloaded from the server.
		refresh();
	}

	public void clear() {
		if (entityController != null) {
			entityController.clear();
		}
	}

}
