/*
 * Feeds a list view with subjects, where each item is a map carrying a "count" value and an
 * "entity" SubjectEntity. Each row shows the subject name and shows the count only when it is
 * non-zero. The row gets the selected background when the subject id equals the id set through
 * setSelectedSubjectId, and the list background otherwise. The list and the selected id come in
 * through setters and are read again on every getView, so callers change them and then refresh the
 * view.
 */
package com.melsarel.learn.resources.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsarel.learn.resources.lib.R;
import com.melsarel.learn.resources.lib.entity.SubjectEntity;

import java.util.ArrayList;
import java.util.Map;

public class SyncTutorialsSubjectAdapter extends BaseAdapter {
	
	/**
	 * Each map must hold a "count" whose string form parses as an int and an "entity" that is a
	 * SubjectEntity; getView reads both keys without checks.
	 */
	private ArrayList<Map<String, Object>> mSubjectEntities = new ArrayList<Map<String,Object>>();
	
	private LayoutInflater mLayoutInflater;
	
	/**
	 * Stays 0 until set, so a subject whose id is 0 is highlighted by default.
	 */
	private int mSelectedSubjectId;
	
	@SuppressWarnings("unused")
	private Context mContext;
	
	public SyncTutorialsSubjectAdapter(Context context){
		mContext = context;
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setSubjectEntities(ArrayList<Map<String, Object>> subjectEntities) {
		this.mSubjectEntities = subjectEntities;
	}
	
	/**
	 * Returns the same list object the adapter reads from, so changes made through it appear on
	 * the next refresh.
	 */
	public ArrayList<Map<String, Object>> getSubjectEntities(){
		return this.mSubjectEntities;
	}
	
	public void setSelectedSubjectId(int selectedSubjectId)
	{
		this.mSelectedSubjectId = selectedSubjectId;
	}
	
	@Override
	public int getCount() {
		return mSubjectEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return mSubjectEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		
		if(null == convertView){
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.sync_tutorials_subject_item, null);
			viewHolder.rLayoutContent = (RelativeLayout) convertView.findViewById(R.id.rlayout_content);
			viewHolder.tvCount = (TextView) convertView.findViewById(R.id.tv_count);
			viewHolder.tvSubject = (TextView) convertView.findViewById(R.id.tv_subject);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		Map<String, Object> dataMap = mSubjectEntities.get(position);
		
		// Parsing goes through toString, so the count may be stored as a number or as numeric
		// text; for example "3" gives 3. A missing key or non-numeric text throws.
		int count = Integer.valueOf( dataMap.get("count").toString() );
		if(0 == count){
			// INVISIBLE keeps the badge's space in the layout. Both branches set visibility
			// because a recycled row may have been hidden or shown for another subject.
			viewHolder.tvCount.setVisibility(View.INVISIBLE);
		}else{
			viewHolder.tvCount.setVisibility(View.VISIBLE);
			viewHolder.tvCount.setText(String.valueOf(count));
		}
		
		SubjectEntity subjectEntity = (SubjectEntity) dataMap.get("entity");
		viewHolder.tvSubject.setText(subjectEntity.getName());
		
		// 选中背景
		if( subjectEntity.getId() == mSelectedSubjectId ){
			viewHolder.rLayoutContent.setBackgroundResource(R.color.subject_selected);
		}else{
			// The default background is set explicitly so a recycled row loses any earlier
			// selection colour.
			viewHolder.rLayoutContent.setBackgroundResource(R.color.choose_list_bg);
		}
		
		return convertView;
	}
	
	class ViewHolder{
		RelativeLayout rLayoutContent;
		TextView tvCount;
		TextView tvSubject;
	}

}
