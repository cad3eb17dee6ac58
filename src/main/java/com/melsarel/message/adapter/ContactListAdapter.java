/*
 * Lists contacts with checkboxes, a leading select-all entry and red highlighting of the search
 * text. mAllList holds the select-all entry followed by the bean's contacts, and mList is the
 * visible subset, which filtNameByStr rebuilds from substring matches. Check state is not stored
 * here. Each row reads it from static lists in ContactUtils, and the checkbox listener writes back
 * to those lists. Checking select-all expands to the bean of the current ViewPager page.
 * setCompare changes only the highlighting, so filtering needs a separate filtNameByStr call.
 */
package com.melsarel.message.adapter;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.melsarel.base.utils.Log;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.message.R;
import com.melsarel.message.activity.ContactActivity;
import com.melsarel.message.entity.ContactEntity;
import com.melsarel.message.util.ContactUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactListAdapter extends BaseAdapter{
	
	ContactActivity mContext;
	LayoutInflater mInflater;
	ContactEntity mBean;
	List<ContactEntity.NameInfo> mAllList = new ArrayList<ContactEntity.NameInfo>();           //可见联系人集合--应为总集合--不会随着查询而变化
	List<ContactEntity.NameInfo> mList = new ArrayList<ContactEntity.NameInfo>();      // 当前显示的list
	/**
	 * Replaced by a new list on every filter call.
	 */
	List<ContactEntity.NameInfo> filtList = new ArrayList<ContactEntity.NameInfo>();
	/**
	 * Text to highlight in each shown name; when it is empty, names are shown plainly.
	 */
	private String compare = "";
	
	public ContactListAdapter(ContactActivity context, ContactEntity bean) {
		super();
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.mBean = bean;
		
		initNameInfoList();
	}
	
	public void setCompare(String currentItem){
		this.compare = currentItem;
	}
	
	/**
	 * The sentinel-named entry is the select-all row; it is added at index 0 only when the bean
	 * has contacts.
	 */
	public void initNameInfoList() {
		ContactEntity.NameInfo ni = new ContactEntity.NameInfo();
		ni.name = "\u5168\u9009";
		
		mList.clear();         //清空当前显示list
		mAllList.clear();     //清空总集合
		if (mBean != null && mBean.list != null && mBean.list.size() > 0) {
			if(!mAllList.contains(ni))
				mAllList.add(0, ni);
		}
		mAllList.addAll(mBean.list);
		mList.addAll(mAllList);                //当前显示为总集合
	}
	
	public void setResources(ContactEntity bean){
		mBean = bean;
		initNameInfoList();
		notifyDataSetChanged();
	}
	
	/**
	 * Case-sensitive substring match over mAllList, including the select-all row; an empty query
	 * keeps every entry with a non-empty name, because indexOf of an empty string returns 0.
	 */
	public void filtNameByStr(String currentItem){
		Log.v("current_index", "compare==="+currentItem);
		filtList  = new ArrayList<ContactEntity.NameInfo>();
		for(ContactEntity.NameInfo nameInfo : mAllList){
			int result;
			if (StringUtil.isEmpty(nameInfo.name)) {
				result = -1;
			} else {
				result = nameInfo.name.indexOf(currentItem);
			}
			
			if(result != -1){
				filtList.add(nameInfo);
			}
		}
		mList.clear();                                  //  每次清空
		Log.v("current_index", "filtList==="+filtList.size());
		mList.addAll(filtList);
		Log.v("current_index", "mList==="+mList.size());
		notifyDataSetChanged();
		Log.v("current_index", "notifyDataSetChanged===");
		
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactEntity.NameInfo info = null;
		
		info = mList.get(position);
		// Shared list of selected contacts, read to decide each checkbox's state.
		List<ContactEntity.NameInfo> list = ContactUtils.getContactListItems();
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.contact_list_item, null);
		}
		
		CheckBox box = (CheckBox) convertView.findViewById(R.id.checkbox_contact);
		box.setTag(info);
		// Detaching the listener before setChecked stops a recycled row's old listener from firing
		// and changing the shared selection.
		box.setOnCheckedChangeListener(null);
		if(info.name.equals("\u5168\u9009")){
			// Select-all shows checked when the selected list covers the visible list, but not
			// when the list holds nothing except the select-all row.
			if(ContactUtils.isContains(list, mList) && mList.size() != 1){
				box.setChecked(true);
			}else{
				box.setChecked(false);
			}
		}else{
			if(isHasCheckedItem(list, info)){
				box.setChecked(true);
			}else{
				box.setChecked(false);
			}
		}
		TextView tv = (TextView) convertView.findViewById(R.id.contact_name);
		if (StringUtil.isEmpty(compare)) {
			tv.setText(info.name);
		} else {
			SpannableString s = new SpannableString(info.name);
			// Quoting makes the query literal, so "a.b" does not match "axb"; every occurrence is
			// colored red.
			Pattern p = Pattern.compile(Pattern.quote(compare));
			Matcher m = p.matcher(s);
			while (m.find()) {      //查找符合样式的字符串
				int start = m.start();
				int end = m.end();
				s.setSpan(new ForegroundColorSpan(Color.RED), start, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			tv.setText(s);
		}
		
		// Attached only after the state is set, so only user taps reach it.
		box.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
		return convertView;
	}
	public boolean isHasCheckedItem(List<ContactEntity.NameInfo> list,
			ContactEntity.NameInfo info) {

		return list.contains(info);
	}
	
	/*
	 * 将列表中的所有联系人加入选中集合
	 */
	public void clickAll(List<ContactEntity.NameInfo> list){
		for(int i=0;i<list.size();i++){
			ContactUtils.addContactListForClickItem(list.get(i));
			ContactUtils.addContactListItem(list.get(i));
		}
	}
	
	/**
	 * Removes each contact from both the selected list and the click list.
	 */
	public void clickAllOff(List<ContactEntity.NameInfo> list){
		for(int i=0;i<list.size();i++){
			ContactUtils.rmvContactListItem(list.get(i));
			ContactUtils.rmvContactListForClickItem(list.get(i));
		}
	}

	public class MyOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			ContactEntity.NameInfo info = (ContactEntity.NameInfo)buttonView.getTag();
			ViewPager viewPager = (ViewPager)mContext.findViewById(R.id.vPager);

			List<ContactEntity.NameInfo> listclick=  ContactUtils.getContactListForClickItems();
			// The click list is toggled on every change, whichever way the box moves.
			if(listclick.contains(info)){
				ContactUtils.rmvContactListForClickItem(info);
			}else{
				ContactUtils.addContactListForClickItem(info);
			}
			
			if(isChecked){
				if(info.name.equals("\u5168\u9009")){
						// ViewPager pages 0 to 2 map to beans 0 to 2; on any other page,
						// select-all changes nothing beyond the click list.
						switch (viewPager.getCurrentItem()) {
						case 0:
							clickAll(ContactUtils.getBean(0).list);
							break;
						case 1:
							clickAll(ContactUtils.getBean(1).list);
							break;
						case 2:
							clickAll(ContactUtils.getBean(2).list);
							break;
						default:
							
							break;
						}
				}else{
					ContactUtils.addContactListItem(info);
				}
				// Redraws so the other rows and the select-all box reflect the new selection.
				notifyDataSetChanged();
			}else{
				if(info.name.equals("\u5168\u9009")){
						switch (viewPager.getCurrentItem()) {
						case 0:
							clickAllOff(ContactUtils.getBean(0).list);
							break;
						case 1:
							clickAllOff(ContactUtils.getBean(1).list);
							break;
						case 2:
							clickAllOff(ContactUtils.getBean(2).list);
							break;
						default:
							
							break;
					}
				}else{
					ContactUtils.rmvContactListItem(info);
				}
				notifyDataSetChanged();
			}
		}
	}

}
