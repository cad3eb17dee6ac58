/*
 * Feeds a list view with book levels, one row per level showing its name, and highlights the row
 * whose id matches the selected level id. The caller hands in the level list and the selected id
 * through setters. The adapter keeps the list by reference and never notifies the view itself, so
 * the caller must refresh the view after a change. Rows reuse recycled views through a holder
 * stored as the view tag.
 */
package com.melsarel.learn.resources.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsarel.learn.resources.lib.R;
import com.melsarel.learn.resources.lib.entity.BookLevelEntity;

import java.util.ArrayList;
import java.util.List;

public class SyncTutorialsLevelAdapter extends BaseAdapter {
	
	private List<BookLevelEntity> mBookLevelEntities = new ArrayList<BookLevelEntity>();
	
	private LayoutInflater mLayoutInflater;
	
	/**
	 * Stays 0 until set, so a level whose id is 0 shows as selected before setSelectedLevelId is
	 * called.
	 */
	private int mSelectedLevelId;
	
	public SyncTutorialsLevelAdapter(Context context){
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setBookLevelEntities(List<BookLevelEntity> bookLevelEntities) {
		// Keeps the caller's list object itself; a null list would make getCount throw.
		this.mBookLevelEntities = bookLevelEntities;
	}
	
	public void setSelectedLevelId(int selectedLevelId){
		this.mSelectedLevelId = selectedLevelId;
	}
	
	@Override
	public int getCount() {
		return mBookLevelEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return mBookLevelEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an id follows the row slot, not the level, when the
		// list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		
		// Child views are inflated and looked up only for a fresh row; a recycled row brings its
		// holder back through the tag.
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.book_simple_listitem, null);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.llayoutContent = (LinearLayout) convertView.findViewById(R.id.llayout_content);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		viewHolder.tvName.setText(mBookLevelEntities.get(position).getName());
		
		// 选中效果
		if(mSelectedLevelId == mBookLevelEntities.get(position).getId()){
			viewHolder.llayoutContent.setBackgroundResource(R.color.subject_selected);
		}else{
			// The background is reset in every case, because a recycled row may still carry the
			// highlight from another level.
			viewHolder.llayoutContent.setBackgroundResource(android.R.color.transparent);
		}
		return convertView;
	}
	
	class ViewHolder{
		TextView tvName;
		LinearLayout llayoutContent;
	}

}
