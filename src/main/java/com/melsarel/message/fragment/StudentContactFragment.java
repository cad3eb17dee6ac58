/*
 * Shows the student contact list in a ListView. The data comes from ContactUtils under index 2 and
 * is wrapped in a ContactListAdapter for the hosting ContactActivity. onCreateView builds the
 * adapter once the list view exists; getAdapter returns null until then.
 */
package com.melsarel.message.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melsarel.message.R;
import com.melsarel.message.activity.ContactActivity;
import com.melsarel.message.adapter.ContactListAdapter;
import com.melsarel.message.control.ContactControl;
import com.melsarel.message.entity.ContactEntity;
import com.melsarel.message.util.ContactUtils;

public class StudentContactFragment extends Fragment {

	private ListView listView;
	private ContactControl contactFactory;
	private ContactActivity mActivity;
	private ContactEntity mBeanStudent;
	private ContactListAdapter mContactAdapter;
	private ContactListAdapter mAdapter;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.common_contact_list, container, false);
		listView = (ListView) view.findViewById(R.id.contact_list);
		listView.setSelector(new ColorDrawable(0));
		listView.setVerticalScrollBarEnabled(false);
		// The activity is stored before setAdapter, which passes it to the adapter.
		mActivity = (ContactActivity) getActivity();
		setAdapter();
		return view;
	}

	/**
	 * Must run after listView is set, so only after onCreateView. Each call builds a new adapter
	 * from the current bean.
	 */
	public void setAdapter() {
		mBeanStudent = ContactUtils.getBean(2);
		mContactAdapter = new ContactListAdapter(mActivity, mBeanStudent);
		listView.setAdapter(mContactAdapter);
	}

	public ContactListAdapter getAdapter(){
		return mContactAdapter;
	}
}
