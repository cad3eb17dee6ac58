/*
 * Shows the contact list returned by ContactUtils.getBean(1) in a ListView inflated from
 * common_contact_list. onCreateView builds the view, styles the list and stores the host activity,
 * then calls setAdapter, which needs both listView and mActivity to be set already; getAdapter
 * returns the adapter built there, or null before the view exists.
 */
package com.melsarel.message.fragment;

import android.graphics.Color;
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

public class TeacherContactFragment extends Fragment{

	private ContactListAdapter mContactAdapter;
	private ContactListAdapter mAdapter;
	private ListView listView;
	private ContactControl contactFactory;
	private ContactActivity mActivity;
	private ContactEntity mBeanTeacher;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view =  inflater.inflate(R.layout.common_contact_list, container, false);
		listView = (ListView) view.findViewById(R.id.contact_list);
		// A transparent selector means a tapped row draws no highlight.
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setVerticalScrollBarEnabled(false);
		// The cast assumes the host is a ContactActivity; any other host throws ClassCastException
		// here.
		mActivity = (ContactActivity)getActivity();
		setAdapter();
		return view;
	}
	
	/**
	 * Each call builds a new adapter from ContactUtils, so calling it again reloads the list; it
	 * must run after onCreateView because it uses listView.
	 */
	public void setAdapter(){
		// 1 = teacher contacts
		mBeanTeacher = ContactUtils.getBean(1);
		mContactAdapter = new ContactListAdapter(mActivity, mBeanTeacher);
		listView.setAdapter(mContactAdapter);
	}
	
	public ContactListAdapter getAdapter(){
		return mContactAdapter;
	}
	
}
