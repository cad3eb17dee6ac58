/*
 * Backs a bookmark list that always shows at least seven rows, padding short data with null
 * entries that render as blank rows. Data passes through setBookmarkEntitiesOfEmpty, called with
 * null from the constructor and with real data from setBookmarkEntities. getView hides every field
 * of a null row and fills the other rows with a two-digit index, the outline, the unit and the
 * time.
 */
package com.melsarel.learn.resources.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melsarel.learn.resources.lib.R;
import com.melsarel.learn.resources.lib.entity.BookmarkEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示书签Adapter
 * 
 */
public class BookmarkAdapter extends BaseAdapter {
	/**
	 * Minimum row count; lists of this length or longer get no padding.
	 */
	private static final int DEFAULT_BOOKMARK_FLOOR = 7;
	private List<BookmarkEntity> bookmarkEntities = new ArrayList<BookmarkEntity>();
    private LayoutInflater mLayoutInflater;
 
    public BookmarkAdapter(Context context) {
        mLayoutInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        setBookmarkEntitiesOfEmpty(null);
    }

    /**
     * 设置书签数据，书签最少保持七条，不够的用空书签补齐
     * @param bookmarkEntities 显示书签数据源
     */
    public void setBookmarkEntities(List<BookmarkEntity> bookmarkEntities){
    	//不足七条时，用空数据补齐用于界面布局显示
    	setBookmarkEntitiesOfEmpty(bookmarkEntities);
    }
    
    /**
     * 数据不足时，用空数据补齐，用于界面布局显示
     */
    private void setBookmarkEntitiesOfEmpty(List<BookmarkEntity> bookmarkEntities){
    	// A null argument becomes a new empty list, so the constructor call yields seven null
    	// rows.
    	if(bookmarkEntities == null){
    		bookmarkEntities = new ArrayList<BookmarkEntity>();
    	}
    	// The gap is zero or negative for lists of seven or more, so the loop adds nothing; for
    	// example, 3 bookmarks get 4 nulls, giving 7 rows.
    	int gap = DEFAULT_BOOKMARK_FLOOR - bookmarkEntities.size();
    	for(int i = 0; i < gap; i++){
    		// Nulls are appended to the list passed in, and that same list is kept without
    		// copying, so the caller's list grows too.
    		bookmarkEntities.add(null);
    	}
    	this.bookmarkEntities = bookmarkEntities;
    }
    
    @Override
    public int getCount() {
        // The count includes the padding, so it is never below seven.
        return bookmarkEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return bookmarkEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
        	viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.bookmark_listitem, null);
            viewHolder.tvIndex = (TextView) convertView.findViewById(R.id.tv_index);
            viewHolder.tvOutline = (TextView) convertView.findViewById(R.id.tv_outline);
            viewHolder.tvUnit2 = (TextView) convertView.findViewById(R.id.tv_unit);
            viewHolder.tvDatetime = (TextView) convertView.findViewById(R.id.tv_datetime);
            convertView.setTag(viewHolder);
        } else {
        	viewHolder = (ViewHolder) convertView.getTag();
        }
        BookmarkEntity bookmarkEntity = bookmarkEntities.get(position);
        // Padding rows hide all four text fields, and real rows make them visible again, since a
        // recycled row may have been hidden before.
        if(bookmarkEntity == null){
        	hideItemView(viewHolder);
        }else{
        	showItemView(viewHolder);
        	// The index comes from the position; padding only follows real entries, so real rows
        	// number from 01 in order.
        	viewHolder.tvIndex.setText(getIndexString(position));
            viewHolder.tvOutline.setText(bookmarkEntity.getOutline());
            viewHolder.tvUnit2.setText(bookmarkEntity.getUnit());
            viewHolder.tvDatetime.setText(bookmarkEntity.getAddDatetime());
        }
        return convertView;
    }

    class ViewHolder{
    	TextView tvIndex;
    	TextView tvOutline;
    	TextView tvUnit2;
    	TextView tvDatetime;
    }
    
    /**
     * 显示视图
     * @param viewHolder
     */
    private void showItemView(ViewHolder viewHolder){
    	viewHolder.tvIndex.setVisibility(View.VISIBLE);
        viewHolder.tvOutline.setVisibility(View.VISIBLE);
        viewHolder.tvUnit2.setVisibility(View.VISIBLE);
        viewHolder.tvDatetime.setVisibility(View.VISIBLE);
    }
    
    /**
     * 隐藏视图
     * @param viewHolder
     */
    private void hideItemView(ViewHolder viewHolder){
        viewHolder.tvIndex.setVisibility(View.GONE);
        viewHolder.tvOutline.setVisibility(View.GONE);
        viewHolder.tvUnit2.setVisibility(View.GONE);
        viewHolder.tvDatetime.setVisibility(View.GONE);
    }
    
    /**
     * 把索引转换成适合的视图上显示的索引，：如0->01.，9->10.
     * @param index
     */
    private String getIndexString(int index){
    	// Pads to two digits below ten; for example, index 4 gives "05." and index 11 gives "12."
    	// with no padding.
    	String result = (index+1) + ".";
    	if(index + 1 < 10){
    		result = "0" + result;
    	}
    	return result;
    }
}
