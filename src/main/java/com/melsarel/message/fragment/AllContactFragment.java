/*
 * Shows the full contact list in a ListView. The data comes from ContactUtils under index 0 and is
 * wrapped in a ContactListAdapter. The hosting ContactActivity is kept in a static field: it is
 * set when the view is created and cleared on detach only if it still points to this fragment's
 * activity. getAdapter lets callers get the adapter and builds it lazily if the view has not yet
 * done so.
 */
package com.melsarel.message.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melsarel.message.control.ContactControl;
import com.melsarel.message.R;
import com.melsarel.message.activity.ContactActivity;
import com.melsarel.message.adapter.ContactListAdapter;
import com.melsarel.message.entity.ContactEntity;
import com.melsarel.message.util.ContactUtils;

public class AllContactFragment extends Fragment {

	private ListView listView;
	private ContactControl contactFactory;
	/**
	 * Static, so every instance shares it. The check in onDetach keeps a different activity set by
	 * another instance from being cleared.
	 */
	public static ContactActivity mActivity;
	private ContactEntity mBeanAll;
	private ContactListAdapter mContactAdapter;
	private ContactListAdapter mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.common_contact_list, container, false);
		listView = (ListView) view.findViewById(R.id.contact_list);
		listView.setSelector(new ColorDrawable(0));
		listView.setVerticalScrollBarEnabled(false);
		mActivity = (ContactActivity) getActivity();
		// Must run after listView and mActivity are assigned, because setAdapter uses both.
		setAdapter();
		return view;
	}

	@Override
	public void onDetach() {
		if (mActivity == getActivity()) {
			mActivity = null;
		}
		super.onDetach();
	}

	public void setAdapter() {
		mBeanAll = ContactUtils.getBean(0);
		mContactAdapter = new ContactListAdapter(mActivity, mBeanAll);
		listView.setAdapter(mContactAdapter);
	}

	/**
	 * The parameter shadows the static field, so a lazily built adapter uses the activity passed
	 * in.
	 */
	public ContactListAdapter getAdapter(ContactActivity mActivity) {
		if (mContactAdapter == null) {
			mBeanAll = ContactUtils.getBean(0);
			mContactAdapter = new ContactListAdapter(mActivity, mBeanAll);
		}
		return mContactAdapter;
	}
}
